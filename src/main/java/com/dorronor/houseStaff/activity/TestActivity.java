/*
 * Parses a fixed JSON object whose "data" array is empty into a Test instance with Gson, then logs
 * the size of its data list, which this input gives as 0.
 */
package com.dorronor.houseStaff.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.model.Test;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        Gson gson = new Gson();

        Test test = gson.fromJson("{\n" +
                "    \"data\": []\n" +
                "}",Test.class);

        Log.i("----------",""+test.getData().size());



    }
}

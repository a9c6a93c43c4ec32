/*
 * Full-screen photo viewer that reads a "photos" list and a 0-based "position" string from the
 * launching intent. It builds wrap-around image views for the CycleViewPager and jumps to the
 * chosen photo while showing an "n/total" counter. Tapping the background layout or any image
 * closes the screen. Page changes update only the counter.
 */
package com.dorronor.houseStaff.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorronor.houseStaff.R;
import com.dorronor.houseStaff.widget.CycleViewPager;
import com.dorronor.houseStaff.widget.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public class ShowPictureActivity extends Activity {

    private CycleViewPager cycleViewPager;

    List<String> bannerImages = new ArrayList<>();

    TextView showPosition;
    TextView showTotal;

    boolean isRun;

    String position;

    ArrayList<String> photoList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_show_picture);
        initView();
        initData();
    }

    public void initData() {
        findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showPosition = findViewById(R.id.show_position);
        showTotal = findViewById(R.id.show_total);
        cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.home_fragment_cycle_viewpager);


        // Both extras are required: a missing or non-numeric position makes parseInt throw, and a
        // missing list makes the size call below throw.
        position = getIntent().getStringExtra("position");
        photoList = getIntent().getStringArrayListExtra("photos");
        
        Log.e("CycleViewPager111",photoList.size()+"");

        // pos serves both as the 1-based counter text and as the pager index. For position "0",
        // the counter shows 1 and the pager opens page 1, which is the first photo.
        int pos = Integer.parseInt(position) + 1;

        Log.e("CycleViewPager111","pos=="+pos);

        showPosition.setText(pos+"");
        showTotal.setText("/"+photoList.size());


        // An empty list skips pager setup, leaving only the counter text.
        if(photoList.size()>0){

            ArrayList<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                imageUrls.add(photoList.get(i));
            }

            // 将最后一个ImageView添加进来
            List<ImageView> views = new ArrayList<>();
            // The cycling pager needs a copy of the last image at the front and of the first image
            // at the end so it can wrap around; for 3 photos the views are [c, a, b, c, a].
            views.add(ViewFactory.getImageView(this,imageUrls.get(imageUrls.size()-1)));
            for (int i = 0; i < imageUrls.size(); i++) {


                views.add(ViewFactory.getImageView(this,imageUrls.get(i)));
            }
            // 将第一个ImageView添加进来
            views.add(ViewFactory.getImageView(this,imageUrls.get(0)));



            // 设置循环，在调用setData方法前调用
            cycleViewPager.setCycle(true);
            // The same listener handles taps, which close the viewer, and page changes, which
            // update the counter.
            cycleViewPager.setData(views, imageUrls, mAdCycleViewListener);
            // 关闭自动轮播
            cycleViewPager.setWheel(false);
            // Photo n is page n + 1, because page 0 is the copy of the last photo.
            ((ViewPager) cycleViewPager.getView()).setCurrentItem(pos, false);

        }



    }
    protected void initView() {
    }

    /**
     * This field is initialized when the activity object is constructed, so it is ready when
     * initData passes it to setData.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(String url, int position, View imageView) {
            finish();
        }

        @Override
        public void onPageChange(int position) {
            // One is added to the position the pager reports so the counter shows a 1-based
            // number.
            int pos = position + 1;

            Log.e("CycleViewPager",pos+"");

            showPosition.setText(pos+"");

        }
    };

}

/*
 * Checks the name editor both when reached from the profile and when opened bare. A changed name
 * is saved, confirmed with a toast and handed back as result 1005 for the profile to show. An
 * empty name is refused and the screen stays open.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateUserNameActivityTest extends AppTestBase {

    @Test
    public void newNameIsSavedAndTheProfileReloadsIt() throws Exception {
        signIn("13800000001");
        PersonActivity person = start(PersonActivity.class, new Intent());
        click(person, R.id.mlayoutUserName);
        Intent edit = nextStarted();
        UpdateUserNameActivity name = start(UpdateUserNameActivity.class, edit);
        EditText field = name.findViewById(R.id.mEdUserName);
        // The field starts with the signed-in user's current name.
        assertEquals("王芳", field.getText().toString());
        field.setText("王小芳");
        click(name, R.id.tv_submit);
        idle();
        assertEquals(name.getString(R.string.修改成功), toast());
        assertTrue(name.isFinishing());
        assertEquals(1005, shadowOf(name).getResultCode());
        // Robolectric does not carry results between activities by itself, so the result is handed
        // to the profile together with the intent that opened the editor.
        shadowOf(person).receiveResult(edit, 1005, shadowOf(name).getResultIntent());
        idle();
        // The profile reloads and shows the new name.
        assertEquals("王小芳", ((TextView) person.findViewById(R.id.mtvUserName)).getText().toString());
    }

    @Test
    public void emptyNameIsRefusedOnTheScreen() throws Exception {
        signIn("13800000001");
        // Started without the profile's intent, so submit is pressed with nothing typed.
        UpdateUserNameActivity name = start(UpdateUserNameActivity.class, new Intent());
        click(name, R.id.tv_submit);
        idle();
        assertEquals(name.getString(R.string.用户名不能为空), toast());
        assertFalse(name.isFinishing());
    }
}

/*
 * Covers the introduction editor reached from the profile: the stored text is prefilled, a saved
 * change reaches the profile through its result handling, and an empty submission is refused on
 * the screen itself.
 */
package com.dorronor.houseStaff.activity;

import android.content.Intent;
import android.widget.EditText;

import com.dorronor.houseStaff.AppTestBase;
import com.dorronor.houseStaff.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonIntroductionActivityTest extends AppTestBase {

    @Test
    public void newIntroIsSavedAndHandedInNextTime() throws Exception {
        signIn("13800000001");
        PersonActivity person = start(PersonActivity.class, new Intent());
        click(person, R.id.mlayoutJianjie);
        // The same Intent is passed to receiveResult later, so the result matches the request the
        // profile made.
        Intent edit = nextStarted();
        PersonIntroductionActivity intro = start(PersonIntroductionActivity.class, edit);
        EditText field = intro.findViewById(R.id.mEdContent);
        assertEquals("从事家政保洁八年，擅长深度保洁与家电清洗。", field.getText().toString());
        field.setText("擅长收纳整理。");
        click(intro, R.id.tv_submit);
        idle();
        assertEquals(intro.getString(R.string.修改成功), toast());
        // A successful save finishes the editor, and the latest dialog is no longer showing.
        assertTrue(intro.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After a result with code 0 and no data, the next edit Intent carries the new text, so
        // the profile holds the change.
        shadowOf(person).receiveResult(edit, 0, null);
        idle();
        click(person, R.id.mlayoutJianjie);
        assertEquals("擅长收纳整理。", nextStarted().getStringExtra("UserInfo"));
    }

    @Test
    public void emptyIntroIsRefusedOnTheScreen() throws Exception {
        signIn("13800000001");
        // Started with an empty Intent, so the field begins empty and the screen stays open after
        // submit.
        PersonIntroductionActivity intro = start(PersonIntroductionActivity.class, new Intent());
        click(intro, R.id.tv_submit);
        idle();
        assertEquals(intro.getString(R.string.简介不能为空), toast());
        assertFalse(intro.isFinishing());
    }
}

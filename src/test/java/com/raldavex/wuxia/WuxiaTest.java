/*
 * Robolectric tests drive the Wuxia activity through its views: the start screen's spinner and
 * trailing banner, the result text after a submit, and the back-key exit dialog. The pick and
 * answer helpers set inputs or press a dialog button and return the text shown. Each test then
 * compares only strings and the finishing flag.
 */
package com.raldavex.wuxia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.*;
import com.admogo.AdMogoLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WuxiaTest {
    /**
     * JUnit makes a new test instance per method, so every test gets its own freshly set-up
     * activity.
     */
    private final Wuxia wuxia = Robolectric.buildActivity(Wuxia.class).setup().get();

    @Test
    public void startShowsTheChoicesAndTheBanner() {
        assertEquals("AB型", ((Spinner) wuxia.findViewById(R.id.xuexing)).getItemAtPosition(3).toString());
        ViewGroup root = wuxia.findViewById(R.id.root);
        // The banner must be the root's last child, added after the layout's own views.
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdMogoLayout);
    }

    private String pick(int day, int sex) {
        ((Spinner) wuxia.findViewById(R.id.xingbie)).setSelection(sex);
        ((DatePicker) wuxia.findViewById(R.id.shengri)).updateDate(1985, 2, day);
        wuxia.findViewById(R.id.submit).performClick();
        return ((TextView) wuxia.findViewById(R.id.detail)).getText().toString();
    }

    @Test
    public void submitNamesACharacterOfTheChosenSex() {
        assertEquals("您在金庸小说中是：苗人凤\n雪山金面佛", pick(7, 0));
        assertEquals("您在金庸小说中是：袁紫衣\n飞狐胡斐所爱", pick(6, 1));
        assertEquals("您在金庸小说中是：郭靖\n射雕主角，侠之大者", pick(1, 0));
    }

    private String answer(KeyEvent back, int button) {
        wuxia.dispatchKeyEvent(back);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling the main looper lets work queued by the button click run before the result is
        // read.
        ShadowLooper.idleMainLooper();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void backAsksBeforeQuitting() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A key-down with repeat count 1 must not open the dialog, so the assertNull before the
        // first real press passes.
        wuxia.dispatchKeyEvent(KeyEvent.changeTimeRepeat(back, 0, 1));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("确认退出吗？", answer(back, AlertDialog.BUTTON_NEGATIVE));
        assertFalse(wuxia.isFinishing());
        answer(back, AlertDialog.BUTTON_POSITIVE);
        assertTrue(wuxia.isFinishing());
    }
}

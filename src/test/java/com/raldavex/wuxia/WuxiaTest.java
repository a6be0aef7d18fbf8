package com.raldavex.wuxia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Spinner;
import com.admogo.AdMogoLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WuxiaTest {
    private final Wuxia wuxia = Robolectric.buildActivity(Wuxia.class).setup().get();

    @Test
    public void startShowsTheChoicesAndTheBanner() {
        assertEquals("AB型", ((Spinner) wuxia.findViewById(R.id.xuexing)).getItemAtPosition(3).toString());
        ViewGroup root = wuxia.findViewById(R.id.root);
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdMogoLayout);
    }

    private String answer(KeyEvent back, int button) {
        wuxia.dispatchKeyEvent(back);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void backAsksBeforeQuitting() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        wuxia.dispatchKeyEvent(KeyEvent.changeTimeRepeat(back, 0, 1));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("确认退出吗？", answer(back, AlertDialog.BUTTON_NEGATIVE));
        assertFalse(wuxia.isFinishing());
        answer(back, AlertDialog.BUTTON_POSITIVE);
        assertTrue(wuxia.isFinishing());
    }
}

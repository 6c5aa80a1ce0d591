/*
 * Robolectric tests for two dialogs: the progress dialog shown and dismissed through
 * MasterDialog.INSTANCE, and a TipDialog1 whose button listener receives the index of the tapped
 * button.
 */
package com.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogsTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own fresh, resumed
     * host activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void progressDialogShowsTextAndIsDismissed() {
        // The shown dialog is picked up through ShadowDialog.getLatestDialog and must be a
        // LoadingDialog.
        MasterDialog.INSTANCE.showProgressDialog(activity, "正在加载", null);
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("正在加载", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());

        // dismissProgressDialog is expected to return true here, right after a dialog was shown,
        // and the same dialog must then be hidden.
        assertTrue(MasterDialog.INSTANCE.dismissProgressDialog());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tipDialog1ReportsTappedButtonIndex() {
        List<Integer> taps = new ArrayList<>();
        // The button texts are given as cancel, then OK, so cancel is child 0 and OK is child 1 of
        // buttons_layout.
        TipDialog1 dialog = (TipDialog1) new TipDialog1.Builder(activity).title("标题").content("内容")
                .buttonText(R.string.cancel, R.string.str_ok)
                .buttonClick((d, which, view) -> taps.add(which)).build();
        dialog.show();

        TextView title = dialog.findViewById(R.id.title_text);
        // Setting a title makes title_text visible.
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("标题", title.getText().toString());
        assertEquals("内容", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        ViewGroup buttons = dialog.findViewById(R.id.buttons_layout);
        assertEquals(activity.getString(R.string.str_ok), ((TextView) buttons.getChildAt(1)).getText().toString());
        buttons.getChildAt(1).performClick();
        buttons.getChildAt(0).performClick();
        // Tapping OK and then cancel records 1 and then 0, so which is the button's position in
        // buttons_layout.
        assertEquals(List.of(1, 0), taps);
    }
}

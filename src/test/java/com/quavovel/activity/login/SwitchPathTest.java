/*
 * Checks the host switch on the password login screen. Five quick taps on the title open no
 * dialog, and the sixth opens a MaterialDialog listing every ApiHost request path. Confirming the
 * second entry saves its URL as root_path and ApiHost.BASE_HOST, sets isSwitch and closes the
 * list.
 */
package com.quavovel.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.base.api.ApiHost;
import com.base.util.SPUtils;
import com.quavovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SwitchPathTest extends ServerTestBase {

    @Test
    public void sixQuickTitleTapsOpenTheHostListAndTheChoiceIsSaved() throws Exception {
        PasswordLoginActivity activity = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        View title = activity.findViewById(R.id.title_text);
        // click resets the shared click guard each time, so these taps count as quick ones without
        // being dropped.
        for (int i = 0; i < 5; i++) click(title);
        assertNull(ShadowDialog.getLatestDialog());
        click(title);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(ApiHost.INSTANCE.getRequestPaths().size(), dialog.getItems().size());
        // Choosing index 1 needs at least two configured request paths.
        dialog.setSelectedIndex(1);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        String chosen = ApiHost.INSTANCE.getRequestPaths().get(1).getUrl();
        assertEquals(chosen, SPUtils.getInstance().get("root_path", ""));
        assertEquals(chosen, ApiHost.BASE_HOST);
        assertTrue(ApiHost.isSwitch);
        assertTrue(!dialog.isShowing());
    }
}

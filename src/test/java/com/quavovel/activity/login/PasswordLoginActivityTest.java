/*
 * Checks that a password set through UpdatePswActivity is the one PasswordLoginActivity accepts.
 * The reset screen sends a code and verifies it with the code the server last issued. It refuses a
 * letters-only password with a rule toast and finishes on a valid one. The login screen then
 * refuses a different password with a toast and no RxBus post, and for the new one shows
 * login_suc, posts the stored token and finishes.
 */
package com.quavovel.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quavovel.R;
import com.quavovel.activity.UpdatePswActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginActivityTest extends ServerTestBase {
    private static final String MOBILE = "13912345678";

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void passwordSetInUpdatePswLogsInAndAnotherFails() throws Exception {
        UpdatePswActivity update = Robolectric.buildActivity(UpdatePswActivity.class).setup().get();
        type(update, R.id.mobile_edit, MOBILE);
        click(update.findViewById(R.id.send_code_text));
        // The number field being disabled is the sign that the code request went through, so
        // server.getLastCode has a code to read back.
        await(() -> !update.findViewById(R.id.mobile_edit).isEnabled());
        type(update, R.id.code_edit, server.getLastCode(MOBILE));
        click(update.findViewById(R.id.next_text));
        assertEquals(View.VISIBLE, update.findViewById(R.id.set_new_psw_layout).getVisibility());
        // Letters alone break the rule (8-20 characters mixing letters, digits or symbols).
        type(update, R.id.psw_edit, "secretpw");
        type(update, R.id.again_psw_edit, "secretpw");
        click(update.findViewById(R.id.submit_text));
        assertEquals(update.getString(R.string.pre_psw_rule_tip), toastText());
        assertFalse(update.isFinishing());
        // Clears the toast record, so the later wait for a shown toast count above zero sees only
        // the wrong-password toast.
        ShadowToast.reset();
        type(update, R.id.psw_edit, "secret123");
        type(update, R.id.again_psw_edit, "secret123");
        click(update.findViewById(R.id.submit_text));
        await(update::isFinishing);

        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        type(login, R.id.mobile_edit, MOBILE);
        // Any password other than the one just set must be refused: a toast appears, nothing is
        // posted and the screen stays open.
        type(login, R.id.psw_edit, "other1234");
        ((CheckBox) login.findViewById(R.id.agree_check)).setChecked(true);
        click(login.findViewById(R.id.login));
        await(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(posted.isEmpty());
        assertFalse(login.isFinishing());

        type(login, R.id.psw_edit, "secret123");
        click(login.findViewById(R.id.login));
        await(() -> !posted.isEmpty());
        assertEquals(login.getString(R.string.login_suc), toastText());
        assertEquals(LoginInfoManager.getInstance().getToken(), posted.get(0));
        assertTrue(login.isFinishing());
    }
}

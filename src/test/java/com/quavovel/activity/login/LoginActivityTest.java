/*
 * Logs in through LoginActivity's two steps. Entering a mobile number and pressing tv_xia_yi_bu
 * hides the number step, shows the code step with the number, and has the server issue a code. The
 * resend label counts down and is not clickable meanwhile, then reads again_send. Entering the
 * server's code and pressing login posts a 32-character token and finishes the screen.
 */
package com.quavovel.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.quavovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTestBase {
    private static final String MOBILE = "13712345678";

    @Test
    public void twoStepsLogInAndPostTokenWhileTheCountdownRuns() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_number_et)).setText(MOBILE);
        click(login.findViewById(R.id.tv_xia_yi_bu));
        assertEquals(View.GONE, login.findViewById(R.id.ll_mobile_number).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_verification_code).getVisibility());
        assertEquals(MOBILE, text(login, R.id.tv_mobile_number));
        // The server records the code asynchronously, so the test waits until getLastCode returns
        // one for this number.
        await(() -> server.getLastCode(MOBILE) != null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds into the countdown the label must read (5Ns), meaning 50 to 59 seconds
        // remain; sixty seconds later the countdown has ended.
        assertTrue(text(login, R.id.get_verification_code_tv).matches("\\(5\\ds\\)"));
        assertTrue(!login.findViewById(R.id.get_verification_code_tv).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(login.getString(R.string.again_send), text(login, R.id.get_verification_code_tv));

        ((EditText) login.findViewById(R.id.verification_code_et)).setText(server.getLastCode(MOBILE));
        click(login.findViewById(R.id.login_btn));
        await(() -> !posted.isEmpty());
        // Only the length of the posted token is checked, which must be 32.
        assertEquals(32, posted.get(0).toString().length());
        assertTrue(login.isFinishing());
    }
}

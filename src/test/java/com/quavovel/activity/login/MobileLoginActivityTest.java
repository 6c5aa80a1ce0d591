/*
 * Drives the SMS-code login end to end against the ApiServer that ServerTestBase starts. Each test
 * begins with requestCode, which fills in a number, ticks the agreement and taps the get-code
 * link. The tests then follow one of three paths: the started VerificationCodeInputActivity, a
 * server reply cut off mid-body, or a number the screen refuses before anything is sent. A
 * successful login is seen through the token posted on RxBus, which is collected in posted, and
 * through both screens finishing.
 */
package com.quavovel.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.base.api.ApiHost;
import com.base.util.SPUtils;
import com.quavovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class MobileLoginActivityTest extends ServerTestBase {
    private static final String MOBILE = "13812345678";

    /**
     * Builds and resumes a fresh MobileLoginActivity for each call, so every test starts from an
     * empty form. The agreement is ticked so that only the number decides the outcome.
     */
    private MobileLoginActivity requestCode(String mobile) throws Exception {
        MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_edit)).setText(mobile);
        ((CheckBox) login.findViewById(R.id.agree_check)).setChecked(true);
        click(login.findViewById(R.id.get_code_text));
        return login;
    }

    @Test
    public void printedCodeLogsInAfterAWrongOneAndClosesBothScreens() throws Exception {
        MobileLoginActivity login = requestCode(MOBILE);
        // The intent may not be queued right after the tap, so the test polls, idling the main
        // looper, until the code screen's intent appears.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(VerificationCodeInputActivity.class.getName(), next.getComponent().getClassName());
        VerificationCodeInputActivity input =
                Robolectric.buildActivity(VerificationCodeInputActivity.class, next).setup().get();
        // The eleven digits are expected back in groups of 3, 4 and 4, separated by two spaces:
        // 13812345678 shows as 138  1234  5678.
        assertTrue(text(input, R.id.sms_revice_mobile_text).contains("138  1234  5678"));

        String code = server.getLastCode(MOBILE);
        EditText edit = input.findViewById(R.id.input_edit);
        // Picks a code that surely differs from the issued one: if the server sent 0000 the test
        // types 1111, and otherwise it types 0000. No button is tapped, so setting the text alone
        // must start the check.
        edit.setText(code.equals("0000") ? "1111" : "0000");
        await(() -> input.findViewById(R.id.fail_text).getVisibility() == View.VISIBLE);
        assertEquals(input.getString(R.string.login_fail), toastText());
        // After a failed check, the screen clears both the input and its first digit box, and
        // nothing reaches RxBus.
        assertEquals("", edit.getText().toString());
        assertEquals("", text(input, R.id.first_text));
        assertTrue(posted.isEmpty());

        edit.setText(code);
        await(() -> !posted.isEmpty());
        // The posted data must be the token the app stored, 32 characters long. Success must also
        // finish the number screen, not only the code screen.
        assertEquals(LoginInfoManager.getInstance().getToken(), posted.get(0));
        assertEquals(32, posted.get(0).toString().length());
        assertTrue(login.isFinishing());
        assertTrue(input.isFinishing());
    }

    @Test
    public void answerCutOffMidBodyClosesTheLoadingDialog() throws Exception {
        // Port 0 lets the system pick a free loopback port, and a backlog of one suits the single
        // connection this test serves.
        try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = cut.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
                    long length = 0;
                    // Reads header lines up to the blank line that ends them. "content-length:" is
                    // 15 characters, so substring(15) leaves the number: "Content-Length: 42"
                    // gives 42.
                    for (String line; !(line = in.readLine()).isEmpty(); ) {
                        if (line.toLowerCase().startsWith("content-length:")) length = Long.parseLong(line.substring(15).trim());
                    }
                    // Consumes the request body before answering. It then announces 100 body bytes
                    // but sends only the eight of {"code": before try-with-resources closes the
                    // socket.
                    in.skip(length);
                    // Promises 100 bytes and closes after a few.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"code\":".getBytes(UTF_8));
                } catch (IOException ignored) {
                }
            }).start();
            // Replaces the root_path set in startServer, so ApiHost sends this request to the
            // truncating socket instead of the ApiServer.
            SPUtils.getInstance().save("root_path", "http://127.0.0.1:" + cut.getLocalPort());
            ApiHost.init();
            requestCode(MOBILE);
            // Read right after the tap, the latest dialog is the loading one. The test passes only
            // if the broken reply still gets it hidden.
            Dialog loading = ShadowDialog.getLatestDialog();
            await(() -> !loading.isShowing());
        }
    }

    @Test
    public void invalidNumberToastsAndSendsNoRequest() throws Exception {
        // The test expects this number to fail the format check before any request is sent.
        MobileLoginActivity login = requestCode("10012345678");
        // The sleep and idle give any stray background reply time to post, so a second toast would
        // show in the count.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(login.getString(R.string.mobile_format_fail), toastText());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}

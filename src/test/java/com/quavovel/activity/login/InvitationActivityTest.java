/*
 * Tests InvitationActivity, which is opened with a mobile number and a token as extras. Submitting
 * another user's number must record that user as inviter, post the token and finish the screen;
 * skipping posts the token and finishes. Users are created through loginBySms from ServerTestBase,
 * and the posted token is read from posted at index 0.
 */
package com.quavovel.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.quavovel.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest extends ServerTestBase {

    private static InvitationActivity open(String mobile, String token) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitationActivity.class)
                .putExtra("mobile", mobile).putExtra("token", token);
        return Robolectric.buildActivity(InvitationActivity.class, intent).setup().get();
    }

    @Test
    public void submitRecordsTheInviterAndPostsTheToken() throws Exception {
        // Logging in 13600000001 first gives the inviter's uid. Logging in 13600000002 again at
        // the end reads back its spread_uid, which must equal that uid.
        JSONObject inviter = loginBySms("13600000001");
        String token = loginBySms("13600000002").getString("token");
        InvitationActivity invitation = open("13600000002", token);
        ((EditText) invitation.findViewById(R.id.invitation_mobile_number_et)).setText("13600000001");
        click(invitation.findViewById(R.id.invitation_login_btn));
        // Submitting goes through the server, so the test waits until a token appears in posted;
        // skipping is checked without such a wait.
        await(() -> !posted.isEmpty());
        assertEquals(token, posted.get(0));
        assertTrue(invitation.isFinishing());
        assertEquals(inviter.getInt("uid"), loginBySms("13600000002").getInt("spread_uid"));
    }

    @Test
    public void skipPostsTheTokenAndCloses() throws Exception {
        InvitationActivity invitation = open("13600000003", "token-3");
        click(invitation.findViewById(R.id.invitation_pass_tv));
        assertEquals("token-3", posted.get(0));
        assertTrue(invitation.isFinishing());
    }
}

package com.quavovel.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.quavovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoReadPhoneNumberLoginActivityTest extends ServerTestBase {

    @Test
    public void buttonWaitsForTheAgreementAndPhoneLoginOpensSmsLogin() throws Exception {
        AutoReadPhoneNumberLoginActivity activity =
                Robolectric.buildActivity(AutoReadPhoneNumberLoginActivity.class).setup().get();
        View autoLogin = activity.findViewById(R.id.auto_login);
        assertFalse(autoLogin.isEnabled());
        ((CheckBox) activity.findViewById(R.id.agree_check)).setChecked(true);
        assertTrue(autoLogin.isEnabled());
        ((CheckBox) activity.findViewById(R.id.agree_check)).setChecked(false);
        assertFalse(autoLogin.isEnabled());

        click(activity.findViewById(R.id.phone_login));
        // getNextStartedActivity would return null if phone_login had started nothing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("master://login", intent.getDataString());
        intent.setPackage(activity.getPackageName());
        assertEquals(MobileLoginActivity.class.getName(),
                activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    }
}

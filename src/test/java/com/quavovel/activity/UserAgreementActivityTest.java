/*
 * Builds UserAgreementActivity directly and checks three things. Its title bar is visible, unlike
 * MainActivity's, and app_view loads the URL that HttpConstant.getUserAgreeMentUrl returns. A
 * click on back_ll finishes the activity.
 */
package com.quavovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.quavovel.R;
import com.quavovel.constant.HttpConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    @Test
    public void showsTitleBarAndAgreementPageAndBackCloses() {
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_layout).getVisibility());
        assertEquals(HttpConstant.getUserAgreeMentUrl(),
                shadowOf((WebView) activity.findViewById(R.id.app_view)).getLastLoadedUrl());
        activity.findViewById(R.id.back_ll).performClick();
        assertTrue(activity.isFinishing());
    }
}

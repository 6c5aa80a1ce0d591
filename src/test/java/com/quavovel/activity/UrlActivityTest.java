/*
 * Checks that UrlActivity.start packs a title and a URL into the intent it starts. The activity
 * built from that intent must show the title in title_tv and load the URL into app_view. A plain
 * Activity acts as the caller, so only the intent produced by start is under test.
 */
package com.quavovel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlActivityTest {

    @Test
    public void showsGivenTitleAndPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlActivity.start(caller, "T", "file:///android_asset/html/user_agreement.htm");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        UrlActivity activity = Robolectric.buildActivity(UrlActivity.class, intent).setup().get();
        assertEquals("T", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("file:///android_asset/html/user_agreement.htm",
                shadowOf((WebView) activity.findViewById(R.id.app_view)).getLastLoadedUrl());
    }
}

/*
 * Tests the welcome screen. With no saved agreement it shows a privacy dialog whose two links open
 * asset pages in UrlActivity; the first dialog button declines and exits, the second agrees.
 * Agreeing saves is_agree_agreement, chooses ApiHost.BASE_HOST and opens MainActivity's URI; a
 * later start does the same after three seconds. setUp clears SPUtils and empties BASE_HOST so
 * each test starts unagreed with no host. tearDown restores the default uncaught-exception
 * handler, which agreeing replaces.
 */
package com.quavovel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.ExceptionHandler;
import com.base.UriConstants;
import com.base.api.ApiHost;
import com.base.util.SPUtils;
import com.quavovel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private Thread.UncaughtExceptionHandler savedHandler;

    @Before
    public void setUp() {
        savedHandler = Thread.getDefaultUncaughtExceptionHandler();
        // SPUtils caches the preference files of an earlier test's application.
        SPUtils.getInstance().clear();
        ApiHost.BASE_HOST = "";
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(savedHandler);
    }

    private static WelcomeActivity start() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /**
     * Index 0 is the decline button and index 1 the agree button, in the latest dialog Robolectric
     * saw shown.
     */
    private static void clickButton(int index) {
        ViewGroup buttons = ShadowDialog.getLatestDialog().findViewById(R.id.buttons_layout);
        buttons.getChildAt(index).performClick();
    }

    @Test
    public void firstStartShowsPrivacyDialogWhoseLinksOpenAssetPages() {
        WelcomeActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.user_privacy_agreement),
                ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        TextView content = dialog.findViewById(R.id.content_text);
        Spanned text = (Spanned) content.getText();
        assertTrue(text.toString().startsWith(activity.getString(R.string.user_privacy_agreement_consent_instructions)));

        int accent = ContextCompat.getColor(activity, R.color.colorAccent);
        int[] links = {R.string.user_agreement_link, R.string.user_privacy_agreement_link};
        String[] pages = {"html/user_agreement.htm", "html/privacy_agreement.htm"};
        for (int i = 0; i < links.length; i++) {
            String link = activity.getString(links[i]);
            // indexOf finds the first occurrence of each link label, and the range from start to
            // end must carry both the accent colour and a click handler.
            int start = text.toString().indexOf(link);
            int end = start + link.length();
            boolean accented = false;
            for (ForegroundColorSpan span : text.getSpans(start, end, ForegroundColorSpan.class)) {
                // An accent span counts only if it covers exactly the link text, not a wider or
                // narrower range.
                accented |= text.getSpanStart(span) == start && text.getSpanEnd(span) == end
                        && span.getForegroundColor() == accent;
            }
            assertTrue(link, accented);

            // The callers ask for the underline (noUnderLine false).
            TextPaint paint = new TextPaint();
            text.getSpans(start, end, ClickableSpan.class)[0].updateDrawState(paint);
            assertTrue(link, paint.isUnderlineText());

            text.getSpans(start, end, ClickableSpan.class)[0].onClick(content);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(UrlActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(link, intent.getStringExtra("title"));
            assertEquals("file:///android_asset/" + pages[i], intent.getStringExtra("url"));
        }
    }

    @Test
    public void unreadableSavedFlagCountsAsFirstStart() {
        // A string where the boolean is expected under is_agree_agreement must not break start-up;
        // the dialog appears just as on a first start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("is_agree_agreement", "AAAA").commit();
        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void disagreeFinishesEveryActivityWithoutSaving() {
        WelcomeActivity first = start();
        // Two welcome activities are started so the test can show that declining finishes both,
        // not only the one showing the dialog.
        WelcomeActivity second = start();
        SecurityManager saved = System.getSecurityManager();
        // AppExit ends with System.exit, which must not end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
                // Only exitVM is refused; every other permission check passes, so the rest of the
                // test runs normally under this manager.
                if (perm.getName().startsWith("exitVM")) throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
                checkPermission(perm);
            }
        });
        try {
            clickButton(0);
            // Reached only if the decline click returned without trying to exit the VM.
            fail("System.exit not reached");
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally, so the refusal of exit never outlives this test.
            System.setSecurityManager(saved);
        }
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        // After declining, no agreement is stored and no host is chosen.
        assertFalse((Boolean) SPUtils.getInstance().get("is_agree_agreement", false));
        assertEquals("", ApiHost.BASE_HOST);
    }

    @Test
    public void agreeSavesFlagLoadsSavedHostInstallsCrashHandlerAndOpensMain() {
        // Request path 1 serves as the saved host. With nothing saved,
        // agreeWithoutSavedHostUsesOfficialHost expects path 0 instead.
        String saved = ApiHost.INSTANCE.getRequestPaths().get(1).getUrl();
        SPUtils.getInstance().save("root_path", saved);
        WelcomeActivity activity = start();
        clickButton(1);

        assertTrue((Boolean) SPUtils.getInstance().get("is_agree_agreement", false));
        assertEquals(saved, ApiHost.BASE_HOST);
        // Agreeing installs ExceptionHandler as the default handler, which tearDown undoes.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
        assertEquals(UriConstants.INSTANCE.getMainUri(), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeWithoutSavedHostUsesOfficialHost() {
        start();
        clickButton(1);
        assertEquals(ApiHost.INSTANCE.getRequestPaths().get(0).getUrl(), ApiHost.BASE_HOST);
    }

    @Test
    public void laterStartSkipsDialogAndOpensMainAfterThreeSeconds() {
        SPUtils.getInstance().save("is_agree_agreement", true);
        // Read before start, because the delay is counted from onCreate.
        long created = SystemClock.uptimeMillis();
        WelcomeActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());

        // Showing the screen moves the clock on a little; count from onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // One more millisecond reaches 3000 ms, and the delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(UriConstants.INSTANCE.getMainUri(), shadowOf(activity).getNextStartedActivity().getData());
    }
}

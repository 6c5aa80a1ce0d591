/*
 * Starts WelcomeActivity under Robolectric against a local ApiServer and prints the visible text
 * of the first dialog it shows. It then presses the last button in that dialog's button row,
 * resolves and starts the activity named by the resulting intent, and prints the URL its WebView
 * last loaded. The server URL is saved under root_path before any activity starts, and the server
 * is stopped in finally whatever fails. print and find both walk the view tree depth-first.
 */
package com.quavovel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.base.util.SPUtils;
import com.quavovel.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;

/**
 * Starts the app the way Android would, against the API server stand-in on this machine, and prints what the
 * screen shows: the privacy dialog of WelcomeActivity and, after "agree", the URL MainActivity loads.
 * Run with: mvn -q test -Dtest=LaunchApp (not named *Test, so the plain test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        File files = Files.createTempDirectory("apiserver").toFile();
        ApiServer server = new ApiServer(0, "1.0.0", "1.0.0", files);
        server.start();
        try {
            // Saved before buildActivity(...).setup(), which runs the whole start-up sequence, so
            // start-up code already finds this URL under root_path.
            SPUtils.getInstance().save("root_path", server.getUrl());
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("== " + welcome.getClass().getSimpleName() + " shows:");
            print(dialog.getWindow().getDecorView());

            ViewGroup buttons = dialog.findViewById(com.base.R.id.buttons_layout);
            // Clicks the last child of buttons_layout, the button the printed output calls agree.
            buttons.getChildAt(buttons.getChildCount() - 1).performClick();
            // Runs the main looper's queued tasks, so work posted by the click, such as starting
            // the next activity, happens before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity returns null if nothing was started, and next.getData() would
            // then throw.
            Intent next = shadowOf(welcome).getNextStartedActivity();
            System.out.println("== after agree, started: " + next.getData());

            // Limiting the implicit intent to the app's own package lets resolveActivity match it
            // against this manifest. The class name it returns is then loaded by reflection so
            // that activity can be built with the same intent.
            next.setPackage(welcome.getPackageName());
            Class<?> target = Class.forName(welcome.getPackageManager().resolveActivity(next, 0).activityInfo.name);
            android.app.Activity main = Robolectric.buildActivity(target.asSubclass(android.app.Activity.class), next)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // find returns null when no WebView is present, and shadowOf would then fail.
            WebView web = find(main.getWindow().getDecorView(), WebView.class);
            System.out.println("== " + target.getSimpleName() + " loads: " + shadowOf(web).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }

    /**
     * Prints the non-empty text of each visible TextView in depth-first order. A view that is not
     * VISIBLE returns before its children are reached, so its whole subtree is skipped.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Checks the view itself before its children, so the outermost match wins, then the first in
     * child order. Returns null when the tree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

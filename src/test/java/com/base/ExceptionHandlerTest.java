/*
 * Checks that the crash handler installed by BaseApplication.init relaunches WelcomeActivity in a
 * cleared task and then passes the crash on to the handler that was the default before init. The
 * test saves the global handler and security manager, swaps in a recorder and an exit blocker, and
 * restores both in a finally block whatever the outcome.
 */
package com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavovel.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlerTest {

    @Test
    public void crashRestartsTheAppAtItsLauncher() {
        // Both globals are saved so that the finally block can put them back for later tests in
        // the same JVM.
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager savedSecurity = System.getSecurityManager();
        List<Throwable> handedOn = new ArrayList<>();
        // The recorder is installed before init, so it becomes the handler that init finds as the
        // current default.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        BaseApplication.init();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof ExceptionHandler);
        // The handler ends the process after the restart: keep the test JVM, and let the crash end here.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Any check of an exitVM permission throws, so an exit attempt raises SecurityException
        // instead of stopping the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
                if (perm.getName().startsWith("exitVM")) throw new SecurityException("exit");
            }
        });
        IllegalStateException crash = new IllegalStateException("crash");
        try {
            handler.uncaughtException(Thread.currentThread(), crash);
        } finally {
            System.setSecurityManager(savedSecurity);
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
        // The shadow application records started intents; the next one must name WelcomeActivity
        // and carry FLAG_ACTIVITY_CLEAR_TASK.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The crash then goes on to the handler that was there before, once.
        assertEquals(Collections.singletonList(crash), handedOn);
    }
}

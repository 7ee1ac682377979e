/*
 * Shared Robolectric setup for the screen tests. A new Backend is created before each test and
 * stopped after it. signIn gives a user a token and writes the session keys the screens read from
 * shared preferences. waitFor pumps the paused main looper so that queued replies and UI work run.
 */
package com.miveto.topup;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import com.miveto.topup.backend.Backend;
import com.miveto.topup.extras.SharedPreferenceManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** Runs each test against a fresh backend stand-in; signIn() saves a session as PInActivity does. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected Backend.User signIn(String phone) {
        Backend.User user = backend.userByPhone(phone);
        // The token is built from the user id. Tests may later change user.token so that the saved
        // copy no longer matches.
        user.token = "token-" + user.id;
        Context context = RuntimeEnvironment.getApplication();
        new SharedPreferenceManager(context).editor.putString("token", user.token).putInt("user_id", user.id)
                .putString("user_pin", user.pin).putString("name", user.name).apply();
        return user;
    }

    /** Runs the main looper (and its delayed tasks) until condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // In PAUSED mode, posted tasks run only when the looper is idled. Each round advances
            // 100 ms of looper time, then sleeps 20 ms of real time so replies from other threads
            // can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // After the condition holds, 2 more seconds of looper time let follow-up tasks such as
        // toasts and activity starts run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}

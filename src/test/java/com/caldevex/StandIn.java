package com.caldevex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.caldevex.activity.LoginActivity;
import com.caldevex.activity.MainActivity;
import com.caldevex.hj.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubs.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stand-in server on this machine, and waiting for network callbacks. */
public final class StandIn {
    /**
     * Only one server exists at a time; start stops the one before it.
     */
    public static StandInServer server;

    /** Starts a fresh stand-in server and points the app's service URLs at it. */
    public static StandInServer start() {
        // Each test gets a fresh server, and a server from an earlier test never keeps running.
        stop();
        try {
            // ARouter inits once per process and keeps the first test's Application: give it this one.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server = StandInServer.start(0);
        // URLs are built from the port the server reports, so no fixed port is assumed.
        String base = "http://127.0.0.1:" + server.port() + "/";
        // All four service bases point at the one server under different paths. They are set after
        // the server starts so that they carry its port.
        CQDValue.HTTP_SERVICE = base;
        CQDValue.LOGIN_SERVICE = base + "ERPService.svc/DoService";
        CQDValue.SHOP_SERVICE = base + "shop/";
        CQDValue.EMU_HTTP = base + "api/";
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Idles the main looper until the condition holds (callbacks arrive from okhttp's thread). */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // 3000 rounds with a 10 ms sleep allow about 30 seconds plus idle time before failing.
        for (int i = 0; i < 3000; i++) {
            // Runs tasks posted to the main thread, where replies from the network thread arrive.
            // The condition is checked after each run.
            looper.idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for the reply");
    }

    /** Logs in through LoginActivity as a user does and opens the MainActivity it starts. */
    public static MainActivity login(String user, String pwd, String code) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(pwd);
        ((EditText) login.findViewById(R.id.login_code)).setText(code);
        login.findViewById(R.id.login_btn).performClick();
        final Intent[] next = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity consumes the intent, so it is kept in next[0] for the
                // caller.
                next[0] = shadowOf(login).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** Clicks a view after the screens' one-second click throttle has passed. */
    public static void click(View v) throws InterruptedException {
        // 1001 ms is just past the one-second throttle, so every click adds a second to a test.
        Thread.sleep(1001);
        v.performClick();
        // Lets work posted by the click handler run before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The latest shown dialog of the given kind; a progress dialog may have opened after it. */
    public static <T extends Dialog> T dialog(Class<T> kind) {
        // The last match in the list is returned; null when none is of that kind.
        T found = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(shown)) {
                found = kind.cast(shown);
            }
        }
        return found;
    }
}

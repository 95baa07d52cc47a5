package com.caldevex;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubs.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stand-in server on this machine, and waiting for network callbacks. */
public final class StandIn {
    public static StandInServer server;

    /** Starts a fresh stand-in server and points the app's service URLs at it. */
    public static StandInServer start() {
        stop();
        server = StandInServer.start(0);
        String base = "http://127.0.0.1:" + server.port() + "/";
        CQDValue.HTTP_SERVICE = base;
        CQDValue.LOGIN_SERVICE = base + "ERPService.svc/DoService";
        CQDValue.SHOP_SERVICE = base;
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
        for (int i = 0; i < 500; i++) {
            looper.idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for the reply");
    }
}

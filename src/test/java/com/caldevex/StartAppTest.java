/*
 * Resolves the launcher intent within this package to its first activity and builds it with
 * Robolectric. It prints every visible text on that screen and asserts that one of them contains
 * "登录". When the hj.user system property is set, it also logs in through StandIn.login and prints
 * the main screen in the same way. The password and code come from their own properties. The
 * server is stopped in finally, so a failed assertion does not leave it running for the next test.
 */
package com.caldevex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * Starts the app as its launcher does, against the stand-in server, and prints the texts the
 * screen shows; with -Dhj.user, -Dhj.password and -Dhj.code it also logs in and prints the main
 * screen (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startsTheLauncherScreen() throws Exception {
        StandIn.start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Restricted to this package, MATCH_ALL lists this app's launcher activities. get(0)
            // takes the first one and throws if the manifest declares none.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, PackageManager.MATCH_ALL).get(0);
            Class<? extends Activity> first = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(first).setup().get();
            String texts = texts(screen.getWindow().getDecorView());
            System.out.println("== " + first.getSimpleName() + "\n" + texts);
            assertTrue(texts.contains("登录"));
            String user = System.getProperty("hj.user");
            if (user != null) {
                Activity main = StandIn.login(user, System.getProperty("hj.password"), System.getProperty("hj.code"));
                System.out.println("== " + main.getClass().getSimpleName() + "\n" + texts(main.getWindow().getDecorView()));
            }
        } finally {
            StandIn.stop();
        }
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE yields nothing, and neither do
     * its children. A TextView yields its text, or its hint in brackets when the text is empty. A
     * ViewGroup then appends its children's texts in child order.
     */
    private static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (t.length() > 0) {
                out.append(t).append('\n');
            } else if (hint != null) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
}

// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): no push service here, it only
// keeps the alias and tags the app sets, in memory, so they can be read back, and hands an opened
// notification to the app's receiver as the service does (openNotification).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** The notification's custom extras, a JSON string. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** The alias last set, or null after deleteAlias. */
    public static String alias;
    /** The tags last set; empty after cleanTags. */
    public static Set<String> tags = new HashSet<>();
    /** Whether init was called. */
    public static boolean initialized;
    /** Set by resumePush. */
    public static boolean pushResumed;

    public static void init(Context context) {
        initialized = true;
    }

    public static void resumePush(Context context) {
        pushResumed = true;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = new HashSet<>(newTags);
    }

    public static void cleanTags(Context context, int sequence) {
        tags = new HashSet<>();
    }

    /** The user opened a notification with these extras: broadcast to the app's receiver. */
    public static void openNotification(Context context, String extras) {
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(intent, context.getPackageName() + ".permission.JPUSH_MESSAGE");
    }
}

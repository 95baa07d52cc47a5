/*
 * Checks that opening a push notification whose JSON names an ARouter path and an order code leads
 * to OrderDetaActivity, with the code passed as the Codes extra. When a user is signed in, the
 * detail opens at once. After MySelfInfo is cleared, the push first starts MainActivity with
 * logType isLog, and setting that screen up signs in again and then opens the detail. nextStarted
 * polls the application's shadow for the next started activity and is used by both tests and by
 * the login helper.
 */
package com.caldevex.order;

import android.app.Application;
import android.content.Intent;

import com.caldevex.CQDValue;
import com.caldevex.StandIn;
import android.widget.CheckBox;
import android.widget.EditText;

import com.caldevex.activity.LoginActivity;
import com.caldevex.activity.MainActivity;
import com.caldevex.activity.order.OrderDetaActivity;
import com.caldevex.hj.R;
import com.caldevex.utils.MySelfInfo;
import com.telbefen.utils.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An opened push notification for an order, routed through ARouter. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The arouter value is the route path, and code is the sale number that the detail screen must
     * receive.
     */
    private static final String ORDER = "{\"arouter\":\"/activity/OrderDetaActivity\",\"code\":\"XS-20261205-9001\"}";

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void signedInThePushOpensTheOrder() throws Exception {
        StandIn.login("admin", "123456", "8001");
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.openNotification(app, ORDER);
        Intent open = nextStarted(app);
        assertEquals(OrderDetaActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("XS-20261205-9001", open.getStringExtra("Codes"));
    }

    @Test
    public void signedOutThePushOpensTheOrderAfterTheReLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The login must keep the password, because the later re-login started by the push depends
        // on it.
        loginRemembered(app);
        MySelfInfo.getInstance().onClear(); // the app was restarted: the account is kept, nobody is signed in
        JPushInterface.openNotification(app, ORDER);
        Intent relogin = nextStarted(app);
        assertEquals(MainActivity.class.getName(), relogin.getComponent().getClassName());
        assertEquals("isLog", relogin.getStringExtra("logType"));

        Robolectric.buildActivity(MainActivity.class, relogin).setup();
        Intent open = nextStarted(app);
        assertEquals(OrderDetaActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("XS-20261205-9001", open.getStringExtra("Codes"));
        // The re-login must also refill the permission list, which is checked here through the
        // inventory-view right.
        assertTrue(JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(), CQDValue.RightViewInventory200)); // 库存查询
    }

    /** Logs in with 记住密码 ticked, as the re-login needs the saved password. */
    private static void loginRemembered(Application app) throws Exception {
        // The login screen is built fresh, and its fields are filled before the login button is
        // tapped.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_check_remember_pwd)).setChecked(true);
        ((EditText) login.findViewById(R.id.login_user)).setText("admin");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        ((EditText) login.findViewById(R.id.login_code)).setText("8001");
        login.findViewById(R.id.login_btn).performClick();
        // The intent started by the login is consumed here, so later nextStarted calls see only
        // activities started by the push.
        nextStarted(app);
    }

    private static Intent nextStarted(final Application app) throws Exception {
        // The one-slot array carries the intent out of the Callable. The poll ends only when an
        // intent is present, so this method never returns null.
        final Intent[] next = new Intent[1];
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(app).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }
}

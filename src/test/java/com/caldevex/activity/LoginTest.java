/*
 * Covers login through LoginActivity and logout from MainActivity against a fresh server for each
 * test. A successful login with admin, 123456 and code 8001 must open MainActivity on the "报表"
 * tab. It must also save the user and code in the CQDValue.SP_NAME preferences and set the push
 * alias. Logging out through BackDialog must clear them again. Other tests check that an
 * incomplete form sends nothing, that a wrong password keeps the login screen, and how the two
 * remember boxes drive each other and the next start.
 */
package com.caldevex.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.caldevex.CQDValue;
import com.caldevex.StandIn;
import com.caldevex.hj.R;
import com.caldevex.ui.BackDialog;
import com.telbefen.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in, the main screen, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void loginOpensTheReportTabAndSavesTheAccount() throws Exception {
        // StandIn.login returns only after LoginActivity has started its next activity, so these
        // assertions run on the MainActivity built from that intent.
        MainActivity main = StandIn.login("admin", "123456", "8001");
        assertEquals("noLog", main.getIntent().getStringExtra("logType"));
        assertEquals("报表", ((TextView) main.findViewById(R.id.main_top_text)).getText().toString());
        assertEquals("admin", SPUtils.getInstance(CQDValue.SP_NAME).getString(CQDValue.USERNAME));
        assertEquals("8001", SPUtils.getInstance(CQDValue.SP_NAME).getString(CQDValue.CODE));
        assertEquals("8001_admin_张经理", JPushInterface.alias);

        // StandIn.click waits out the click throttle and then idles the looper, so the title has
        // already switched to "功能" when it is read.
        StandIn.click(main.findViewById(R.id.function_text));
        assertEquals("功能", ((TextView) main.findViewById(R.id.main_top_text)).getText().toString());
    }

    /**
     * The code field is left empty, so the form is refused locally. The result is a toast and no
     * progress dialog, which shows that no request was sent.
     */
    @Test
    public void emptyFieldIsRefusedWithoutARequest() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user)).setText("admin");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入完整", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user)).setText("admin");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        ((EditText) login.findViewById(R.id.login_code)).setText("8001");
        login.findViewById(R.id.login_btn).performClick();
        // The refusal toast only appears after the server replies, so the test polls for any toast
        // rather than asserting at once.
        StandIn.idleUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("账号密码错误", ShadowToast.getTextOfLatestToast());
        // No started activity means the login screen stays in place after the refusal.
        assertNull(StandIn.next(login));
    }

    @Test
    public void rememberedPasswordFillsTheNextStartAndTheBoxesFollowEachOther() throws Exception {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CheckBox pwd = first.findViewById(R.id.login_check_remember_pwd);
        CheckBox auto = first.findViewById(R.id.login_check_remember_auto);
        // Checking auto-login also checks remember-password. Unchecking remember-password then
        // clears auto-login again.
        auto.setChecked(true);
        assertTrue(pwd.isChecked());
        pwd.setChecked(false);
        assertFalse(auto.isChecked());
        pwd.setChecked(true);
        ((EditText) first.findViewById(R.id.login_user)).setText("admin");
        ((EditText) first.findViewById(R.id.login_password)).setText("123456");
        ((EditText) first.findViewById(R.id.login_code)).setText("8001");
        first.findViewById(R.id.login_btn).performClick();
        // The login screen finishing is the signal that login succeeded. The remembered values
        // must be saved by then for the next instance to read them.
        StandIn.idleUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.isFinishing();
            }
        });
        // A second LoginActivity reads the saved password and code back into its fields on
        // creation.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("123456", ((EditText) again.findViewById(R.id.login_password)).getText().toString());
        assertEquals("8001", ((EditText) again.findViewById(R.id.login_code)).getText().toString());
    }

    @Test
    public void logoutClearsTheAccountAndReturnsToLogin() throws Exception {
        MainActivity main = StandIn.login("admin", "123456", "8001");
        // The out-log view opens a BackDialog whose right button confirms the logout.
        StandIn.click(main.findViewById(R.id.main_left_out_log));
        BackDialog dialog = StandIn.dialog(BackDialog.class);
        dialog.findViewById(R.id.dig_back_right).performClick();
        Intent next = StandIn.next(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // SPUtils reads a missing key as "", so these checks pass whether the keys were removed or
        // overwritten with empty text.
        assertEquals("", SPUtils.getInstance(CQDValue.SP_NAME).getString(CQDValue.USERNAME));
        assertEquals("", SPUtils.getInstance(CQDValue.SP_NAME).getString(CQDValue.PASSWORD));
        assertNull(JPushInterface.alias);
    }
}

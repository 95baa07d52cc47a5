/*
 * Drives CQDHelper.onDoService against the server StandIn starts for each test and checks which
 * BaseCallback method each reply reaches. The callback writes the outcome kind, the tag as text
 * and the body or message into got. send blocks until got[0] is set, so each test asserts on a
 * finished result.
 */
package com.caldevex;

import android.app.Activity;

import com.caldevex.presenter.CQDHelper;
import com.telbefen.inface.BaseCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The request path that every screen uses: CQDHelper against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CQDHelperTest {
    /**
     * Slot 0 holds "success" or "error", slot 1 the code as text and slot 2 the body or message. A
     * null in slot 0 means no reply has arrived yet.
     */
    private final String[] got = new String[3];
    private CQDHelper helper;

    @Before
    public void setUp() {
        StandIn.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only onError and the two-argument onSuccess record anything. A reply routed to the other
        // two methods would leave got empty and make send time out.
        helper = new CQDHelper(activity, new BaseCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(int code, String errorStr) {
                got[0] = "error";
                got[1] = "" + code;
                got[2] = errorStr;
            }

            @Override
            public void onSuccess(int code, String s) {
                got[0] = "success";
                got[1] = "" + code;
                got[2] = s;
            }

            @Override
            public void onSuccess(int code, List<String> t) {
            }
        });
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /**
     * Returns only once a callback has filled got[0]; otherwise StandIn.idleUntil throws after its
     * polling limit.
     */
    private void send(int tag, String json) throws Exception {
        helper.onDoService(tag, json);
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
            }
        });
    }

    @Test
    public void replyWithoutErrorReachesOnSuccessWithTheTag() throws Exception {
        // This body gets a reply without an error, so the tag comes back unchanged as the code and
        // the reply text is passed on whole.
        send(200, "{\"Message\":{\"Code\":70707}}");
        assertEquals("success", got[0]);
        assertEquals("200", got[1]);
        assertTrue(got[2].contains("MobileRepositoryListGroup"));
    }

    @Test
    public void replyWithErrorMessageReachesOnError() throws Exception {
        send(5, "{\"Message\":{\"Code\":1234}}");
        assertEquals("error", got[0]);
        assertEquals("5", got[1]);
        assertTrue(got[2].length() > 0 && !got[2].equals("null"));
    }

    @Test
    public void missingServerGivesTheRetryMessage() throws Exception {
        // With no server listening the request cannot connect. The helper then reports the same
        // tag together with its fixed retry message.
        StandIn.stop();
        send(7, "{\"Message\":{\"Code\":70707}}");
        assertEquals("error", got[0]);
        assertEquals("7", got[1]);
        assertEquals("网络数据请求失败，请稍后重试", got[2]);
    }
}

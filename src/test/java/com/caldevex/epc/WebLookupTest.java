package com.caldevex.epc;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldevex.StandIn;
import com.caldevex.activity.BillingActivity;
import com.caldevex.activity.MainActivity;
import com.caldevex.activity.WebViewNoTitleActivity;
import com.caldevex.hj.R;
import com.caldevex.utils.MySelfInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web parts lookup hands a part to a new sales bill, and closes on its close link. */
@RunWith(RobolectricTestRunner.class)
public class WebLookupTest {
    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void partLinkOpensABillWithThePart() throws Exception {
        MainActivity main = StandIn.login("admin", "123456", "8001");
        StandIn.click(main.findViewById(R.id.function_text));
        RecyclerView tiles = main.findViewById(R.id.function_recycle);
        // Position 2 in the function grid is the web lookup tile. Its URL carries the user id,
        // display name and authorization code, with the password parameter left empty.
        tiles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_function_order_lin).performClick();
        Intent web = StandIn.next(main);
        assertEquals("http://vin.example/vin/index.html?userId=admin&userName=张经理&AuthCode=8001&LoginPwd=",
                web.getStringExtra("webUrl"));

        WebViewNoTitleActivity page = Robolectric.buildActivity(WebViewNoTitleActivity.class, web).setup().get();
        WebView view = page.findViewById(R.id.no_title_webview);
        WebViewClient client = shadowOf(view).getWebViewClient();
        String part = "{\"type\":1,\"data\":{\"InventoryId\":1,\"ComponentCode\":\"OE-1001\",\"ComponentName\":\"机油滤清器\",\"Brand\":\"博世\"}}";
        // The part JSON is URL-encoded into the query string. A true return means the client
        // handled the link itself instead of letting the WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(view, "app://portal.example/part?" + URLEncoder.encode(part, "utf-8")));
        Intent bill = StandIn.next(page);
        assertEquals(BillingActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(2, bill.getIntExtra("mIsAdd", 0));

        // The request list is read only after BillingActivity has been set up. The part must be
        // there with its component code and marked as not urgent.
        Robolectric.buildActivity(BillingActivity.class, bill).setup();
        assertEquals("OE-1001", MySelfInfo.getInstance().getReqList().get(0).getComponentCode());
        assertEquals("False", MySelfInfo.getInstance().getReqList().get(0).getIsUrgent());

        // The close link finishes the page without any new activity being built.
        client.shouldOverrideUrlLoading(view, "app://portal.example/close");
        assertTrue(page.isFinishing());
    }
}

/*
 * Drives the logistics-company tile end to end. It opens the tile through CustomerTest.openTile,
 * waits for the seeded rows and fills the add form. It then saves, builds the detail screen that
 * the save starts, and checks that the list gained a row with the new name and address. StandIn is
 * started before each test and stopped after it, so each test begins from a fresh start.
 */
package com.caldevex.customer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.caldevex.StandIn;
import com.caldevex.activity.model.LogisticsDetaActivity;
import com.caldevex.activity.model.LogisticsTabActivity;
import com.caldevex.hj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Logistics companies (Main ▸ 功能 ▸ 物流公司). */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {
    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void logisticsCompanyAddedAndListed() throws Exception {
        final LogisticsTabActivity tab = (LogisticsTabActivity) CustomerTest.openTile(1, LogisticsTabActivity.class);
        RecyclerView list = tab.findViewById(R.id.customer_list_recycler);
        // Three rows must be present before the form is filled, because the saved company is then
        // expected at index 3.
        CustomerTest.waitRows(list, 3);

        CustomerTest.fill(tab, R.id.item_add_logistics_edit_customerSupplier, "安能物流");
        StandIn.click(tab.findViewById(R.id.item_add_logistics_edit_type));
        // pick takes the option at the given index in the chooser the click opened. The province
        // choice (index 1) and the city choice (index 0) together produce the address text
        // asserted at the end.
        CustomerTest.pick(0);
        StandIn.click(tab.findViewById(R.id.item_add_logistics_edit_Province));
        CustomerTest.pick(1);
        StandIn.click(tab.findViewById(R.id.item_add_logistics_edit_City));
        CustomerTest.pick(0);
        CustomerTest.fill(tab, R.id.item_add_logistics_edit_Contractor, "安师傅");
        CustomerTest.fill(tab, R.id.item_add_logistics_edit_Mobile, "13700001111");
        StandIn.click(tab.findViewById(R.id.item_add_logistics_btn_save));
        final Intent[] deta = new Intent[1];
        // The save completes asynchronously, so the started intent is polled until one appears.
        // The one-slot array lets the anonymous Callable hand the intent out.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                deta[0] = StandIn.next(tab);
                return deta[0] != null;
            }
        });
        assertEquals(LogisticsDetaActivity.class.getName(), deta[0].getComponent().getClassName());
        // The detail screen is built from the captured intent. The main looper is then advanced
        // 1600 ms so that delayed work posted on it runs before the fourth row is awaited.
        Robolectric.buildActivity(LogisticsDetaActivity.class, deta[0]).setup();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        CustomerTest.waitRows(list, 4);
        TextView name = list.getChildAt(3).findViewById(R.id.item_cust_supp_name);
        assertEquals("安能物流", name.getText().toString());
        TextView where = list.getChildAt(3).findViewById(R.id.item_cust_supp_address);
        assertEquals("地址: 广东省广州市", where.getText().toString());
    }
}

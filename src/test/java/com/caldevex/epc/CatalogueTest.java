package com.caldevex.epc;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevex.StandIn;
import com.caldevex.activity.epc.EPCSearchOEActivity;
import com.caldevex.activity.epc.PartsDetailsActivity;
import com.caldevex.hj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J15: an OE search finds the catalogue's part, whose details show its guide price. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void oeSearchFindsThePartAndItsPrice() throws Exception {
        Intent search = new Intent().putExtra("oeCode", "04465-02220");
        EPCSearchOEActivity found = Robolectric.buildActivity(EPCSearchOEActivity.class, search).setup().get();
        final ListView list = (ListView) found.findViewById(R.id.search_oecode_listview);
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent details = StandIn.next(found);

        PartsDetailsActivity part = Robolectric.buildActivity(PartsDetailsActivity.class, details).setup().get();
        assertEquals("前刹车片", ((TextView) part.findViewById(R.id.item_epc_query_text_name)).getText().toString());
        final TextView money = (TextView) part.findViewById(R.id.part_details_other_item_text_money);
        StandIn.click(part.findViewById(R.id.part_details_other_item_img_money));
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return money.getText().toString().contains("420");
            }
        });
        assertTrue(money.getText().toString().startsWith("¥"));
    }
}

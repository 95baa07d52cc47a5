package com.caldevex.epc;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevex.StandIn;
import com.caldevex.activity.epc.EMUActivity;
import com.caldevex.activity.epc.EPCQueryActivity;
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

/** J15: the catalogue screens, from a brand or an OE code to a part's details and price. */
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

    /** Idles until the list view shows rows. */
    private static ListView rows(final Activity screen, final int id) throws Exception {
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) screen.findViewById(id);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        return (ListView) screen.findViewById(id);
    }

    private static Intent pick(Activity screen, ListView list) {
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return StandIn.next(screen);
    }

    @Test
    public void brandToModelToPartDetailsAndPrice() throws Exception {
        Intent brand = new Intent().putExtra("brandId", "1").putExtra("brandCode", "toyota");
        EMUActivity emu = Robolectric.buildActivity(EMUActivity.class, brand).setup().get();
        ListView groups = rows(emu, R.id.emu_list_right);
        groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
        Intent model = pick(emu, rows(emu, R.id.emu_car_models_listview));
        assertEquals(EPCQueryActivity.class.getName(), model.getComponent().getClassName());

        EPCQueryActivity query = Robolectric.buildActivity(EPCQueryActivity.class, model).setup().get();
        Intent details = pick(query, rows(query, R.id.epc_query_bom_listview));
        PartsDetailsActivity part = Robolectric.buildActivity(PartsDetailsActivity.class, details).setup().get();
        final TextView money = (TextView) part.findViewById(R.id.part_details_other_item_text_money);
        StandIn.click(part.findViewById(R.id.part_details_other_item_img_money));
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return money.getText().toString().startsWith("¥");
            }
        });
    }

    @Test
    public void oeSearchFindsThePart() throws Exception {
        Intent search = new Intent().putExtra("oeCode", "04465-02220");
        EPCSearchOEActivity found = Robolectric.buildActivity(EPCSearchOEActivity.class, search).setup().get();
        ListView list = rows(found, R.id.search_oecode_listview);
        assertEquals(1, list.getAdapter().getCount());
        PartsDetailsActivity part = Robolectric.buildActivity(PartsDetailsActivity.class, pick(found, list)).setup().get();
        assertEquals("前刹车片", ((TextView) part.findViewById(R.id.item_epc_query_text_name)).getText().toString());
    }
}

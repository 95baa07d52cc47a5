/*
 * Exercises the parts catalogue by building each activity from the intent the previous one
 * started, with StandIn.next supplying those intents. rows waits for a list to fill, and pick
 * clicks its first row and returns the resulting intent, so a test can chain screens one after
 * another. One test walks from brand, group and model through the parts list to a part's details,
 * then checks the price and a natively rendered picture. Another searches by OE code, and the
 * third tries an unknown VIN and then a known one.
 */
package com.caldevex.epc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevex.StandIn;
import com.caldevex.activity.epc.EMUActivity;
import com.caldevex.activity.epc.EPCImageviewActivity;
import com.caldevex.activity.epc.EPCQueryActivity;
import com.caldevex.activity.epc.EPCSearchOEActivity;
import com.caldevex.activity.epc.PartsDetailsActivity;
import com.caldevex.activity.epc.QRCodeActivity;
import com.caldevex.hj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The catalogue screens, from a brand or an OE code to a part's details, price and picture. */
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
        // The view is looked up again on each poll because the list or its adapter may not exist
        // until the screen's reply arrives. The method returns only once the adapter reports at
        // least one row, so callers can index row 0.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = screen.findViewById(id);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        return (ListView) screen.findViewById(id);
    }

    private static Intent pick(Activity screen, ListView list) {
        // Row 0's view is built from the adapter and passed to performItemClick with position 0
        // and id 0, so the list's click listener runs as for a tap. The method returns whatever
        // StandIn.next gives for the screen, which is null when nothing was started.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return StandIn.next(screen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, to see which picture is shown
    public void brandToModelToPartDetailsPriceAndPicture() throws Exception {
        Intent brand = new Intent().putExtra("brandId", "1").putExtra("brandCode", "toyota");
        EMUActivity emu = Robolectric.buildActivity(EMUActivity.class, brand).setup().get();
        ListView groups = rows(emu, R.id.emu_list_right);
        // The model list is awaited only after the first group in the right-hand list has been
        // clicked.
        groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
        Intent model = pick(emu, rows(emu, R.id.emu_car_models_listview));
        assertEquals(EPCQueryActivity.class.getName(), model.getComponent().getClassName());

        EPCQueryActivity query = Robolectric.buildActivity(EPCQueryActivity.class, model).setup().get();
        Intent details = pick(query, rows(query, R.id.epc_query_bom_listview));
        PartsDetailsActivity part = Robolectric.buildActivity(PartsDetailsActivity.class, details).setup().get();
        final TextView money = part.findViewById(R.id.part_details_other_item_text_money);
        StandIn.click(part.findViewById(R.id.part_details_other_item_img_money));
        // Tapping the money icon requests the price. The poll ends once the text starts with the
        // yuan sign, which shows the reply has been displayed.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return money.getText().toString().startsWith("¥");
            }
        });

        // the part's picture: the viewer asks the catalogue (620001) and shows the stand-in's plain red epc-part.png
        StandIn.click(part.findViewById(R.id.item_epc_query_img));
        Intent picture = StandIn.next(part);
        assertEquals(EPCImageviewActivity.class.getName(), picture.getComponent().getClassName());
        EPCImageviewActivity viewer = Robolectric.buildActivity(EPCImageviewActivity.class, picture).setup().get();
        final ImageView photo = viewer.findViewById(R.id.epc_img_photo);
        // The drawable is drawn into a bitmap of its intrinsic size, and the centre pixel is
        // compared with Color.RED. A missing or zero-sized drawable means the image has not loaded
        // yet, so the poll continues. The NATIVE graphics mode is what makes this pixel read
        // reflect the real drawing.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable shown = photo.getDrawable();
                if (shown == null || shown.getIntrinsicWidth() <= 0 || shown.getIntrinsicHeight() <= 0) return false;
                Bitmap b = Bitmap.createBitmap(shown.getIntrinsicWidth(), shown.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                shown.setBounds(0, 0, b.getWidth(), b.getHeight());
                shown.draw(new Canvas(b));
                return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == Color.RED;
            }
        });
    }

    @Test
    public void oeSearchFindsThePart() throws Exception {
        Intent search = new Intent().putExtra("oeCode", "04465-02220");
        EPCSearchOEActivity found = Robolectric.buildActivity(EPCSearchOEActivity.class, search).setup().get();
        ListView list = rows(found, R.id.search_oecode_listview);
        // Exactly one match is expected for this OE code. pick then opens that part's details, and
        // the name field is checked.
        assertEquals(1, list.getAdapter().getCount());
        PartsDetailsActivity part = Robolectric.buildActivity(PartsDetailsActivity.class, pick(found, list)).setup().get();
        assertEquals("前刹车片", ((TextView) part.findViewById(R.id.item_epc_query_text_name)).getText().toString());
    }

    @Test
    public void vinLookupOpensTheVehicleAndAnUnknownVinShowsTheError() throws Exception {
        final QRCodeActivity scan = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        EditText vin = scan.findViewById(R.id.parts_search_edit);
        vin.setText("LFMAPE2C0K0000009");
        StandIn.click(scan.findViewById(R.id.parts_search_btn_search));
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The unknown VIN must produce an error toast, and the poll waits for any toast
                // before its exact text is compared.
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("错误： 1---未找到该车架号对应的车型", ShadowToast.getTextOfLatestToast());
        // This confirms the failed lookup started no activity, so the intent polled next can only
        // come from the second search.
        assertNull(StandIn.next(scan));

        vin.setText("LVGBE40K4JG000002");
        StandIn.click(scan.findViewById(R.id.parts_search_btn_search));
        final Intent[] query = new Intent[1];
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                query[0] = StandIn.next(scan);
                return query[0] != null;
            }
        });
        assertEquals(EPCQueryActivity.class.getName(), query[0].getComponent().getClassName());
        // The known VIN must open the query screen carrying the vehicle id as a string extra.
        assertEquals("50002", query[0].getStringExtra("vehicleId"));
    }
}

/*
 * Drives the supplier-payment screens under Robolectric against the seeded data, reusing
 * ReceiptTest's static helpers for navigation, dialog picks and waits. One test pays a supplier's
 * whole open amount, saves and audits it, then reopens the new-payment screen for that supplier
 * and finds nothing left unpaid. Another audits an unaudited payment from the list and checks the
 * open amount that remains. The third runs the list's search by supplier. Each test logs in from
 * scratch, so tests share no screens, only the StandIn started in setUp and stopped in tearDown.
 */
package com.caldevex.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevex.StandIn;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.activity.model.PayMentDetaActivity;
import com.caldevex.activity.model.PayMentOrderActivity;
import com.caldevex.activity.model.PayMentReceiptActivity;
import com.caldevex.hj.R;
import com.caldevex.utils.MySelfInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Payments to suppliers (付款单); the screens' helpers are ReceiptTest's. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Before
    public void setUp() {
        StandIn.start();
        MySelfInfo.getInstance().setStrXSCode("");
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void paymentToASeededSupplierIsSavedAuditedAndLowersTheBalance() throws Exception {
        // Tile 2 is the payment list, and the child of its top layout that addFromTile clicks
        // starts PayMentReceiptActivity, the new-payment screen.
        Intent add = ReceiptTest.addFromTile(2, PayMentOrderActivity.class, R.id.receipt_tab_toplayout);
        // 博世配件供应商 is owed the audited credit purchase CG-20261020-9001 (3600; its payment is not audited).
        Activity est = ReceiptTest.establish(PayMentReceiptActivity.class, add, "博世", "3600.00");
        // Picking the supplier fills the amount with the whole unpaid 3600, so saving settles it
        // in full.
        assertEquals("3600.00", ((TextView) est.findViewById(R.id.head_establish_text_input_amount)).getText().toString());

        Intent deta = ReceiptTest.saveAndAudit(est);
        assertEquals(PayMentDetaActivity.class.getName(), deta.getComponent().getClassName());
        // The detail screen loads its data asynchronously; the list having an adapter is the sign
        // that the data has arrived.
        final PayMentDetaActivity d = Robolectric.buildActivity(PayMentDetaActivity.class, deta).setup().get();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) d.findViewById(R.id.receipt_deta_listview)).getAdapter() != null;
            }
        });
        // The bottom bar that holds the audit button stays hidden because this payment is already
        // audited.
        assertEquals(View.GONE, d.findViewById(R.id.receipt_deta_bom_lin).getVisibility());

        // Only the counterparty extra is given, so the screen loads that supplier's open vouchers
        // without the customer dialog.
        Intent again = new Intent().putExtra("CustomerSupplier", "博世配件供应商");
        Activity est2 = Robolectric.buildActivity(PayMentReceiptActivity.class, again).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        ReceiptTest.waitText(est2, R.id.head_establish_text_unpaid_amount, "0.00");
        // One item is only the header row, so no open vouchers are left after the 3600 payment.
        assertEquals(1, ((RecyclerView) est2.findViewById(R.id.establish_recycle)).getAdapter().getItemCount());
    }

    @Test
    public void unauditedPaymentFromTheListIsAuditedInItsDetail() throws Exception {
        Activity list = ReceiptTest.openList(2, PayMentOrderActivity.class);
        View row = ReceiptTest.firstRow(list.findViewById(R.id.settlement_list_recycler));
        // The first list row is the unaudited payment whose 2000 has not yet lowered the
        // supplier's 3600.
        assertEquals("单据编号：FK-20261110-9001", ((TextView) row.findViewById(R.id.item_receipt_part_code)).getText().toString());
        row.findViewById(R.id.item_settlement_lin).performClick();
        final PayMentDetaActivity d = Robolectric.buildActivity(PayMentDetaActivity.class, StandIn.next(list)).setup().get();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A visible bottom bar means the detail has loaded and the payment is still
                // unaudited.
                return d.findViewById(R.id.receipt_deta_bom_lin).getVisibility() == View.VISIBLE;
            }
        });
        // The 3600 owed minus this payment's 2000 gives the 1600 balance, already shown before the
        // audit.
        assertEquals("　　余额：1600.00", ReceiptTest.detaLine(d, R.id.item_receipt_deta_balance));
        StandIn.click(d.findViewById(R.id.receipt_deta_bom_audit));
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The bar hides once the audit reply has been handled.
                return d.findViewById(R.id.receipt_deta_bom_lin).getVisibility() == View.GONE;
            }
        });
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());

        // The audited 2000 settles part of CG-20261020-9001 (3600).
        Intent again = new Intent().putExtra("CustomerSupplier", "博世配件供应商");
        Activity est = Robolectric.buildActivity(PayMentReceiptActivity.class, again).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Before the audit the supplier still showed 3600 unpaid; now 3600 minus 2000 leaves 1600.
        ReceiptTest.waitText(est, R.id.head_establish_text_unpaid_amount, "1600.00");
    }

    @Test
    public void searchShowsTheSuppliersPayments() throws Exception {
        Activity list = ReceiptTest.openList(2, PayMentOrderActivity.class);
        ((ViewGroup) list.findViewById(R.id.receipt_tab_toplayout)).getChildAt(3).performClick();
        Activity search = Robolectric.buildActivity(ShowFragmentActivity.class, StandIn.next(list)).setup().get();
        StandIn.click(search.findViewById(R.id.search_receipt_customer));
        ReceiptTest.pick("博世");
        StandIn.click(search.findViewById(R.id.cqd_parts_query_btn_search));
        Intent found = StandIn.next(search);
        // Payment search results carry intSelete 15, where receipts use 14.
        assertEquals(15, found.getIntExtra("intSelete", 0));
        Activity tab = Robolectric.buildActivity(ShowTabActivity.class, found).setup().get();
        View row = ReceiptTest.firstRow(tab.findViewById(R.id.settlement_list_recycler));
        assertEquals("单据编号：FK-20261110-9001", ((TextView) row.findViewById(R.id.item_receipt_part_code)).getText().toString());
    }
}

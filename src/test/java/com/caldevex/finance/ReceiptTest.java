/*
 * Drives the customer-receipt screens under Robolectric and holds the static helpers shared with
 * PaymentTest. The helpers move through the app as a user would: openList logs in and taps a
 * finance tile, addFromTile and establish open a new voucher and choose its counterparty through
 * pick, and saveAndAudit and detaLine follow the voucher to its detail screen. List rows exist as
 * child views only after layout, so lay runs before every child lookup. Waits poll a condition
 * through StandIn.idleUntil. The tests cover saving and auditing a receipt, refusing a discount or
 * amount that is too large or an amount of zero, editing an unaudited receipt and searching by
 * customer.
 */
package com.caldevex.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caldevex.StandIn;
import com.caldevex.activity.MainActivity;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.activity.model.EstablishReceiptActivity;
import com.caldevex.activity.model.InputTextActivity;
import com.caldevex.activity.model.ReceiptDetaActivity;
import com.caldevex.activity.model.ReconReceiptActivity;
import com.caldevex.hj.R;
import com.caldevex.ui.CustomerDialog;
import com.caldevex.utils.MySelfInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Receipts from customers (收款单). */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {
    @Before
    public void setUp() {
        StandIn.start();
        MySelfInfo.getInstance().setStrXSCode("");
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** Main ▸ 功能 ▸ finance tile i (1 收款单, 2 付款单): the list screen. */
    static Activity openList(int i, Class<? extends Activity> cls) throws Exception {
        // Logs in again on each call, so every helper chain starts from the main screen.
        MainActivity main = StandIn.login("admin", "123456", "8001");
        StandIn.click(main.findViewById(R.id.function_text));
        // The finance tiles are recycler rows, which become children only after lay;
        // ReconciliationTest uses index 0 for reconciliation.
        lay(main.findViewById(R.id.function_finance_recycle)).getChildAt(i).findViewById(R.id.item_function_order_lin).performClick();
        Intent tile = StandIn.next(main);
        // Checking the target class makes the test fail at once if the tiles change order, instead
        // of building the wrong screen.
        assertEquals(cls.getName(), tile.getComponent().getClassName());
        return Robolectric.buildActivity(cls, tile).setup().get();
    }

    /** The list screen's add button (top right image; the text beside it is the search). */
    static Intent addFromTile(int i, Class<? extends Activity> cls, int topLayout) throws Exception {
        Activity list = openList(i, cls);
        ((ViewGroup) list.findViewById(topLayout)).getChildAt(2).performClick();
        return StandIn.next(list);
    }

    /** Types into the open CustomerDialog and picks its first match. */
    static void pick(String who) throws Exception {
        // Uses the most recently shown dialog, so the caller must have just opened a
        // CustomerDialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_customer_edittext)).setText(who);
        final ListView names = d.findViewById(R.id.dialog_customer_listview);
        // Matches load after the text changes; the wait ends as soon as at least one name is
        // listed.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return names.getAdapter() != null && names.getAdapter().getCount() > 0;
            }
        });
        // Clicks position 0 with a freshly built row view, so the first match is chosen even if no
        // row has been laid out.
        names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);
    }

    /** Waits until the first row of a list shows and returns it. */
    static View firstRow(final View list) throws Exception {
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Lays out again on every poll, because rows bound after the last layout are not
                // yet children.
                return lay(list).getChildCount() > 0;
            }
        });
        return ((ViewGroup) list).getChildAt(0);
    }

    /** Lays out a list so that its rows exist as views. */
    static ViewGroup lay(View v) {
        // Exact specs give a fixed box of 1080 by 6000 pixels; only rows that fit inside it become
        // children.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
        return (ViewGroup) v;
    }

    /** Opens the new voucher screen, picks the counterparty in CustomerDialog and waits for its open vouchers' rows. */
    static Activity establish(Class<? extends Activity> cls, Intent intent, String who, String unpaid) throws Exception {
        final Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        // Advances the main looper by two seconds so the screen's start-up work runs before the
        // header is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        // The customer field sits in the recycler's header row, so the list must be laid out
        // before it can be found.
        lay(a.findViewById(R.id.establish_recycle)).findViewById(R.id.head_establish_text_customer).performClick();
        pick(who);
        // The unpaid figure appears once the chosen counterparty's totals arrive; for example, a
        // 360 sale with 100 received shows 260.
        waitText(a, R.id.head_establish_text_unpaid_amount, unpaid);
        // The open vouchers come in their own reply (70099): saving sends only rows that were bound.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one child means the header plus at least one open-voucher row.
                return lay(a.findViewById(R.id.establish_recycle)).getChildCount() > 1;
            }
        });
        return a;
    }

    /**
     * Polls until the view `id` shows exactly `text`; it searches only inside the voucher
     * recycler, so the view must belong to one of its rows, usually the header.
     */
    static void waitText(final Activity a, final int id, final String text) throws Exception {
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView t = lay(a.findViewById(R.id.establish_recycle)).findViewById(id);
                // A null view counts as not shown yet, because the row that holds it may not be
                // bound.
                return t != null && text.equals(t.getText().toString());
            }
        });
    }

    /** Clicks a view inside the voucher list and opens the InputTextActivity it starts with the given text. */
    static InputTextActivity input(Activity a, int id, String text) throws Exception {
        // Robolectric records the started intent without launching it, so the input screen is
        // built from that intent here.
        lay(a.findViewById(R.id.establish_recycle)).findViewById(id).performClick();
        InputTextActivity in = Robolectric.buildActivity(InputTextActivity.class, StandIn.next(a)).setup().get();
        ((EditText) in.findViewById(R.id.input_text_bom_edittext)).setText(text);
        // Saving either hands the text back or refuses with a toast; callers tell these apart by
        // whether a result intent was set.
        StandIn.click(in.findViewById(R.id.input_text_bom_btn_save));
        return in;
    }

    /** A text of the first line (below the header) on a receipt or payment detail screen. */
    static String detaLine(Activity d, int id) {
        ListView lines = d.findViewById(R.id.receipt_deta_listview);
        // When header views are present the adapter counts them first, so position
        // getHeaderViewsCount() is the first real line; a null convertView makes getView build a
        // fresh row.
        return ((TextView) lines.getAdapter().getView(lines.getHeaderViewsCount(), null, lines).findViewById(id)).getText().toString();
    }

    /** Saves and audits, then returns the detail screen it opens. */
    static Intent saveAndAudit(final Activity a) throws Exception {
        StandIn.click(a.findViewById(R.id.establish_buy_btn_save_audit));
        // A one-element array carries the intent out of the anonymous Callable, because the locals
        // it captures must be effectively final.
        final Intent[] next = new Intent[1];
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = StandIn.next(a);
                // Saving and auditing run asynchronously, so the next started intent is polled for
                // instead of being read once.
                return next[0] != null;
            }
        });
        return next[0];
    }

    @Test
    public void receiptAgainstACreditSaleIsSavedAuditedAndLowersTheBalance() throws Exception {
        Intent add = addFromTile(1, ReconReceiptActivity.class, R.id.receipt_tab_toplayout);
        // 宏达汽修厂 owes 260 of the audited credit sale XS-20261201-9001 (360, 100 received).
        Activity est = establish(EstablishReceiptActivity.class, add, "宏达", "260.00");
        // The amount defaults to the whole 260 still owed.
        assertEquals("260.00", ((TextView) est.findViewById(R.id.head_establish_text_input_amount)).getText().toString());

        Intent deta = saveAndAudit(est);
        assertEquals(ReceiptDetaActivity.class.getName(), deta.getComponent().getClassName());
        final ReceiptDetaActivity d = Robolectric.buildActivity(ReceiptDetaActivity.class, deta).setup().get();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The detail is ready once its list has an adapter; the null check covers the case
                // where the layout is not yet in place.
                return d.findViewById(R.id.receipt_deta_listview) != null && ((ListView) d.findViewById(R.id.receipt_deta_listview)).getAdapter() != null;
            }
        });
        // The receipt is already audited, so the bottom audit bar is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.receipt_deta_bom_lin).getVisibility());

        // Opened again for the customer (as ReconciliationDetaActivity 收款 does): nothing is left open.
        Intent again = new Intent().putExtra("CustomerSupplier", "宏达汽修厂");
        final Activity est2 = Robolectric.buildActivity(EstablishReceiptActivity.class, again).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        waitText(est2, R.id.head_establish_text_unpaid_amount, "0.00");
        // Only the header item remains, because 360 minus the earlier 100 minus the 260 just
        // received leaves nothing open.
        assertEquals(1, ((RecyclerView) est2.findViewById(R.id.establish_recycle)).getAdapter().getItemCount());
    }

    @Test
    public void discountAboveTheAmountIsRefused() throws Exception {
        Activity est = establish(EstablishReceiptActivity.class, addFromTile(1, ReconReceiptActivity.class, R.id.receipt_tab_toplayout), "宏达", "260.00");
        // A discount of 300 is above the 260 amount, so the input is refused with a toast.
        InputTextActivity in = input(est, R.id.head_establish_text_input_discount, "300");
        assertEquals("优惠金额不能大于本次金额", ShadowToast.getTextOfLatestToast());
        // A null result intent shows the input screen did not hand the value back.
        assertNull(shadowOf(in).getResultIntent());
    }

    @Test
    public void amountAboveTheUnsettledAmountIsRefused() throws Exception {
        Activity est = establish(EstablishReceiptActivity.class, addFromTile(1, ReconReceiptActivity.class, R.id.receipt_tab_toplayout), "宏达", "260.00");
        // 261 is one more than the 260 unsettled, so the input is refused.
        InputTextActivity in = input(est, R.id.item_establish_payment, "261");
        assertEquals("本次金额不能大于未结金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(in).getResultIntent());
    }

    @Test
    public void newReceiptWithoutAmountIsRefused() throws Exception {
        // No counterparty is picked, so the amount stays at zero when saving.
        Activity est = Robolectric.buildActivity(EstablishReceiptActivity.class, addFromTile(1, ReconReceiptActivity.class, R.id.receipt_tab_toplayout)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        lay(est.findViewById(R.id.establish_recycle));
        StandIn.click(est.findViewById(R.id.establish_buy_btn_save));
        assertEquals("本次金额为0，请重新输入", ShadowToast.getTextOfLatestToast());
        // After the refusal no detail screen is started.
        assertNull(StandIn.next(est));
    }

    @Test
    public void unauditedReceiptOpensFromTheListAndItsEditKeepsTheCustomer() throws Exception {
        Activity list = openList(1, ReconReceiptActivity.class);
        View row = firstRow(list.findViewById(R.id.settlement_list_recycler));
        assertEquals("单据编号：SK-20261206-9001", ((TextView) row.findViewById(R.id.item_receipt_part_code)).getText().toString());
        row.findViewById(R.id.item_settlement_lin).performClick();
        final ReceiptDetaActivity d = Robolectric.buildActivity(ReceiptDetaActivity.class, StandIn.next(list)).setup().get();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A visible bottom bar shows the receipt is unaudited and offers the edit button.
                return d.findViewById(R.id.receipt_deta_bom_lin).getVisibility() == View.VISIBLE;
            }
        });
        // SK-20261206-9001 settles all 350 of its bill, so nothing is left.
        assertEquals("　　余额：0.00", detaLine(d, R.id.item_receipt_deta_balance));
        StandIn.click(d.findViewById(R.id.receipt_deta_bom_edit));
        Activity edit = Robolectric.buildActivity(EstablishReceiptActivity.class, StandIn.next(d)).setup().get();
        // The edit screen fills the header with the receipt's customer.
        waitText(edit, R.id.head_establish_text_customer, "顺风汽车服务");
        lay(edit.findViewById(R.id.establish_recycle)).findViewById(R.id.head_establish_text_customer).performClick();
        // In edit mode the counterparty is fixed: the click only shows a toast and opens no
        // customer dialog.
        assertEquals("编辑不可修改往来单位", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomerDialog);
    }

    @Test
    public void searchShowsTheCustomersReceipts() throws Exception {
        Activity list = openList(1, ReconReceiptActivity.class);
        ((ViewGroup) list.findViewById(R.id.receipt_tab_toplayout)).getChildAt(3).performClick();
        Activity search = Robolectric.buildActivity(ShowFragmentActivity.class, StandIn.next(list)).setup().get();
        StandIn.click(search.findViewById(R.id.search_receipt_customer));
        pick("宏达");
        StandIn.click(search.findViewById(R.id.cqd_parts_query_btn_search));
        Intent found = StandIn.next(search);
        // Receipt search results carry intSelete 14, where payments use 15.
        assertEquals(14, found.getIntExtra("intSelete", 0));
        Activity tab = Robolectric.buildActivity(ShowTabActivity.class, found).setup().get();
        View row = firstRow(tab.findViewById(R.id.settlement_list_recycler));
        assertEquals("单据编号：SK-20261205-9001", ((TextView) row.findViewById(R.id.item_receipt_part_code)).getText().toString());
        // Only one receipt of this customer is listed, so the search does filter by customer.
        assertEquals(1, ((RecyclerView) tab.findViewById(R.id.settlement_list_recycler)).getAdapter().getItemCount());
    }
}

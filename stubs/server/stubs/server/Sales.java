// Stand-in server (not the real ERP service): sales bills (list, detail, save, audit, delete, last sale price).
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Sales extends Area {
    static final String LINES = "MobileDeliveryVoucherDetailListGroup";

    @Override
    String[] codes() { return new String[]{"70201", "70203", "70205", "70209", "70211", "70285"}; }

    @Override
    Object handle(String code, JSONObject m) {
        List<JSONObject> bills = db.table("saleBills");
        JSONObject bill = db.find("saleBills", "VoucherCode", s(m, "VoucherCode"));
        JSONObject r = msg(m);
        switch (code) {
            case "70201": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                List<JSONObject> rows = like(during(audited(bills, m), m, "OccurTime"), m, "VoucherCode", "Customer");
                for (JSONObject b : rows) {
                    if (!given(s(m, "Operator")) || s(m, "Operator").equals(s(b, "Operator")) || s(m, "Operator").equals(s(b, "Sales"))) out.add(without(b, LINES));
                }
                return page(m, sorted(out, "OccurTime", true), "MobileDeliveryVouchersGroup");
            }
            case "70203": {
                if (bill == null) throw new Fail("单据不存在");
                r.putAll(bill);
                contact(r, s(bill, "Customer"));
                return r;
            }
            case "70205": {
                if (!given(s(m, "VoucherCode"))) throw new Fail("缺少单据号");
                if (bill != null && on(bill, "Audited")) throw new Fail("单据已审核，不能修改");
                JSONObject b = bill == null ? new JSONObject(true) : bill;
                b.putAll(without(m, "Code", "RequestID", "MobileDeliveryVoucherDetails"));
                if (!given(s(b, "OccurTime"))) b.put("OccurTime", now());
                if (!given(s(b, "Operator"))) b.put("Operator", s(b, "Sales"));
                b.put("VoucherType", "DeliveryVoucher");
                b.put("Audited", "False");
                b.put("Auditor", "");
                b.put("AuditTime", "");
                if (m.containsKey("MobileDeliveryVoucherDetails")) {
                    JSONArray lines = new JSONArray();
                    for (JSONObject l : rows(m.get("MobileDeliveryVoucherDetails"))) {
                        if (!given(s(l, "VoucherCode"))) l.put("VoucherCode", b.get("VoucherCode"));
                        l.put("SellAmt", r2(d(l, "Quantity") * d(l, "SellPrice")));
                        l.put("PrintAmt", r2(d(l, "Quantity") * d(l, "PrintPrice")));
                        lines.add(l);
                    }
                    b.put(LINES, lines);
                }
                List<JSONObject> lines = rows(b.get(LINES));
                b.put("Quantity", n(sum(lines, "Quantity")));
                b.put("Amount", sum(lines, "SellAmt"));
                b.put("PrintAmt", sum(lines, "PrintAmt"));
                if (bill == null) bills.add(b);
                r.put("VoucherCode", b.get("VoucherCode"));
                return r;
            }
            case "70209": {
                if (bill == null) throw new Fail("单据不存在");
                if (on(bill, "Audited")) throw new Fail("单据已审核");
                for (JSONObject l : rows(bill.get(LINES))) {
                    JSONObject inv = db.find("inventories", "InventoryId", s(l, "InventoryId"));
                    if (inv != null && !on(l, "IsUrgent")) {
                        inv.put("Quantity", n(d(inv, "Quantity") - d(l, "Quantity")));
                        inv.put("DynamicQty", inv.get("Quantity"));
                    }
                }
                bill.put("Audited", "True");
                bill.put("Auditor", db.settings.get("User"));
                bill.put("AuditTime", now());
                Orders.fromBill(db, bill);
                r.put("VoucherCode", bill.get("VoucherCode"));
                return r;
            }
            case "70211": {
                if (bill != null && on(bill, "Audited")) throw new Fail("单据已审核，不能删除");
                db.remove("saleBills", "VoucherCode", s(m, "VoucherCode"));
                return r;
            }
            default: { // 70285: the latest sale of this part, with the highest and lowest price sold at
                JSONObject last = null;
                double max = 0, min = 0;
                for (JSONObject b : bills) {
                    for (JSONObject l : rows(b.get(LINES))) {
                        boolean same = i(m, "InventoryId") != 0 ? s(l, "InventoryId").equals(s(m, "InventoryId"))
                                : eq(java.util.Collections.singletonList(l), m, "ComponentCode", "Brand", "Origin").size() == 1;
                        if (!same) continue;
                        double p = d(l, "SellPrice");
                        if (last == null) { max = p; min = p; }
                        max = Math.max(max, p);
                        min = Math.min(min, p);
                        if (last == null || s(b, "OccurTime").compareTo(s(last, "OccurTime")) > 0) {
                            last = new JSONObject();
                            last.put("OccurTime", b.get("OccurTime"));
                            last.put("SellPrice", p);
                            last.put("CostPrice", l.get("CostPrice"));
                        }
                    }
                }
                if (last == null) throw new Fail("该配件暂无销售记录");
                r.putAll(last);
                r.put("MaxSellPrice", max);
                r.put("MinSellPrice", min);
                return r;
            }
        }
    }
}

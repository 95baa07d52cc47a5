// Stand-in server (not the real ERP service): customer/supplier finance (ledger, reconciliation, receipts, payments).
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Finance extends Area {
    /** Receipt and payment vouchers: table, info key, detail group, request group, detail key, list group, list status key. */
    static final String[] RECEIPTS = {"receipts", "ReceiveVoucherInfo", "MobileReceiveVoucherDetailsGroup", "MobileReceiveDetailsGroup", "ReceiveVoucherDetail", "MobileReceiveVouchersGroup", "Audited"};
    static final String[] PAYMENTS = {"payments", "PayVoucherInfo", "MobilePayVoucherDetailsGroup", "MobilePayDetails", "PayVoucherDetail", "MobilePayVouchersGroup", "SettlementStatus"};

    @Override
    String[] codes() {
        return new String[]{"70001", "70085", "70087", "70089", "70099", "70113", "70091", "70093", "70095", "70115", "70097", "70101", "70103", "70117"};
    }

    /** One entry per audited sales bill (AR) and purchase (AP), paid by cash at once or by audited receipts/payments. */
    List<JSONObject> ledger() {
        Map<String, Double> paid = new HashMap<String, Double>();
        for (String[] k : new String[][]{RECEIPTS, PAYMENTS}) {
            for (JSONObject v : db.table(k[0])) {
                if (!on(v, "Audited")) continue;
                for (JSONObject g : rows(v.get(k[2]))) {
                    JSONObject dt = g.getJSONObject(k[4]);
                    String c = s(dt, "VoucherCode");
                    paid.put(c, (paid.containsKey(c) ? paid.get(c) : 0) + d(dt, "PayAmt"));
                }
            }
        }
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (String t : new String[]{"saleBills", "purchases"}) {
            boolean sale = t.equals("saleBills");
            for (JSONObject b : db.table(t)) {
                if (!on(b, "Audited")) continue;
                JSONObject e = without(b, Sales.LINES);
                String who = sale ? s(b, "Customer") : s(b, "Supplier");
                JSONObject c = db.find("customers", "CustomerSupplier", who);
                e.put("CustomerSupplier", who);
                e.put("CustomerSupplierType", c == null ? "" : c.get("Type"));
                e.put("FinanceType", sale ? "1" : "2");
                e.put("FinanceTypeString", sale ? "应收" : "应付");
                e.put("AR", sale ? d(b, "Amount") : 0);
                e.put("AP", sale ? 0 : d(b, "Amount"));
                boolean credit = s(b, "PayType").equals("挂账") || s(b, "PayType").equals("代收");
                double pay = r2((credit ? 0 : d(b, "Amount")) + (paid.containsKey(s(b, "VoucherCode")) ? paid.get(s(b, "VoucherCode")) : 0));
                e.put("PayAmt", pay);
                e.put("UnpaidAmt", r2(d(b, "Amount") - pay));
                e.put("Balance", e.get("UnpaidAmt"));
                e.put("SettlementStatus", d(b, "Amount") - pay <= 0 ? "1" : "0");
                e.put("Lines", b.get(Sales.LINES));
                out.add(e);
            }
        }
        return sorted(out, "OccurTime", false);
    }

    /** Ledger entries filtered as the reconciliation screens ask; status = the SettlementStatus to keep (null = any). */
    List<JSONObject> entries(JSONObject m, String status) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        int ft = i(m, "FinanceType"), pt = i(m, "PayType");
        for (JSONObject e : like(during(ledger(), m, "OccurTime"), m, "CustomerSupplier", "Sales", "Operator", "Auditor", "VoucherCode")) {
            if (status != null && !status.equals(s(e, "SettlementStatus"))) continue;
            if ((ft == 1 && d(e, "AR") == 0) || (ft == 2 && d(e, "AP") == 0) || (ft >= 3 && !s(e, "PayType").equals("代收"))
                    || (ft == 4 && d(e, "AR") == 0) || (ft == 5 && d(e, "AP") == 0)) continue;
            if ((pt == 1 && !s(e, "PayType").equals("挂账")) || (pt == 2 && !s(e, "PayType").equals("代收"))) continue;
            out.add(e);
        }
        return out;
    }

    static String status(JSONObject m, boolean flip) {
        String st = s(m, "SettlementStatus");
        if (!st.equals("0") && !st.equals("1")) return flip ? "1" : null;
        return flip ? (st.equals("0") ? "1" : "0") : st;
    }

    /** Per customer/supplier totals of the entries. */
    List<JSONObject> perCustomer(List<JSONObject> entries) {
        Map<String, JSONObject> g = new LinkedHashMap<String, JSONObject>();
        for (JSONObject e : entries) {
            String who = s(e, "CustomerSupplier");
            JSONObject f = g.get(who);
            if (f == null) {
                JSONObject c = db.find("customers", "CustomerSupplier", who);
                g.put(who, f = new JSONObject(true));
                f.put("CustomerSupplier", who);
                f.put("CustomerSupplierType", e.get("CustomerSupplierType"));
                for (String k : new String[]{"CreditAmt", "ReconciliationDay", "SettlementDay", "Mobile", "Telephone", "Address"}) f.put(k, c == null ? "" : c.get(k));
                f.put("Contract", c == null ? "" : c.get("Contractor"));
                for (String k : new String[]{"AR", "AP", "ARBalance", "APBalance"}) f.put(k, 0.0);
            }
            f.put("AR", r2(d(f, "AR") + d(e, "AR")));
            f.put("AP", r2(d(f, "AP") + d(e, "AP")));
            String bal = d(e, "AR") > 0 ? "ARBalance" : "APBalance";
            f.put(bal, r2(d(f, bal) + d(e, "UnpaidAmt")));
            f.put("Balance", r2(d(f, "ARBalance") - d(f, "APBalance")));
            f.put("NeedAmount", f.get("ARBalance"));
            f.put("UnpaidAmt", r2(d(f, "ARBalance") + d(f, "APBalance")));
        }
        return new ArrayList<JSONObject>(g.values());
    }

    /** Ledger entries broken into their bill lines. */
    static List<JSONObject> lines(List<JSONObject> entries) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject e : entries) {
            for (JSONObject l : rows(e.get("Lines"))) {
                JSONObject x = without(e, "Lines");
                for (String k : new String[]{"ComponentCode", "ComponentName", "Brand", "Origin", "VehicleMode", "Unit", "Quantity", "SellPrice", "CostPrice", "SellAmt", "IsUrgent"}) x.put(k, l.get(k));
                double cost = r2(d(l, "Quantity") * d(l, "CostPrice"));
                x.put("CostAmt", cost);
                x.put("Profit", String.valueOf(r2(d(l, "SellAmt") - cost)));
                x.put("ProfitRateString", d(l, "SellAmt") == 0 ? "0%" : String.format("%.2f%%", (d(l, "SellAmt") - cost) * 100 / d(l, "SellAmt")));
                out.add(x);
            }
        }
        return out;
    }

    static List<JSONObject> strip(List<JSONObject> in) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject e : in) out.add(without(e, "Lines"));
        return out;
    }

    @Override
    Object handle(String code, JSONObject m) {
        JSONObject r;
        switch (code) {
            case "70001": {
                JSONObject c = db.find("customers", "CustomerSupplier", s(m, "CustomerSupplier"));
                if (c == null) throw new Fail("往来单位不存在");
                JSONObject q = new JSONObject();
                q.put("CustomerSupplier", s(c, "CustomerSupplier"));
                List<JSONObject> f = perCustomer(eq(ledger(), q, "CustomerSupplier"));
                if (f.isEmpty()) f.add(perCustomerEmpty(c));
                return page(m, f, "MobileFinancialsGroup");
            }
            case "70085":
                r = page(m, perCustomer(entries(m, status(m, false))), "MobileFinancialsBillGroup");
                r.put("ElseTotalCount", perCustomer(entries(m, status(m, true))).size());
                return r;
            case "70113": { // the receipt/payment screens read AR/AP as the amount still open
                List<JSONObject> f = perCustomer(entries(m, null));
                for (JSONObject x : f) { x.put("AR", x.get("ARBalance")); x.put("AP", x.get("APBalance")); }
                return page(m, f, "MobileFinancialARAPsGroup");
            }
            case "70087":
                return page(m, lines(entries(m, status(m, false))), "MobileFinancialDetailsGroup");
            case "70089": {
                List<JSONObject> e = entries(m, status(m, false));
                List<JSONObject> rows = strip(on(m, "OrderByDescending") ? sorted(e, "OccurTime", true) : e);
                for (JSONObject x : rows) contact(x, s(x, "CustomerSupplier"));
                r = page(m, rows, "MobileFinancialDetailsCollectGroup");
                r.put("ElseTotalCount", lines(e).size());
                return r;
            }
            case "70099":
                return page(m, strip(entries(m, status(m, false))), "MobileFinancialARAPDetailsGroup");
            default:
                return voucher(code, m, code.equals("70091") || code.equals("70093") || code.equals("70095") || code.equals("70115") ? RECEIPTS : PAYMENTS);
        }
    }

    JSONObject perCustomerEmpty(JSONObject c) {
        JSONObject f = new JSONObject(true);
        f.put("CustomerSupplier", c.get("CustomerSupplier"));
        f.put("CustomerSupplierType", c.get("Type"));
        f.put("CreditAmt", c.get("CreditAmt"));
        f.put("AR", 0);
        f.put("AP", 0);
        f.put("NeedAmount", 0);
        return f;
    }

    /** Receipts (70091 list, 70093 detail, 70095 save, 70115 audit) and payments (70097, 70101, 70103, 70117). */
    JSONObject voucher(String code, JSONObject m, String[] k) {
        List<JSONObject> all = db.table(k[0]);
        JSONObject v = null;
        String vc = m.containsKey(k[1]) ? s(m.getJSONObject(k[1]), "VoucherCode") : s(m, "VoucherCode");
        for (JSONObject x : all) if (s(x.getJSONObject(k[1]), "VoucherCode").equals(vc)) v = x;
        JSONObject r = msg(m);
        if (code.equals("70091") || code.equals("70097")) {
            String st = s(m, k[6]);
            List<JSONObject> kept = new ArrayList<JSONObject>(), rest = new ArrayList<JSONObject>();
            for (JSONObject x : all) {
                JSONObject info = x.getJSONObject(k[1]);
                JSONObject c = db.find("customers", "CustomerSupplier", s(info, "CustomerSupplier"));
                if (like(during(java.util.Collections.singletonList(info), m, "OccurTime"), m, "CustomerSupplier").isEmpty()) continue;
                if (given(s(m, "Type")) && (c == null || !s(c, "Type").equals(s(m, "Type")))) continue;
                boolean keep = !st.matches("[01]") || on(x, "Audited") == st.equals("1");
                (keep ? kept : rest).add(without(x, k[2]));
            }
            r = page(m, sorted(kept, "AuditTime", true), k[5]);
            r.put("ElseTotalCount", st.matches("[01]") ? rest.size() : 0);
            return r;
        }
        if (code.equals("70095") || code.equals("70103")) {
            if (!given(vc)) throw new Fail("缺少单据号");
            if (v != null && on(v, "Audited")) throw new Fail("单据已审核，不能修改");
            JSONObject nv = new JSONObject(true);
            nv.put("Audited", "False");
            nv.put("Auditor", "");
            nv.put("AuditTime", "");
            JSONObject info = without(m.getJSONObject(k[1]), "UpdateFlag");
            if (!given(s(info, "OccurTime"))) info.put("OccurTime", now());
            nv.put(k[1], info);
            nv.put(k[2], m.get(k[3]) == null ? new JSONArray() : m.get(k[3]));
            if (v != null) all.set(all.indexOf(v), nv); else all.add(nv);
            r.put("VoucherCode", vc);
            return r;
        }
        if (v == null) throw new Fail("单据不存在");
        if (code.equals("70115") || code.equals("70117")) {
            if (on(v, "Audited")) throw new Fail("单据已审核");
            v.put("Audited", "True");
            v.put("Auditor", db.settings.get("User"));
            v.put("AuditTime", now());
            return r;
        }
        r.putAll(v); // 70093 / 70101
        return r;
    }
}

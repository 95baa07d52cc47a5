// Stand-in server (not the real ERP service): order fulfilment (picking lines of audited sales bills, shipping).
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Orders extends Area {
    @Override
    String[] codes() { return new String[]{"70071", "70073", "70075", "70077", "70081", "70083", "70905", "70907", "70909"}; }

    /** An audited sales bill becomes an order (Codes = its voucher) with one picking line per bill line (Codes = the part code, SaleNumber = the voucher). */
    static void fromBill(Db db, JSONObject bill) {
        String code = s(bill, "VoucherCode");
        if (db.find("orders", "Codes", code) != null) return;
        JSONObject c = db.find("customers", "CustomerSupplier", s(bill, "Customer"));
        JSONObject o = new JSONObject(true);
        o.put("Codes", code);
        o.put("Customer", bill.get("Customer"));
        o.put("Sales", bill.get("Sales"));
        o.put("Store", bill.get("Customer"));
        o.put("Adrress", c == null ? "" : s(c, "Address"));
        o.put("OcurTime", bill.get("OccurTime"));
        o.put("CreateDate", bill.get("OccurTime"));
        o.put("PayType", bill.get("PayType"));
        o.put("FetchType", bill.get("FetchType"));
        o.put("SaleCounts", bill.get("Quantity"));
        o.put("OrderStatus", 0);
        o.put("IsSend", 0);
        db.table("orders").add(o);
        for (JSONObject l : rows(bill.get(Sales.LINES))) {
            JSONObject p = new JSONObject(true);
            p.put("Id", db.next("dispatchId"));
            p.put("Codes", l.get("ComponentCode"));
            p.put("SaleNumber", code);
            p.put("PurchaseNumber", "");
            p.put("Adrress", o.get("Adrress"));
            p.put("OcurTimes", bill.get("OccurTime"));
            p.put("SaleCounts", l.get("Quantity"));
            p.put("Supplier", s(l, "Supplier"));
            p.put("ComponentName", l.get("ComponentName"));
            p.put("Brand", l.get("Brand"));
            p.put("WareNumber", s(l, "Repository") + "/" + s(l, "Location"));
            p.put("Repository", l.get("Repository"));
            p.put("InventoryId", s(l, "InventoryId"));
            p.put("OriInventoryIds", s(l, "InventoryId"));
            p.put("IsUrgents", on(l, "IsUrgent") ? 1 : 0);
            p.put("OrderStatus", 0);
            p.put("PickUpper", "");
            p.put("PickUpTime", "");
            db.table("dispatch").add(p);
        }
    }

    /** OcurTime digits: yyyy, yyyyMM, yyyyMMdd or two dates (a-b); empty or Typeses "No" = any time. */
    static List<JSONObject> when(List<JSONObject> in, JSONObject m, String field) {
        String t = s(m, "OcurTime").replaceAll("[^0-9]", "");
        if (t.isEmpty() || s(m, "Typeses").equals("No")) return in;
        JSONObject range = new JSONObject();
        range.put("BeginTime", t.length() >= 16 ? t.substring(0, 8) : t);
        String e = t.length() >= 16 ? t.substring(t.length() - 8) : t;
        range.put("EndTime", e.length() == 4 ? e + "1231235959" : e.length() == 6 ? e + "31235959" : e + "235959");
        return during(in, range, field);
    }

    /** The picking lines of an order. */
    List<JSONObject> lines(JSONObject o) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : db.table("dispatch")) if (s(p, "SaleNumber").equals(s(o, "Codes"))) out.add(p);
        return out;
    }

    /** Lists with the per-status counts the tabs show (before the OrderStatus filter), sorted and paged. */
    JSONObject list(JSONObject m, List<JSONObject> rows, String timeField, String group) {
        int[] perStatus = new int[3];
        double sale = 0;
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject r : rows) {
            perStatus[Math.min(2, Math.max(0, i(r, "OrderStatus")))]++;
            sale += d(r, "SaleCounts");
            String st = s(m, "OrderStatus");
            if (!st.matches("[012]") || st.equals(s(r, "OrderStatus"))) out.add(r);
        }
        String sort = s(m, "SortField");
        String f = sort.equals("number") ? "SaleCounts" : sort.equals("supper") ? "Supplier" : sort.equals("pickker") ? "PickUpper" : timeField;
        JSONObject r = page(m, sorted(out, f, !s(m, "Asc").equals("asc")), group);
        r.put("NoCount", perStatus[0]);
        r.put("IngCount", perStatus[1]);
        r.put("EdCount", perStatus[2]);
        r.put("SumCount", rows.size());
        r.put("SaleSumCount", n(sale));
        return r;
    }

    @Override
    Object handle(String code, JSONObject m) {
        JSONObject r = msg(m);
        JSONObject order = db.find("orders", "Codes", s(m, "Codes"));
        switch (code) {
            case "70905": case "70907": { // the old pick lists: urgent / ordinary lines of audited sales bills
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject b : db.table("saleBills")) {
                    if (!on(b, "Audited")) continue;
                    JSONObject c = db.find("customers", "CustomerSupplier", s(b, "Customer"));
                    for (JSONObject l : rows(b.get(Sales.LINES))) {
                        if (on(l, "IsUrgent") != code.equals("70905")) continue;
                        JSONObject x = without(l);
                        for (String f : new String[]{"OccurTime", "FetchType", "PayType"}) x.put(f, b.get(f));
                        for (String f : new String[]{"Address", "Contractor", "Telephone", "Mobile"}) x.put(f, c == null ? "" : c.get(f));
                        if (!x.containsKey("PickStatus")) x.put("PickStatus", "");
                        out.add(x);
                    }
                }
                return page(m, sorted(out, "OccurTime", true), code.equals("70905") ? "MobilePickUrgentVouchersGroup" : "MobilePickDeliveryVouchersGroup");
            }
            case "70909": {
                JSONObject b = db.find("saleBills", "VoucherCode", s(m, "VoucherCode"));
                List<JSONObject> hit = b == null ? new ArrayList<JSONObject>() : eq(rows(b.get(Sales.LINES)), m, "InventoryId", "ComponentCode");
                if (hit.isEmpty()) throw new Fail("配件不存在");
                for (JSONObject l : hit) l.put("PickStatus", s(m, "PickStatus"));
                return r;
            }
            case "70071": {
                List<JSONObject> rows = when(db.table("dispatch"), m, "OcurTimes");
                if (i(m, "IsUrgents") == 1) rows = eq(rows, m, "IsUrgents");
                if (on(m, "IsFind")) rows = like(rows, m, "PurchaseNumber", "SaleNumber", "Adrress", "Brand", "WareNumber");
                if (on(m, "IsFind")) rows = like(rows, m, "Codes");
                return list(m, rows, "OcurTimes", "DispatchGoodsGroupGroup");
            }
            case "70077": {
                List<JSONObject> rows = when(db.table("orders"), m, "OcurTime");
                if (on(m, "IsFind")) { // SaleNumber is the order's code; PurchaseNumber, Brand, WareNumber and Codes match one of its lines
                    List<JSONObject> hit = new ArrayList<JSONObject>();
                    for (JSONObject o : like(rows, m, "Adrress")) if (!like(lines(o), m, "SaleNumber", "PurchaseNumber", "Brand", "WareNumber", "Codes").isEmpty()) hit.add(o);
                    rows = hit;
                }
                return list(m, rows, "OcurTime", "SaleGoodsGroupGroup");
            }
            case "70073": {
                JSONObject p = db.find("dispatch", "Id", s(m, "Id"));
                if (p == null) throw new Fail("拣货记录不存在");
                String user = db.settings.getString("User");
                if (given(s(p, "PickUpper")) && !s(p, "PickUpper").equals(user)) { // another user's pick
                    r.put("Id", 0);
                    r.put("ErrMsg", "您没有权限修改他人状态");
                    return r;
                }
                p.put("PickUpper", i(m, "OrderStatus") == 0 ? "" : user);
                p.put("OrderStatus", i(m, "OrderStatus"));
                p.put("PickUpTime", i(m, "OrderStatus") == 0 ? "" : now());
                JSONObject o = db.find("orders", "Codes", s(p, "SaleNumber"));
                if (o != null) { // the order is picked when all its lines are, in progress when any is
                    int lo = 2, hi = 0;
                    for (JSONObject x : lines(o)) { lo = Math.min(lo, i(x, "OrderStatus")); hi = Math.max(hi, i(x, "OrderStatus")); }
                    o.put("OrderStatus", lo == 2 ? 2 : hi > 0 ? 1 : 0);
                }
                r.put("Id", p.get("Id"));
                return r;
            }
            case "70075": {
                if (order == null) throw new Fail("订单不存在");
                r.putAll(order);
                JSONArray lines = new JSONArray();
                for (JSONObject p : lines(order)) {
                    JSONObject x = without(p);
                    x.put("IsUrgent", i(p, "IsUrgents") == 1 ? "True" : "False");
                    lines.add(x);
                }
                r.put("InfoGoodsGroupGroup", lines);
                return r;
            }
            case "70081": {
                if (order == null) throw new Fail("订单不存在");
                order.putAll(without(m, "Code", "RequestID", "Codes"));
                order.put("Shipped", true);
                r.put("Id", db.table("orders").indexOf(order) + 1);
                return r;
            }
            default: { // 70083: "" Codes = nothing shipped yet
                if (order == null) throw new Fail("订单不存在");
                JSONObject c = db.find("customers", "CustomerSupplier", s(order, "Customer"));
                for (String k : new String[]{"LogisticsName", "LogisNo", "JpgUrl", "SendTime", "IsSend"}) r.put(k, order.get(k));
                r.put("Codes", order.containsKey("Shipped") ? order.get("Codes") : "");
                r.put("Address", order.get("Adrress"));
                r.put("Contractor", c == null ? "" : c.get("Contractor"));
                r.put("Telephone", c == null ? "" : c.get("Mobile"));
                String picker = "";
                for (JSONObject p : lines(order)) if (given(s(p, "PickUpper"))) picker = s(p, "PickUpper");
                r.put("PickUpper", picker);
                return r;
            }
        }
    }
}

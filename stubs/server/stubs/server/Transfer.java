// Stand-in server (not the real ERP service): stocktakes ("PD", 70119/70321-70329) and transfers ("YK", 70341-70349).
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class Transfer extends Area {
    /** table, request list key, detail group, list group */
    static final String[] PD = {"stocktakes", "MobileVerificationLists", "MobileVerificationDetailssGroup", "MobileVerificationVouchersGroup"};
    static final String[] YK = {"transfers", "MobileTransferLists", "MobileTransferDetailsGroup", "MobileTransferVouchersGroup"};

    @Override
    String[] codes() { return new String[]{"70119", "70321", "70323", "70325", "70327", "70329", "70341", "70343", "70345", "70347", "70349"}; }

    /** Inventory ids in an unaudited stocktake; Stock shows them as Locked. */
    static Set<String> locked(Db db) {
        Set<String> ids = new HashSet<String>();
        for (JSONObject v : db.table(PD[0])) if (!on(v, "Audited")) for (JSONObject l : rows(v.get(PD[2]))) ids.add(s(l, "InventoryId"));
        return ids;
    }

    @Override
    Object handle(String code, JSONObject m) {
        if (code.equals("70119")) return changed(m);
        String[] k = code.compareTo("70341") < 0 ? PD : YK;
        boolean pd = k == PD;
        List<JSONObject> all = db.table(k[0]);
        JSONObject v = db.find(k[0], "VoucherCode", s(m, "VoucherCode"));
        JSONObject r = msg(m);
        switch (code.substring(3)) {
            case "21": case "41": {
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject x : like(during(audited(all, m), m, "OccurTime"), m, "VoucherCode", "Operator")) out.add(without(x, k[2]));
                return page(m, sorted(out, "OccurTime", true), k[3]);
            }
            case "23": case "43":
                if (v == null) throw new Fail("单据不存在");
                r.putAll(v);
                return r;
            case "25": case "45": {
                if (!given(s(m, "VoucherCode"))) throw new Fail("缺少单据号");
                if (v != null && on(v, "Audited")) throw new Fail("单据已审核，不能修改");
                if (v == null) {
                    all.add(v = new JSONObject(true));
                    v.put("Audited", "False");
                    v.put("Auditor", "");
                    v.put("AuditTime", "");
                    v.put("Memo", "");
                    v.put("PrintTimes", 0);
                }
                v.putAll(without(m, "Code", "RequestID", "Flag", k[1], "TransferLists"));
                if (!given(s(v, "Operator"))) v.put("Operator", given(s(v, "Sales")) ? s(v, "Sales") : db.settings.get("User"));
                Object list = m.containsKey(k[1]) ? m.get(k[1]) : m.get("TransferLists");
                if (list != null) v.put(k[2], list);
                double q = 0, amt = 0;
                for (JSONObject l : rows(v.get(k[2]))) {
                    double diff = d(l, "VerifyQty") - d(l, "Quantity");
                    q += pd ? diff : d(l, "TransferQty");
                    amt += diff * d(l, "CostPrice");
                }
                if (pd) { v.put("DiffQty", n(q)); v.put("DiffAmt", n(amt)); } else v.put("Quantity", n(q));
                r.put("VoucherCode", v.get("VoucherCode"));
                return r;
            }
            case "27": case "47": {
                if (v == null) throw new Fail("单据不存在");
                if (on(v, "Audited")) throw new Fail("单据已审核");
                for (JSONObject l : rows(v.get(k[2]))) {
                    JSONObject inv = db.find("inventories", "InventoryId", s(l, "InventoryId"));
                    if (inv == null) continue;
                    if (pd) {
                        inv.put("Quantity", n(d(l, "VerifyQty")));
                        if (given(s(l, "Location"))) inv.put("Location", l.get("Location"));
                    } else {
                        move(inv, l);
                    }
                    inv.put("DynamicQty", inv.get("Quantity"));
                }
                v.put("Audited", "True");
                v.put("Auditor", db.settings.get("User"));
                v.put("AuditTime", now());
                return r;
            }
            default: // 29 / 49
                if (v != null && on(v, "Audited")) throw new Fail("单据已审核，不能删除");
                db.remove(k[0], "VoucherCode", s(m, "VoucherCode"));
                return r;
        }
    }

    /** Moves TransferQty of the row to the line's Repository/Location, onto the same part there or a new stock row. */
    void move(JSONObject inv, JSONObject l) {
        double q = d(l, "TransferQty");
        inv.put("Quantity", n(d(inv, "Quantity") - q));
        String repo = given(s(l, "Repository")) ? s(l, "Repository") : s(inv, "Repository");
        String loc = given(s(l, "Location")) ? s(l, "Location") : s(inv, "Location");
        JSONObject to = null;
        long max = 0;
        for (JSONObject x : db.table("inventories")) {
            max = Math.max(max, (long) d(x, "InventoryId"));
            if (x != inv && s(x, "ComponentCode").equals(s(inv, "ComponentCode")) && s(x, "Brand").equals(s(inv, "Brand"))
                    && s(x, "Origin").equals(s(inv, "Origin")) && s(x, "Repository").equals(repo) && s(x, "Location").equals(loc)) to = x;
        }
        if (to == null) {
            to = without(inv);
            to.put("InventoryId", max + 1);
            to.put("Repository", repo);
            to.put("Location", loc);
            to.put("Quantity", 0);
            db.table("inventories").add(to);
        }
        to.put("Quantity", n(d(to, "Quantity") + q));
        to.put("DynamicQty", to.get("Quantity"));
    }

    /** 70119: stock rows of the Repository touched by any bill (or put in) within BeginTime..EndTime. */
    JSONObject changed(JSONObject m) {
        Set<String> ids = new HashSet<String>();
        for (String t : new String[]{"saleBills", "purchases", PD[0], YK[0]}) {
            for (JSONObject b : during(db.table(t), m, "OccurTime")) {
                for (String g : new String[]{Sales.LINES, PD[2], YK[2]}) for (JSONObject l : rows(b.get(g))) ids.add(s(l, "InventoryId"));
            }
        }
        for (JSONObject x : during(db.table("inventories"), m, "PutinTime")) ids.add(s(x, "InventoryId"));
        Set<String> lock = locked(db);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject x : eq(db.table("inventories"), m, "Repository")) {
            if (!ids.contains(s(x, "InventoryId"))) continue;
            JSONObject c = without(x);
            c.put("Locked", lock.contains(s(x, "InventoryId")) ? "True" : "False");
            c.put("DynamicQty", x.get("Quantity"));
            out.add(c);
        }
        JSONObject r = msg(m);
        r.put("MobileUpdatedInventoriesGroup", new JSONArray(new ArrayList<Object>(out)));
        r.put("TotalCount", out.size());
        return r;
    }
}

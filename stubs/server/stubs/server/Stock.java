// Stand-in server (not the real ERP service): stock, union stock, dictionaries, warehouses and locations.
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Stock extends Area {
    static final String[] SEARCH = {"ComponentCode", "ComponentName", "Origin", "Brand", "VehicleBrand", "VehicleMode", "Location", "Repository", "Supplier"};

    @Override
    String[] codes() { return new String[]{"70303", "70301", "70307", "70621", "70053", "70707", "70715", "70059", "70055"}; }

    /** Stock rows matching the search fields; FilterZero drops empty rows. */
    static List<JSONObject> search(List<JSONObject> all, JSONObject m) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        // an InventoryId names one stock row, whatever its warehouse or other fields now hold
        List<JSONObject> rows = i(m, "InventoryId") > 0 ? all : like(all, m, SEARCH);
        for (JSONObject r : eq(rows, m, "InventoryId", "ComponentId")) {
            if (!on(m, "FilterZero") || d(r, "Quantity") > 0) out.add(r);
        }
        return out;
    }

    /** What saved, unaudited bills take from a stock row: sales lines (not urgent ones) and transfers out. */
    double taken(String id) {
        double q = 0;
        for (JSONObject b : db.table("saleBills")) {
            if (!on(b, "Audited")) for (JSONObject l : rows(b.get(Sales.LINES))) if (id.equals(s(l, "InventoryId")) && !on(l, "IsUrgent")) q += d(l, "Quantity");
        }
        for (JSONObject v : db.table(Transfer.YK[0])) {
            if (!on(v, "Audited")) for (JSONObject l : rows(v.get(Transfer.YK[2]))) if (id.equals(s(l, "InventoryId"))) q += d(l, "TransferQty");
        }
        return q;
    }

    @Override
    Object handle(String code, JSONObject m) {
        List<JSONObject> inv = db.table("inventories");
        switch (code) {
            case "70303":
                java.util.Set<String> lock = Transfer.locked(db);
                for (JSONObject r : inv) {
                    r.put("DynamicQty", n(d(r, "Quantity") - taken(s(r, "InventoryId"))));
                    r.put("Locked", lock.contains(s(r, "InventoryId")) ? "True" : "False");
                }
                return page(m, search(inv, m), "MobileInventoriesGroup");
            case "70621":
                return page(m, search(db.table("unionInventories"), m), "MobileUnionInventoriesGroup");
            case "70059": { // stock not yet put on the shop shelf
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject r : search(inv, m)) if (!given(s(r, "MallInventoryId"))) out.add(r);
                return page(m, out, "MobileInventoriesGroup");
            }
            case "70055": {
                JSONObject r = db.find("inventories", "InventoryId", s(m, "InventoryShelvesId"));
                if (r == null) throw new Fail("库存不存在");
                r.put("MallInventoryId", s(m, "MallInventoryId"));
                return msg(m);
            }
            case "70307": {
                JSONObject r = db.find("inventories", "InventoryId", s(m, "InventoryId"));
                if (r == null) throw new Fail("库存不存在");
                r.putAll(without(m, "Code", "RequestID", "InventoryId"));
                r.put("DynamicQty", r.get("Quantity"));
                return msg(m);
            }
            case "70301": { // sums per part over all warehouses
                Map<String, JSONObject> sums = new LinkedHashMap<String, JSONObject>();
                for (JSONObject r : search(inv, m)) {
                    String k = s(r, "ComponentCode") + "|" + s(r, "Brand") + "|" + s(r, "Origin");
                    JSONObject g = sums.get(k);
                    if (g == null) {
                        sums.put(k, g = without(r, "InventoryId", "Repository", "Location", "Quantity", "DynamicQty"));
                        g.put("Quantity", 0);
                        g.put("Amount", 0);
                    }
                    g.put("Quantity", n(d(g, "Quantity") + d(r, "Quantity")));
                    g.put("DynamicQty", g.get("Quantity"));
                    g.put("Amount", n(d(g, "Amount") + d(r, "Quantity") * d(r, "CostPrice")));
                }
                return page(m, new ArrayList<JSONObject>(sums.values()), "MobileSumInventoriesGroup");
            }
            case "70053":
                return page(m, eq(db.table("dicts"), m, "Key"), "MobileDictsWEBGroup");
            case "70707":
                return page(m, db.table("repositories"), "MobileRepositoryListGroup");
            default: // 70715
                return page(m, eq(db.table("locations"), m, "Repository"), "MobileLocationsGroup");
        }
    }
}

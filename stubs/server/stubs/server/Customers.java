// Stand-in server (not the real ERP service): customers/suppliers and logistics companies.
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Customers extends Area {
    @Override
    String[] codes() { return new String[]{"70023", "70021", "70033", "70031"}; }

    @Override
    Object handle(String code, JSONObject m) {
        boolean cust = code.equals("70023") || code.equals("70021");
        String table = cust ? "customers" : "logistics", key = cust ? "CustomerSupplier" : "Logistic";
        if (code.equals("70023")) {
            return page(m, eq(like(db.table(table), m, key, "Province", "City", "County"), m, "Type"), "MobileCustomerSupplierListGroup");
        }
        if (code.equals("70033")) {
            List<JSONObject> out = new ArrayList<JSONObject>();
            for (JSONObject r : like(db.table(table), m, key, "Province", "City", "County")) {
                String st = s(m, "Status");
                if (!(st.equals("0") || st.equals("1")) || st.equals(s(r, "Status"))) out.add(r);
            }
            return page(m, out, "MobileLogisticsListGroup");
        }
        // 70021 / 70031: UpdateFlag 0 adds, 1 edits the row named by OriCustomerSupplier / OriLogistic
        if (!given(s(m, key))) throw new Fail("名称不能为空");
        JSONObject row = without(m, "Code", "RequestID", "UpdateFlag", "Ori" + key);
        JSONObject old = db.find(table, key, on(m, "UpdateFlag") ? s(m, "Ori" + key) : s(m, key));
        if (on(m, "UpdateFlag")) {
            if (old == null) throw new Fail("记录不存在");
            JSONObject clash = db.find(table, key, s(m, key));
            if (clash != null && clash != old) throw new Fail(s(m, key) + " 已存在");
            old.putAll(row);
        } else {
            if (old != null) throw new Fail(s(m, key) + " 已存在");
            db.table(table).add(row);
        }
        return msg(m);
    }
}

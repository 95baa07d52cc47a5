// Stand-in server (not the real ERP service): sales reports summed from the stored audited sales bills.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Reports extends Area {
    @Override
    String[] codes() { return new String[]{"70207", "70213", "70061", "70063", "70067"}; }

    /** Audited sales bills inside BeginTime..EndTime. */
    List<JSONObject> sold(JSONObject m) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject b : during(db.table("saleBills"), m, "OccurTime")) if (on(b, "Audited")) out.add(b);
        return out;
    }

    static final String[][] PAY = {{"挂账", "GZAmount"}, {"现金", "Money"}, {"代收", "DSAmount"}, {"微信", "WXAmount"}, {"支付宝", "ZFBAmount"},
            {"转账", "ZZAmount"}, {"汇款", "HKAmount"}, {"刷卡", "SKAmount"}, {"支票", "ZPAmount"}, {"汇票", "HPAmount"}};

    /** 70061 year "yyyy" (per month), 70063 month "yyyyMM" / 70067 day "yyyyMMdd" or range "a-b" (per day): sales, cost, profit. */
    JSONObject gross(String code, JSONObject m) {
        String t = s(m, "OcurTime").replaceAll("[^0-9]", "");
        String b = t.length() >= 16 ? t.substring(0, 8) : t, e = t.length() >= 16 ? t.substring(t.length() - 8) : t;
        JSONObject range = new JSONObject();
        range.put("BeginTime", (b + "0101").substring(0, 8) + "000000");
        range.put("EndTime", (e + "1231").substring(0, 8) + "235959");
        if (e.length() == 6) range.put("EndTime", java.time.YearMonth.of(Integer.parseInt(e.substring(0, 4)), Integer.parseInt(e.substring(4))).atEndOfMonth().toString().replace("-", "") + "235959");
        boolean year = code.equals("70061");
        Map<String, Double> groups = new LinkedHashMap<String, Double>();
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd");
        java.time.LocalDate d0 = java.time.LocalDate.parse(s(range, "BeginTime").substring(0, 8), f), d1 = java.time.LocalDate.parse(s(range, "EndTime").substring(0, 8), f);
        for (java.time.LocalDate x = d0; !x.isAfter(d1); x = year ? x.plusMonths(1) : x.plusDays(1)) groups.put(year ? "" + x.getMonthValue() : x.getMonthValue() + "-" + x.getDayOfMonth(), 0.0);
        JSONObject r = msg(m);
        double amt = 0, cost = 0;
        Map<String, Double> amountByPayType = new LinkedHashMap<String, Double>();
        Map<String, Integer> billsByPayType = new LinkedHashMap<String, Integer>();
        for (JSONObject bill : sold(range)) {
            double c = 0;
            for (JSONObject l : rows(bill.get(Sales.LINES))) c += d(l, "Quantity") * d(l, "CostPrice");
            amt += d(bill, "Amount");
            cost += c;
            String oc = s(bill, "OccurTime");
            String k = year ? "" + Integer.parseInt(oc.substring(4, 6)) : Integer.parseInt(oc.substring(4, 6)) + "-" + Integer.parseInt(oc.substring(6, 8));
            groups.put(k, groups.get(k) + d(bill, "Amount") - c);
            amountByPayType.put(s(bill, "PayType"), (amountByPayType.containsKey(s(bill, "PayType")) ? amountByPayType.get(s(bill, "PayType")) : 0) + d(bill, "Amount"));
            billsByPayType.put(s(bill, "PayType"), (billsByPayType.containsKey(s(bill, "PayType")) ? billsByPayType.get(s(bill, "PayType")) : 0) + 1);
        }
        r.put("Amount", r2(amt));
        r.put("CostAmt", r2(cost));
        r.put("Count_ProfitLv", amt == 0 ? "0%" : String.format("%.2f%%", (amt - cost) * 100 / amt));
        // one payment type as "name|bills|amount|share of sales"; the screen reads the amount and the share
        for (String[] p : PAY) {
            double a = amountByPayType.containsKey(p[0]) ? amountByPayType.get(p[0]) : 0;
            r.put(p[1], p[0] + "|" + (billsByPayType.containsKey(p[0]) ? billsByPayType.get(p[0]) : 0) + "|" + r2(a) + "|" + (amt == 0 ? "0%" : String.format("%.2f%%", a * 100 / amt)));
        }
        JSONArray g = new JSONArray();
        for (Map.Entry<String, Double> x : groups.entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put("monthNumber", x.getKey());
            o.put(year ? "monthProfit" : "dayProfit", r2(x.getValue()));
            g.add(o);
        }
        r.put(year ? "YearProfitGroupGroup" : "MonthProfitGroupGroup", g);
        return r;
    }

    @Override
    Object handle(String code, JSONObject m) {
        if (code.startsWith("7006")) return gross(code, m);
        JSONObject r = msg(m);
        if (code.equals("70207")) { // one user's takings: all, invoiced, collected (not on account), cash
            double amt = 0, charge = 0, coll = 0, cash = 0;
            for (JSONObject b : sold(m)) {
                if (given(s(m, "Operator")) && !s(m, "Operator").equals(s(b, "Operator")) && !s(m, "Operator").equals(s(b, "Sales"))) continue;
                double a = d(b, "Amount");
                amt += a;
                if (given(s(b, "ReceiptType")) && !s(b, "ReceiptType").equals("不开票")) charge += a;
                if (!s(b, "PayType").equals("挂账")) coll += a;
                if (s(b, "PayType").equals("现金")) cash += a;
            }
            r.put("Amount", r2(amt));
            r.put("ChargeAmt", r2(charge));
            r.put("CollectionAmt", r2(coll));
            r.put("CashAmt", r2(cash));
            return r;
        }
        // 70213, store-wide: QueryType 0 = one group per month of the range, 2 = one group per salesperson (largest first)
        Map<String, Double> groups = new LinkedHashMap<String, Double>();
        boolean byUser = i(m, "QueryType") == 2;
        if (!byUser) {
            long b = time(m, "BeginTime") / 100000000, e = time(m, "EndTime") / 100000000;
            for (long ym = b; ym <= e && b > 0; ym = ym % 100 == 12 ? ym + 89 : ym + 1) groups.put(ym / 100 + "-" + String.format("%02d", ym % 100), 0.0);
        }
        for (JSONObject bill : sold(m)) {
            String oc = s(bill, "OccurTime");
            String k = byUser ? s(bill, "Operator") : oc.substring(0, 4) + "-" + oc.substring(4, 6);
            groups.put(k, (groups.containsKey(k) ? groups.get(k) : 0) + d(bill, "Amount"));
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Map.Entry<String, Double> g : groups.entrySet()) {
            JSONObject x = new JSONObject(true);
            x.put(byUser ? "Operator" : "MonthDate", g.getKey());
            x.put("Amount", r2(g.getValue()));
            rows.add(x);
        }
        if (byUser) rows = sortedByAmount(rows);
        r.put("MobileDeliveryVouchersStatisticsGroup", new JSONArray(new ArrayList<Object>(rows)));
        return r;
    }

    static List<JSONObject> sortedByAmount(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<JSONObject>(rows);
        java.util.Collections.sort(out, new java.util.Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) { return Double.compare(d(b, "Amount"), d(a, "Amount")); }
        });
        return out;
    }
}

// Stand-in server (not the real ERP/shop/catalogue back ends): base of the request handlers, with the shared filter/page helpers.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/** One area answers a set of codes; handle() returns the reply body part (ERP: the Message object). */
abstract class Area {
    Db db;

    abstract String[] codes();

    abstract Object handle(String code, JSONObject m);

    /** A refused request; the server turns it into the error shape of the API asked. */
    static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    static String s(JSONObject o, String k) {
        Object v = o == null ? null : o.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    static double d(JSONObject o, String k) {
        try { return Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static int i(JSONObject o, String k) { return (int) d(o, k); }

    static long time(JSONObject o, String k) {
        String v = s(o, k).replaceAll("[^0-9]", "");
        return v.isEmpty() ? 0 : Long.parseLong((v + "00000000000000").substring(0, 14));
    }

    /** 1, "1", true, "True" */
    static boolean on(JSONObject o, String k) {
        String v = s(o, k);
        return v.equals("1") || v.equalsIgnoreCase("true");
    }

    static String now() { return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()); }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    /** A whole number as a long (for int fields such as Quantity), else rounded to cents. */
    static Object n(double v) { return v == Math.rint(v) ? (Object) (long) v : (Object) r2(v); }

    /** A reply Message that echoes Code and RequestID. */
    static JSONObject msg(JSONObject m) {
        JSONObject r = new JSONObject(true);
        r.put("Code", m.get("Code"));
        if (m.containsKey("RequestID")) r.put("RequestID", m.get("RequestID"));
        return r;
    }

    static boolean given(String v) { return !v.isEmpty() && !v.equals("全部"); }

    /** Keeps rows whose field contains the request's value, for each key the request fills. */
    static List<JSONObject> like(List<JSONObject> in, JSONObject m, String... keys) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        outer:
        for (JSONObject r : in) {
            for (String k : keys) if (given(s(m, k)) && !s(r, k).contains(s(m, k))) continue outer;
            out.add(r);
        }
        return out;
    }

    /** Keeps rows whose field equals the request's value, for each key the request fills (0 = unset). */
    static List<JSONObject> eq(List<JSONObject> in, JSONObject m, String... keys) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        outer:
        for (JSONObject r : in) {
            for (String k : keys) {
                String v = s(m, k);
                if (given(v) && !v.equals("0") && !v.equals(s(r, k))) continue outer;
            }
            out.add(r);
        }
        return out;
    }

    /** Keeps rows whose time field lies in the request's BeginTime..EndTime (unset ends are open). */
    static List<JSONObject> during(List<JSONObject> in, JSONObject m, String field) {
        long b = time(m, "BeginTime"), e = time(m, "EndTime");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject r : in) {
            long t = time(r, field);
            if ((b == 0 || t >= b) && (e == 0 || t <= e)) out.add(r);
        }
        return out;
    }

    /** Audited 0 = pending, 1 = audited, anything else = all. */
    static List<JSONObject> audited(List<JSONObject> in, JSONObject m) {
        String a = s(m, "Audited");
        if (!a.equals("0") && !a.equals("1")) return in;
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject r : in) if (on(r, "Audited") == a.equals("1")) out.add(r);
        return out;
    }

    static List<JSONObject> sorted(List<JSONObject> in, final String field, final boolean desc) {
        List<JSONObject> out = new ArrayList<JSONObject>(in);
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = s(a, field).compareTo(s(b, field));
                return desc ? -c : c;
            }
        });
        return out;
    }

    /** The page asked (Page from 0, CountPerPage; none = all) under the group key, with TotalCount. */
    static JSONObject page(JSONObject m, List<JSONObject> rows, String group) {
        JSONObject r = msg(m);
        int per = i(m, "CountPerPage"), pg = Math.max(0, i(m, "Page"));
        List<JSONObject> part = rows;
        if (per > 0) part = rows.subList(Math.min(rows.size(), pg * per), Math.min(rows.size(), pg * per + per));
        r.put(group, new JSONArray(new ArrayList<Object>(part)));
        r.put("Page", pg);
        r.put("TotalCount", rows.size());
        return r;
    }

    /** A copy of the row without the named keys (e.g. its detail lines in a list reply). */
    static JSONObject without(JSONObject row, String... keys) {
        JSONObject c = new JSONObject(true);
        c.putAll(row);
        for (String k : keys) c.remove(k);
        return c;
    }

    static List<JSONObject> rows(Object arr) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        if (arr instanceof List) for (Object o : (List<?>) arr) out.add((JSONObject) o);
        return out;
    }

    static double sum(List<JSONObject> in, String field) {
        double t = 0;
        for (JSONObject r : in) t += d(r, field);
        return r2(t);
    }

    /** Puts the customer's contact person and mobile on a row, as the bill screens read them. */
    void contact(JSONObject row, String customer) {
        JSONObject c = db.find("customers", "CustomerSupplier", customer);
        if (c != null) { row.put("Contractor", c.get("Contractor")); row.put("Mobile", c.get("Mobile")); }
    }
}

// Stand-in server (not the real ERP/shop/catalogue back ends): the in-memory tables, seeded from /standin-data.json.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Tables are lists of JSONObjects keyed by the top-level array names of the data file. */
class Db {
    private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
    private final Map<String, Integer> serials = new HashMap<String, Integer>();
    final JSONObject settings = new JSONObject();

    Db() {
        JSONObject data = JSON.parseObject(read("/standin-data.json"));
        for (String name : data.keySet()) {
            Object v = data.get(name);
            if (v instanceof JSONArray) {
                List<JSONObject> rows = table(name);
                for (Object o : (JSONArray) v) rows.add((JSONObject) o);
            } else if (v instanceof JSONObject) {
                settings.put(name, v);
            }
        }
    }

    static String read(String res) {
        return new String(bytes(res), StandardCharsets.UTF_8);
    }

    static byte[] bytes(String res) {
        try {
            InputStream in = Db.class.getResourceAsStream(res);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + res, e);
        }
    }

    List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) tables.put(name, rows = new ArrayList<JSONObject>());
        return rows;
    }

    JSONObject find(String table, String key, Object value) {
        for (JSONObject r : table(table)) if (String.valueOf(value).equals(r.getString(key))) return r;
        return null;
    }

    boolean remove(String table, String key, Object value) {
        boolean any = false;
        for (Iterator<JSONObject> it = table(table).iterator(); it.hasNext(); ) {
            if (String.valueOf(value).equals(it.next().getString(key))) { it.remove(); any = true; }
        }
        return any;
    }

    /** Replaces the row with the same key value, or appends. */
    void put(String table, String key, JSONObject row) {
        JSONObject old = find(table, key, row.get(key));
        if (old != null) table(table).set(table(table).indexOf(old), row); else table(table).add(row);
    }

    int next(String counter) {
        Integer n = serials.get(counter);
        n = n == null ? 1 : n + 1;
        serials.put(counter, n);
        return n;
    }
}

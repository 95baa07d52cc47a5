// Stand-in server for the three back ends the app calls (ERP service, EPC catalogue API, shop server);
// the real services are not rebuilt: every reply is computed from in-memory data seeded from /standin-data.json.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * POST /ERPService.svc/DoService {"Message":{"Code":..}} -> {"Message":{..}} (errors in Message.ErrorMessage);
 * POST /api/&lt;code&gt; {"data":{..}} -> {"result":{..},"code":..,"messasge":..} (pictures 610001/620001: the image's bytes);
 * POST /&lt;shop path&gt; {..} -> {"result":"1","datas":..,"message":..}.
 */
public class StandInServer {
    private final HttpServer http;
    private final Db db = new Db();
    /** ERP codes ("70901"), catalogue codes ("api/123021") and shop paths ("dealer/myShop") -> area. */
    private final Map<String, Area> routes = new HashMap<String, Area>();

    private StandInServer(int port) throws IOException {
        for (Area a : new Area[]{new Login(), new Sales(), new Stock(), new Customers(), new Reports(),
                new Finance(), new Orders(), new Transfer(), new Shop(), new Epc()}) {
            a.db = db;
            for (String c : a.codes()) routes.put(c, a);
        }
        for (com.alibaba.fastjson.JSONObject b : db.table("saleBills")) if (Area.on(b, "Audited")) Orders.fromBill(db, b);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                byte[] out;
                Object res = null;
                try {
                    res = answer(ex.getRequestURI().getPath(), read(ex.getRequestBody()));
                    out = res instanceof byte[] ? (byte[]) res : ((String) res).getBytes(StandardCharsets.UTF_8);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = ("{\"Message\":{\"ErrorMessage\":{\"ErrCode\":\"9999\",\"ErrMsg\":\"" + e + "\"}}}").getBytes(StandardCharsets.UTF_8);
                }
                ex.getResponseHeaders().set("Content-Type", res instanceof byte[] ? "image/png" : "application/json;charset=utf-8");
                ex.sendResponseHeaders(200, out.length);
                OutputStream os = ex.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        http.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on http://127.0.0.1:" + s.port() + "/");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private synchronized Object answer(String path, String body) {
        // the shop may be reached under a "shop/" prefix: the JDK server refuses paths starting with "//", which the share path gives
        String p = path.replaceAll("^/+", "").replaceAll("^shop/+", "");
        if (p.equals("ERPService.svc/DoService")) {
            JSONObject m = (JSONObject) caps(JSON.parseObject(body).get("Message"));
            String code = Area.s(m, "Code");
            JSONObject reply;
            try {
                Area a = routes.get(code);
                if (a == null) throw new Area.Fail("未知的业务编号 " + code);
                reply = (JSONObject) a.handle(code, m);
            } catch (Area.Fail f) {
                reply = Area.msg(m);
                JSONObject err = new JSONObject(true);
                err.put("ErrCode", "1");
                err.put("ErrMsg", f.getMessage());
                reply.put("ErrorMessage", err);
            }
            return wrap("Message", reply).toJSONString();
        }
        boolean epc = p.startsWith("api/");
        Area a = routes.get(p);
        JSONObject reply = new JSONObject(true);
        try {
            if (a == null) throw new Area.Fail("not found: " + p);
            JSONObject req = p.equals("upload/uploadFile") ? new JSONObject() : JSON.parseObject(body);
            Object res = a.handle(p, epc ? req.getJSONObject("data") : req);
            if (res instanceof byte[]) return res;
            reply.put("result", epc ? res : "1");
            if (epc) reply.put("code", 0); else reply.put("datas", res);
            reply.put(epc ? "messasge" : "message", "成功");
        } catch (Area.Fail f) {
            reply.put("result", epc ? null : "-1");
            if (epc) reply.put("code", 1);
            reply.put(epc ? "messasge" : "message", f.getMessage());
        }
        return JSON.toJSONString(reply, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue);
    }

    private static JSONObject wrap(String key, Object v) {
        JSONObject o = new JSONObject(true);
        o.put(key, v);
        return o;
    }

    /** ERP keys are capitalised ("type" -> "Type") so handlers read one spelling. */
    private static Object caps(Object v) {
        if (v instanceof JSONObject) {
            JSONObject o = new JSONObject(true);
            for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) {
                String k = e.getKey();
                o.put(k.isEmpty() ? k : Character.toUpperCase(k.charAt(0)) + k.substring(1), caps(e.getValue()));
            }
            return o;
        }
        if (v instanceof JSONArray) {
            JSONArray a = new JSONArray();
            for (Object x : (JSONArray) v) a.add(caps(x));
            return a;
        }
        return v;
    }
}

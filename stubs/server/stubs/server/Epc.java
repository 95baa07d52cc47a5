// Stand-in server (not the real EPC catalogue API): families, groups, vehicles, part tree, parts, prices, OE and VIN lookups, car and part pictures.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Epc extends Area {
    @Override
    String[] codes() {
        return new String[]{"api/123021", "api/123031", "api/123041", "api/221001", "api/222011", "api/222041", "api/223001", "api/229001", "api/222021", "api/111001", "api/610001", "api/620001"};
    }

    /** Rows of the table whose key equals the request's key (both given). */
    List<JSONObject> by(String table, JSONObject m, String key) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject r : db.table(table)) if (given(s(m, key)) && s(r, key).equals(s(m, key))) out.add(r);
        return out;
    }

    /** Parts fitted to the request's vehicle. */
    List<JSONObject> fitted(JSONObject m) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : db.table("epcParts")) if (p.getJSONArray("vehicleIds").contains(i(m, "vehicleId"))) out.add(without(p, "vehicleIds"));
        return out;
    }

    /** The bytes of the picture file the row names (a class-path resource beside the data file). */
    static byte[] picture(JSONObject row, String missing) {
        if (row == null) throw new Fail(missing);
        if (!given(s(row, "picture")) || Epc.class.getResource("/" + s(row, "picture")) == null) throw new Fail("暂无图片");
        return Db.bytes("/" + s(row, "picture"));
    }

    static JSONObject result(String key, Object v) {
        JSONObject r = new JSONObject(true);
        r.put(key, v instanceof List ? new JSONArray(new ArrayList<Object>((List<?>) v)) : v);
        return r;
    }

    @Override
    Object handle(String code, JSONObject m) {
        if (m == null) throw new Fail("缺少 data");
        switch (code.substring(4)) {
            case "123021": return result("familyList", by("epcFamilies", m, "brandId"));
            case "123031": return result("groupList", by("epcGroups", m, "familyId"));
            case "123041": return result("vehicleList", by("epcVehicles", m, "groupId"));
            case "221001":
                if (by("epcVehicles", m, "vehicleId").isEmpty()) throw new Fail("车型不存在");
                return result("partGroupList", db.table("epcPartGroups"));
            case "222011": return result("partsList", eq(fitted(m), m, "partGroupId"));
            case "222041": { // parts of the same group on this vehicle
                JSONObject p = db.find("epcParts", "oeId", s(m, "oeId"));
                if (p == null) throw new Fail("配件不存在");
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject x : fitted(m)) if (s(x, "partGroupId").equals(s(p, "partGroupId")) && !s(x, "oeId").equals(s(p, "oeId"))) out.add(x);
                return result("partsList", out);
            }
            case "223001": {
                JSONObject p = db.find("epcParts", "oeId", s(m, "oeId"));
                if (p == null) throw new Fail("配件不存在");
                JSONObject price = new JSONObject(true);
                for (String k : new String[]{"oeId", "guidePrice", "marketPriceHb", "marketPriceHn", "marketPriceHd", "marketPriceDb", "marketPriceXb", "marketPriceSh"}) price.put(k, p.get(k));
                return result("part", price);
            }
            case "229001": { // vehicles the OE number fits
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject p : by("epcParts", m, "oe")) for (JSONObject v : db.table("epcVehicles")) if (p.getJSONArray("vehicleIds").contains(i(v, "vehicleId"))) out.add(v);
                return result("vehicleList", out);
            }
            case "222021": {
                if (!given(s(m, "oe"))) throw new Fail("请输入OE号");
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject p : like(db.table("epcParts"), m, "oe")) out.add(without(p, "vehicleIds"));
                return result("partsList", out);
            }
            case "610001": return picture(db.find("epcVehicles", "vehicleId", s(m, "vehicleId")), "车型不存在");
            case "620001": return picture(db.find("epcParts", "oeId", s(m, "oeId")), "配件不存在");
            default: { // 111001
                List<JSONObject> v = by("epcVehicles", m, "vinCode");
                if (v.isEmpty()) throw new Fail("未找到该车架号对应的车型");
                return result("vehicleList", v);
            }
        }
    }
}

// Stand-in server (not the real shop server): shop login, my goods, classification and brand trees, goods save/detail, share link, upload.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Shop extends Area {
    static final String FILES = "http://img-store.example/";

    @Override
    String[] codes() {
        return new String[]{"login", "dealer/myShop", "goodsclassify/listTree", "goodsbrand/listByPinYin", "goodsbrand/listGoodsBrandByParent",
                "goodsbrand/listModelYear", "dealergoods/saveOrUpdateDealerGoods", "dealergoods/getDealerGoodsDetail", "user/getShareLinkUrl", "upload/uploadFile"};
    }

    /** The mall user the token was issued to. */
    String user(JSONObject m) {
        JSONObject t = db.find("shopTokens", "token", s(m, "token"));
        if (t == null) throw new Fail("登录已失效，请重新登录");
        return s(t, "username");
    }

    List<JSONObject> brands(String parent) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject b : db.table("shopBrands")) if (s(b, "parentId").equals(parent)) out.add(without(b, "parentId", "letter"));
        return out;
    }

    @Override
    Object handle(String path, JSONObject m) {
        JSONObject r = new JSONObject(true);
        switch (path) {
            case "login": {
                for (JSONObject a : db.table("accounts")) {
                    if (given(s(a, "MallUserName")) && s(a, "MallUserName").equals(s(m, "username")) && s(a, "MallUserPwd").equals(s(m, "password"))) {
                        r.put("token", "token-" + s(m, "username") + "-" + db.next("shopToken"));
                        r.put("username", s(m, "username"));
                        db.table("shopTokens").add(r);
                        return r;
                    }
                }
                throw new Fail("用户名或密码错误");
            }
            case "dealer/myShop": {
                JSONObject q = new JSONObject();
                q.put("dealer", user(m));
                List<JSONObject> mine = sorted(eq(db.table("shopGoods"), q, "dealer"), "goodsId", true);
                int off = Math.max(0, i(m, "offset")), lim = i(m, "limit") > 0 ? i(m, "limit") : 10;
                r.put("goodsSaleList", new JSONArray(new ArrayList<Object>(mine.subList(Math.min(off, mine.size()), Math.min(off + lim, mine.size())))));
                r.put("total", mine.size());
                return r;
            }
            case "goodsclassify/listTree":
                r.put("goodsClassifyTree", db.table("shopClassify"));
                return r;
            case "goodsbrand/listByPinYin": { // top brands grouped by initial
                Map<String, JSONObject> g = new LinkedHashMap<String, JSONObject>();
                for (JSONObject b : sorted(db.table("shopBrands"), "letter", false)) {
                    if (!s(b, "parentId").equals("0")) continue;
                    if (!g.containsKey(s(b, "letter"))) {
                        JSONObject x = new JSONObject(true);
                        x.put("letter", s(b, "letter"));
                        x.put("clist", new JSONArray());
                        g.put(s(b, "letter"), x);
                    }
                    g.get(s(b, "letter")).getJSONArray("clist").add(without(b, "parentId", "letter"));
                }
                r.put("goodsbrandList", new JSONArray(new ArrayList<Object>(g.values())));
                return r;
            }
            case "goodsbrand/listGoodsBrandByParent":
                r.put("goodsBrandList", brands(s(m, "parentId")));
                return r;
            case "goodsbrand/listModelYear": {
                List<JSONObject> models = brands(s(m, "thirdId"));
                for (JSONObject x : models) x.put("childList", brands(s(x, "id")));
                r.put("goodsBrandList", models);
                return r;
            }
            case "dealergoods/saveOrUpdateDealerGoods": {
                String dealer = user(m);
                if (!given(s(m, "goodsName"))) throw new Fail("商品名称不能为空");
                JSONObject g = given(s(m, "goodsId")) ? db.find("shopGoods", "goodsId", s(m, "goodsId")) : null;
                if (g == null) {
                    long max = 0;
                    for (JSONObject x : db.table("shopGoods")) max = Math.max(max, (long) d(x, "goodsId"));
                    db.table("shopGoods").add(g = new JSONObject(true));
                    g.put("goodsId", max + 1);
                    g.put("goodsSaleId", max + 1);
                    g.put("salesNum", 0);
                    g.put("hasPutaway", 1);
                    g.put("dealer", dealer);
                }
                g.putAll(without(m, "token", "appKey", "sign", "goodsId"));
                g.put("backGold", Math.round(d(g, "backGold"))); // whole points: the goods detail reads an int
                g.put("salePrice", g.get("rmbPrice"));
                g.put("disCountPrice", g.get("rmbPrice"));
                g.put("serverurl", FILES);
                g.put("defaultImage", s(g, "scrollImages").split("[|,]")[0]); // the first picture; AddGoodsActivity joins the paths with "|"
                r.put("goodsId", g.get("goodsId"));
                return r;
            }
            case "dealergoods/getDealerGoodsDetail": {
                JSONObject g = db.find("shopGoods", "goodsId", s(m, "goodsId"));
                if (g == null) throw new Fail("商品不存在");
                JSONObject sale = new JSONObject(true);
                for (String k : new String[]{"backGold", "inventoryNum", "rmbPrice"}) sale.put(k, g.get(k));
                r.put("baseInfo", without(g, "backGold", "inventoryNum", "rmbPrice", "dealer"));
                r.put("saleInfo", sale);
                return r;
            }
            case "user/getShareLinkUrl":
                if (db.find("shopGoods", "goodsId", s(m, "goodsId")) == null) throw new Fail("商品不存在");
                r.put("shareLinkUrl", "http://store.partsstore.example/share?type=" + s(m, "shareType") + "&goodsId=" + s(m, "goodsId") + "&dealer=" + user(m));
                return r;
            default: // upload/uploadFile
                r.put("baseUrl", FILES);
                r.put("filePath", "upload/" + now() + "-" + db.next("upload") + ".jpg");
                return r;
        }
    }
}

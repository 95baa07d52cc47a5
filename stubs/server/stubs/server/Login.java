// Stand-in server (not the real ERP service): login, data protection switch, staff list, serial numbers.
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Login extends Area {
    @Override
    String[] codes() { return new String[]{"70901", "70911", "70913", "70007"}; }

    @Override
    Object handle(String code, JSONObject m) {
        JSONObject r = msg(m);
        if (code.equals("70901")) {
            for (JSONObject a : db.table("accounts")) {
                if (s(a, "AuthCode").equals(s(m, "AuthCode")) && s(a, "LoginID").equals(s(m, "LoginID"))
                        && s(a, "LoginPwd").equals(s(m, "LoginPwd"))) {
                    r.putAll(without(a, "LoginPwd", "AuthCode"));
                    db.settings.put("User", a.get("UserName")); // one app per stand-in: its session user
                    r.put("Code", 1);
                    return r;
                }
            }
            throw new Fail("账号、密码或授权码错误");
        }
        if (code.equals("70911")) {
            db.settings.put("DataProtection", on(m, "Status"));
            r.put("Status", on(m, "Status"));
            return r;
        }
        if (code.equals("70913")) {
            List<JSONObject> users = new ArrayList<JSONObject>();
            for (JSONObject a : db.table("accounts")) {
                if (!given(s(m, "StoreId")) || s(a, "AuthCode").equals(s(m, "StoreId"))) users.add(without(a, "LoginPwd", "AuthCode", "Rights", "MallUserName", "MallUserPwd"));
            }
            return page(m, users, "MobileLoginUserListGroup");
        }
        // 70007: the next number of the asked voucher type; the app prefixes "XS-", "YK-", ...
        String type = s(m, "SerialType");
        if (!given(type)) throw new Fail("缺少单据类型");
        String day = now().substring(0, 8);
        r.put("SerialNo", day + "-" + String.format("%04d", db.next(type + day)));
        return r;
    }
}

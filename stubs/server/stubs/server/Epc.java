// Stand-in server: Epc area (filled in below as the work goes on).
package stubs.server;

import com.alibaba.fastjson.JSONObject;

class Epc extends Area {
    @Override
    String[] codes() { return new String[0]; }

    @Override
    Object handle(String code, JSONObject m) { throw new Fail(code); }
}

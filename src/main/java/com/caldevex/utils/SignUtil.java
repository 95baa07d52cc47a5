/*
 * Produces a 32-character signature from a parameter map: getSign builds a canonical text, and md5
 * hashes it. The result depends only on the map's keys and values, never on its iteration order.
 */
package com.caldevex.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 云商接口签名：参数按名称排序，拼成 k=v&k=v，取 MD5 的小写十六进制。
 * Stand-in: the shop service's real signing rule is not known; this is a plain deterministic
 * signature over the sorted parameters, with no secret key.
 */
public class SignUtil {

    public static String getSign(Map<String, Object> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Sorting gives the same string for equal maps. Example: {b=2, a=1} becomes "a=1&b=2".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Values are appended by their toString, so a null value becomes the text "null"; an
            // empty map hashes the empty string.
            sb.append(key).append("=").append(map.get(key));
        }
        return md5(sb.toString());
    }

    private static String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a signed byte into 0 to 255. For example, -1 becomes
                // "ff", and 10 becomes "a", which is padded to "0a", keeping two characters per
                // byte.
                String h = Integer.toHexString(b & 0xff);
                if (h.length() == 1) {
                    hex.append("0");
                }
                hex.append(h);
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both exceptions are wrapped unchecked; Java platforms must support MD5 and UTF-8, so
            // neither is expected.
            throw new RuntimeException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}

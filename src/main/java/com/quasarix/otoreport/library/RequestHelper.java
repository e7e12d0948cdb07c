package com.quasarix.otoreport.library;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Builds the envelope of a server command (encrypted token, registration id, parameters and cell
 * values, the app's identity) and sends it with Signer to setting.baseUrl.
 */
public class RequestHelper {

    public JSONObject request(String token, String regId, String command, String p1, String p2, String p3, String p4,
                              String cid, String lac, String mcc, String mnc) {
        HashMap<String, String> items = new HashMap<>();
        items.put("D0001", command);
        items.put("1001", encrypt(token));
        items.put("1111", encrypt(regId));
        items.put("0101", encrypt(p1));
        items.put("0102", encrypt(p2));
        items.put("0103", encrypt(p3));
        items.put("0104", encrypt(p4));
        items.put("2020", encrypt(cid));
        items.put("2121", encrypt(lac));
        items.put("2222", encrypt(mcc));
        items.put("1212", encrypt(mnc));
        items.put("K0101", setting.appCode);
        items.put("N0101", setting.appName);
        items.put("N0111", setting.appVersion);
        items.put("V1001", "11");
        items.put("V1002", "94");
        items.put("V1003", "1");
        return new Signer().send(setting.baseUrl, items);
    }

    private static String encrypt(String value) {
        return value == null || value.isEmpty() ? "" : CryptoHelper.encodeBase64(new CryptoHelper().encrypt(value, ""));
    }

    /** Whether a reply's payload field holds something. */
    public boolean isPresent(String value) {
        return value != null && !value.trim().isEmpty() && !value.equals("null") && !value.equals("[]");
    }

    /** Whether code is one whole entry of a "|"-separated list such as "|a|b|". */
    public static boolean contains(String code, String list) {
        return list != null && list.contains("|" + code + "|");
    }
}

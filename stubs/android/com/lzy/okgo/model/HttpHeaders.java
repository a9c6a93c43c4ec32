/** Stand-in for OkGo 2.x's HttpHeaders (com.lzy.okgo.model): ordered header names and values; a null value is left out. */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public static final String HEAD_KEY_USER_AGENT = "User-Agent";
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }
}

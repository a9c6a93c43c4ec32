/** Stand-in for OkGo 2.x's CacheMode (com.lzy.okgo.cache): only NO_CACHE, the mode the app uses. */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}

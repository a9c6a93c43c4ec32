/*
 * Request callback with hooks for before start, success with URL and body, and error.
 */
package com.dorronor.houseStaff.utils;

/**
 * 请求回调
 */
public interface  OnRequestSuccessCallback {

    void onBeforeAnimate();

    void onSuccess(String url,String response);

    void onErrorAnimate();
}

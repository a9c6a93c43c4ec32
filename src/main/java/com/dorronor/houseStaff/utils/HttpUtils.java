/*
 * Sends every API call as a form POST to the single Api.BASE_URL, with the endpoint named in the
 * API parameter. Fixed client fields, location, push id and token go along as extra parameters.
 * postUrl sends a JSON string in "data" and checks each reply for the "101" error. On that error
 * it clears the saved token, stops push and sends the user back to MainActivity, and otherwise it
 * hands the raw reply to the caller's OnRequestSuccessCallback. postImageUrl uploads one file and
 * passes every reply straight through. Both methods drive the callback's animate hooks before the
 * request and on error.
 */
package com.dorronor.houseStaff.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dorronor.houseStaff.BaseApplication;
import com.dorronor.houseStaff.MainActivity;
import com.dorronor.houseStaff.api.Api;
import com.dorronor.houseStaff.model.SharedResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class HttpUtils {
    /**
     * One shared OkGo instance. Headers added to it apply to every later request sent through it.
     */
    static OkGo okGo= OkGo.getInstance();

    public static void postUrl(final Context context, final String url, final String paramsData, final OnRequestSuccessCallback onRequestSuccessCallback){

        final HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent",BaseApplication.userAgent);
        // The push registration id is read from Hawk on each call, and an empty one is sent as
        // null.
        final String registrationId = Hawk.get("REGISTRATION_ID");
        Log.i("-------------", Api.BASE_URL +"?API="+url+"&CLIENT_API="+"STAFF"+"&REGISTER_ID="+(TextUtils.isEmpty(registrationId)?null:registrationId)
                +"&LAT="+Api.LAT+"&LNG="+Api.LON+"&CLIENT_OS="+"ANDROID"+"&CLIENT_VER="+"1.0.0"+"&CITY_ID="+"0551"+"&TOKEN="+"***"+"&data="+paramsData);
        // The User-Agent is added to the client's common headers on every call, not just to this
        // request.
        okGo.addCommonHeaders(headers);
        // Tagging with the context lets OkGo requests be grouped by caller. A null data payload is
        // sent as an empty string.
        okGo.post(Api.BASE_URL)
          .tag(context)
          .params("API", url)
          .params("CLIENT_API","STAFF" )
          .params("CLIENT_OS","ANDROID" )
          .params("CLIENT_VER","1.0.0" )
          .params("CITY_ID","0551" )
          .params("LAT",Api.LAT)
          .params("LNG",Api.LON )
          .params("REGISTER_ID",!TextUtils.isEmpty(registrationId)?registrationId:null )
          .params("TOKEN",(String) Hawk.get(Api.TokenKey))
          .params("data", paramsData==null?"":paramsData)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.json(s);
                        Gson gson=new Gson();
                        SharedResponse sharedResponse=gson.fromJson(s,SharedResponse.class);
                        // The "101" error code counts as a lost login only while a token is still
                        // held. The token is cleared in memory and in Hawk, push is stopped if it
                        // is running, and MainActivity is opened with type 1. In this case the
                        // caller's callback is never called, and a "101" reply with an empty token
                        // falls through to the caller.
                        if(sharedResponse.error.equals("101")&&!TextUtils.isEmpty(Api.TOKEN)){
                            //未登录
                            Api.TOKEN="";
                            Hawk.remove(Api.TokenKey);
                            if(TextUtils.isEmpty(Api.TOKEN)&&!JPushInterface.isPushStopped(context.getApplicationContext())){
                                JPushInterface.stopPush(context.getApplicationContext());
                            }
                            Intent intent=new Intent(context,MainActivity.class);
                            intent.putExtra("type",1);
                            intent.putExtra("","回到登录界面");
                            // Starting an activity from a non-activity context (such as the
                            // application from the location service) needs FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else{
                            // The endpoint name is passed back as the tag, so one callback can
                            // serve several endpoints.
                            onRequestSuccessCallback.onSuccess(url,s);
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        String requestLog=Api.BASE_URL +"?API="+url+"&CLIENT_API="+"STAFF"+"&REGISTER_ID="+(TextUtils.isEmpty(registrationId)?null:registrationId)
                                +"&LAT="+Api.LAT+"&LNG="+Api.LON+"&CLIENT_OS="+"ANDROID"+"&CLIENT_VER="+"1.0.0"+"&CITY_ID="+"0551"+"&TOKEN="+"***"+"&data="+paramsData;
                        Logger.d(requestLog);
                        Log.i("-------------", requestLog);
                        // Called before the request goes out, so the caller can start its loading
                        // animation.
                        onRequestSuccessCallback.onBeforeAnimate();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // An exception without a message is not logged, but the error hook still
                        // runs.
                        if(!TextUtils.isEmpty(e.getMessage())){
                            Logger.d(e.getMessage().toString());
                        }
                        onRequestSuccessCallback.onErrorAnimate();
                    }
                });
    }

    /**
     * Uploads the file at filePath under the "face" field. It sends only the fixed fields and the
     * in-memory Api.TOKEN, and it has none of postUrl's "101" handling.
     */
    public static void postImageUrl(final Context context, final String url, final String filePath, final OnRequestSuccessCallback onRequestSuccessCallback){

        final HttpHeaders headers = new HttpHeaders();
        OkGo.getInstance().addCommonHeaders(headers);
        PostRequest postRequest=OkGo.post(Api.BASE_URL).tag(context);
        postRequest
                .params("API", url)
                .params("CLIENT_API","STAFF" )
                .params("CLIENT_OS","ANDROID" )
                .params("CLIENT_VER","1.0.0" )
                .params("CITY_ID","0551" )
                .params("TOKEN",Api.TOKEN);
        // A new File is wrapped around the path and handed to OkGo as a multipart file part.
        postRequest.params("face",new File(filePath));

        postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    onRequestSuccessCallback.onSuccess(url,s);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    onRequestSuccessCallback.onErrorAnimate();
                }

                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    onRequestSuccessCallback.onBeforeAnimate();
                }


        });
    }
}

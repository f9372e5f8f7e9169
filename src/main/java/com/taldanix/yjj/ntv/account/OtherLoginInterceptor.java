/*
 * An OkHttp interceptor that passes every response through unchanged and, for a 401 whose JSON
 * body carries the SignedInElsewhere error code, posts a task to the main thread that opens
 * OtherLoginActivity over the current activity.
 */
package com.taldanix.yjj.ntv.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.ActivityStack;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;
import com.taldanix.yjj.ntv.ui.base.OtherLoginActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 服务端答复账号已在其他设备登录（401，responseStatus.errorCode 为 SignedInElsewhere）时，在当前界面之上打开
 * OtherLoginActivity，由用户选择重新登录或取消。应答照常交回调用方。
 */
public class OtherLoginInterceptor implements Interceptor {

    private static final String SIGNED_IN_ELSEWHERE = "SignedInElsewhere";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The status test comes first, so other responses are never copied. peekBody copies at
        // most 64 KiB without consuming the response, so the caller still reads the full body.
        if (response.code() == 401 && isSignedInElsewhere(response.peekBody(64 * 1024).string())) {
            // The interceptor runs on the network thread, so starting the activity is posted to
            // the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    BaseActivity current = ActivityStack.getCurrentActivity();
                    // With no activity on the stack, or with OtherLoginActivity already current,
                    // nothing is opened.
                    if (current != null && !(current instanceof OtherLoginActivity)) {
                        Intent intent = new Intent(current, OtherLoginActivity.class);
                        // 几个请求同时被拒时只留一个
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        current.startActivity(intent);
                    }
                }
            });
        }
        return response;
    }

    private static boolean isSignedInElsewhere(String body) {
        try {
            ResponseWrapper wrapper = new Gson().fromJson(body, ResponseWrapper.class);
            return wrapper != null && wrapper.getResponseStatus() != null
                    && SIGNED_IN_ELSEWHERE.equals(wrapper.getResponseStatus().getErrorCode());
        } catch (JsonParseException e) {
            return false;
        }
    }
}

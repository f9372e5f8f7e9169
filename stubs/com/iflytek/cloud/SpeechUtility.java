// Stand-in for the iFlytek speech cloud's set-up call (the iFlytek SDK is not served here and its
// cloud cannot be reached): createUtility connects to nothing.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        // The context and params are ignored here, while the iFlytek SDK sets up its speech engine
        // from the appid given in params.
        return new SpeechUtility();
    }
}

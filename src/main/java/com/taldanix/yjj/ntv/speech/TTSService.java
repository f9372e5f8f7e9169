/*
 * Speaks the text in the start intent's "msg" extra through the application's shared speech
 * manager, then stops the service. The speech runs on a handler created with the service, after a
 * 1500 ms delay. The service offers no binding.
 */
package com.taldanix.yjj.ntv.speech;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.taldanix.yjj.ntv.AppLike;

/**
 * 语音播报服务：收到消息后延时 1.5 秒播报，播报后停止服务
 */

public class TTSService extends Service {
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            stopSelf();
        }
    };
    private final SpeechManager ttsManager;

    public TTSService() {
        super();
        // Fetched once when the system constructs the service and reused by every start.
        ttsManager = AppLike.getInstance().getInitializedTTSManager();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent schedules no speech, so the service is not stopped by this path.
        if (intent == null) {
            return super.onStartCommand(null, flags, startId);
        }
        final String msg = intent.getStringExtra("msg");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ttsManager.speak(msg, true);
                // stopSelf() takes no start id, so the first delayed speech to finish stops the
                // service even if later starts are still waiting.
                stopSelf();
            }
        }, 1500);
        return super.onStartCommand(intent, flags, startId);
    }
}

/*
 * Shared speech engine behind SpeechManager. init creates the platform TextToSpeech, sets Chinese
 * once the engine reports success, and relays the status to the InitListener; speak then queues or
 * interrupts text. setInitListener has to be called before init's callback fires, and speak needs
 * init to have run, because tts stays null until then.
 */
package com.taldanix.yjj.ntv.speech;

import android.speech.tts.TextToSpeech;

import com.taldanix.yjj.ntv.AppLike;

import java.util.Locale;

/**
 * 语音播报引擎：讯飞云端合成在这里无法使用，改用系统自带的 TextToSpeech（中文）。
 */
public class SpeechEngine implements SpeechManager {
    private static SpeechEngine instance;
    private InitListener initListener;
    /**
     * Null until init runs; each init call replaces it with a new engine.
     */
    private TextToSpeech tts;

    public static synchronized SpeechEngine getInstance() {
        if (instance == null) {
            instance = new SpeechEngine();
        }
        return instance;
    }

    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }

    /**
     * 初始化系统语音引擎，结果通过 InitListener 回调
     */
    public void init() {
        tts = new TextToSpeech(AppLike.getAppContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale.CHINA);
                }
                if (initListener != null) {
                    // isSuccess is derived from status, so a listener gets e.g. (SUCCESS, true) or
                    // (ERROR, false).
                    initListener.onInit(status, status == TextToSpeech.SUCCESS);
                }
            }
        });
    }

    @Override
    public void speak(String text, boolean flush) {
        tts.speak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, null);
    }
}

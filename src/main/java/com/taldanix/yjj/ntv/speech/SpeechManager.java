/*
 * Contract for speaking text, plus a listener type that reports the engine's init status code and
 * whether it succeeded.
 */
package com.taldanix.yjj.ntv.speech;

/**
 * 语音播报
 */
public interface SpeechManager {

    /**
     * 播报文字
     *
     * @param text  要播报的文字
     * @param flush true 时打断正在播报的内容，false 时排在其后
     */
    void speak(String text, boolean flush);

    /**
     * 语音引擎初始化结果
     */
    interface InitListener {
        void onInit(int code, boolean isSuccess);
    }
}

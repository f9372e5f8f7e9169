/*
 * Drives speech setup through Robolectric's TextToSpeech shadow: engineInitialises answers the
 * init listener of the latest engine, and the tests check how AppLike and TTSService react. On
 * success, the app's speech manager is SpeechEngine's single instance, and a started TTSService
 * speaks its msg extra after a delay and then stops itself. On failure, no manager is kept and a
 * toast is shown.
 */
package com.taldanix.yjj.ntv.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.taldanix.yjj.ntv.AppLike;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TTSServiceTest {

    /** The system's speech engine answers AppLike's init with this status. */
    private TextToSpeech engineInitialises(int status) {
        // The latest engine is the one AppLike's init created.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(status);
        return tts;
    }

    @Test
    public void startedServiceHandsItsTextToTheSpeechManager() {
        TextToSpeech tts = engineInitialises(TextToSpeech.SUCCESS);
        assertSame(SpeechEngine.getInstance(), AppLike.getInstance().getInitializedTTSManager());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TTSService.class).putExtra("msg", "您有新的工单");
        ServiceController<TTSService> controller = Robolectric.buildService(TTSService.class, intent).create().startCommand(0, 1);
        // Nothing is spoken right after startCommand, because speaking waits on a delay run by the
        // main looper.
        assertNull(shadowOf(tts).getLastSpokenText());

        // Advancing the looper clock by 1500 ms lets the delayed speech run, so the delay must fit
        // within 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("您有新的工单", shadowOf(tts).getLastSpokenText());
        // With QUEUE_FLUSH, a new message replaces whatever is still being spoken.
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(tts).getQueueMode());
        // The service stops itself once it has handed over the text.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void failedEngineLeavesNoManagerAndTellsTheUser() {
        engineInitialises(TextToSpeech.ERROR);
        assertNull(AppLike.getInstance().getInitializedTTSManager());
        assertEquals("您的设备不支持语音播报功能！", ShadowToast.getTextOfLatestToast());
    }
}

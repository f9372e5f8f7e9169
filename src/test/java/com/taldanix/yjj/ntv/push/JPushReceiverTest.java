/*
 * Sends the push library's message-received broadcast with a JSON payload and checks that the app
 * turns it into exactly one MessageEvent on the default EventBus. The listener is registered
 * before each test and unregistered after it, so events from one test cannot reach another test's
 * list. The main looper is run after the broadcast so that the receiver's work has happened before
 * the assertions.
 */
package com.taldanix.yjj.ntv.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.taldanix.yjj.ntv.signalR.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    private final Listener listener = new Listener();

    public static class Listener {
        /**
         * Filled by EventBus with each posted MessageEvent. The test expects exactly one.
         */
        final List<MessageEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void pushedMessageRaisesTheAppsMessageEvent() {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        // The payload carries id, qid, subject, havRead and a tags map. The assertions read id and
        // tags through getMessage() and subject through getData().
        intent.putExtra("cn.jpush.android.MESSAGE",
                "{\"id\":\"m1\",\"qid\":\"ydj_service\",\"subject\":\"新工单\",\"havRead\":false,\"tags\":{\"_hasAction\":true}}");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, listener.events.size());
        assertEquals("m1", listener.events.get(0).getMessage().getId());
        assertEquals("新工单", listener.events.get(0).getData().getSubject());
        // Boolean.TRUE.equals also fails cleanly on a missing or non-boolean tag, with no
        // NullPointerException.
        assertTrue(Boolean.TRUE.equals(listener.events.get(0).getMessage().getTags().get("_hasAction")));
    }
}

/*
 * Robolectric tests of the tab shell and the web page it hosts. The first test builds
 * ADTabbarActivity from an intent holding two TabItemInfo entries and a tint colour. It expects
 * one radio button per entry, clicks the second, and checks the current tab and its text colour.
 * It then builds that tab's ADWebActivity from the recorded tab intent and checks the loaded URL
 * and the title. The second test builds ADWebActivity directly from a file URL that has no query.
 */
package com.zaltavo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zaltavo.f.TabItemInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ADTabbarActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void twoPagesGiveTwoTabsAndTheSecondTabLoadsTheSecondPage() throws Exception {
        // The URL under test is the file URL plus a shownvg and titlename query, and the web page
        // must load this whole string, query included.
        String home = page("home.html") + "?shownvg=1&titlename=%E9%A6%96%E9%A1%B5";
        String mine = page("mine.html") + "?shownvg=1&titlename=%E6%88%91%E7%9A%84";
        ArrayList<TabItemInfo> contents = new ArrayList<TabItemInfo>();
        contents.add(new TabItemInfo("首页", null, home));
        contents.add(new TabItemInfo("我的", null, mine));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADTabbarActivity.class)
                .putExtra("contents", contents).putExtra("tintcolor", "#FF5722");

        // setup runs create, start, postCreate, resume and visible, so the radio group is already
        // filled when it is read.
        ADTabbarActivity shell = Robolectric.buildActivity(ADTabbarActivity.class, intent).setup().get();
        RadioGroup tabs = (RadioGroup) shell.findViewById(R.id.id_tab_radiogroup);
        assertEquals(2, tabs.getChildCount());

        RadioButton second = (RadioButton) tabs.getChildAt(1);
        second.performClick();
        // Idling the main looper lets anything the click posted run before the current tab is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shell.getTabHost().getCurrentTab());
        assertEquals(Color.parseColor("#FF5722"), second.getCurrentTextColor());
        // Robolectric's TabHost records each tab's intent instead of starting it: start it here
        Intent tabIntent = shadowOf(shadowOf(shell.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        ADWebActivity page = Robolectric.buildActivity(ADWebActivity.class, tabIntent).setup().get();
        // The WebView is expected as the first child of ad_content_layout, and its shadow records
        // the argument given to loadUrl without fetching it.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.ad_content_layout)).getChildAt(0);
        assertEquals(mine, shadowOf(web).getLastLoadedUrl());
        assertEquals("我的", ((TextView) page.findViewById(R.id.ad_title_text)).getText().toString());
    }

    @Test
    public void pageWithoutQueryLoadsAndLeavesKeysOtherThanBack() throws Exception {
        String plain = page("plain.html");
        ADWebActivity page = Robolectric.buildActivity(ADWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ADWebActivity.class).putExtra("pageparams", plain)).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.ad_content_layout)).getChildAt(0);
        assertEquals(plain, shadowOf(web).getLastLoadedUrl());
        // A false return means volume up is left to the system rather than consumed by the page.
        assertFalse(page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    private String page(String name) throws Exception {
        File file = tmp.newFile(name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(("<html><body>" + name + "</body></html>").getBytes("UTF-8"));
        out.close();
        return "file://" + file.getAbsolutePath();
    }
}

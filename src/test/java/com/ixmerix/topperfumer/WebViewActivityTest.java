/*
 * Starts WebViewActivity and checks the page it loads and the script it runs when a page finishes.
 * It also checks that back walks the web history before it finishes the activity.
 */
package com.ixmerix.topperfumer;

import static com.ixmerix.topperfumer.shop.StartApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.ixmerix.topperfumer.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheStoreRunsItsScriptAndGoesBackThroughTheHistory() throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), WebViewActivity.class.getName());
        WebViewActivity activity = start(intent);
        WebView page = activity.findViewById(R.id.wv_top_perfumer);
        ShadowWebView shadow = shadowOf(page);

        assertEquals("https://www.store.example/", shadow.getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertTrue(page.getSettings().getDomStorageEnabled());
        // Robolectric loads no pages, so the test calls onPageFinished itself; the client answers
        // by loading a javascript: URL, which becomes the last loaded URL.
        shadow.getWebViewClient().onPageFinished(page, shadow.getLastLoadedUrl());
        assertEquals("javascript:clickFunction()", shadow.getLastLoadedUrl());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // canGoBack is set by hand on the shadow: true makes back call goBack and consume the key,
        // and false lets back finish the activity.
        shadow.setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}

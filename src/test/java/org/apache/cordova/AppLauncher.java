/*
 * Runs the app under Robolectric with a launcher intent and prints the URL the WebView loaded and
 * what the "Android" bridge returns from getBaseUrl(); it asserts nothing, so it fails only if
 * startup throws or a cast fails.
 */
package org.apache.cordova;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in Robolectric, its host here: mvn -B test -Dtest=AppLauncher */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs onCreate through onResume, so the content view exists here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        WebView webView = (WebView) shadowOf(activity).getContentView();
        WebAppInterface bridge = (WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");
        System.out.println("Loaded page: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("getBaseUrl(): " + bridge.getBaseUrl());
    }
}

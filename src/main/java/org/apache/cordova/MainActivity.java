/*
 * Starts the app as one full-screen WebView that loads the bundled index page, after saving the
 * base URL resource under "url" in the CLC_APP preferences that ClcMessagingService also writes.
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.fg.clc.R;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences("CLC_APP", Context.MODE_PRIVATE).edit()
                .putString("url", getString(R.string.base_url)).apply();

        // A tapped push notification opens the app with its data as the intent's extras
        boolean fromNotification = getIntent().getExtras() != null;

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Bound before loadUrl, since a JavaScript interface only reaches pages loaded after it is
        // added.
        webView.addJavascriptInterface(new WebAppInterface(this, fromNotification), "Android");
        webView.loadUrl("file:///android_asset/www/index.html");
        setContentView(webView);
    }
}

/*
 * Checks, under Robolectric, the WebAppInterface that MainActivity binds to its WebView as
 * "Android": each test starts a fresh activity, takes the bridge and asserts its results or its
 * effects on simulated device state, such as toasts, notifications, cache files, installer, debug
 * flag, build tags and screen qualifiers.
 */
package org.apache.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.Base64;
import android.webkit.WebView;

import com.fg.clc.R;

import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebAppInterfaceTest {

    private MainActivity activity;

    private WebAppInterface start(Intent intent) {
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return (WebAppInterface) shadowOf(webView()).getJavascriptInterface("Android");
    }

    private WebAppInterface start() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private WebView webView() {
        return (WebView) shadowOf(activity).getContentView();
    }

    @Test
    public void startLoadsThePageWithTheBridgeAndBaseUrl() {
        WebAppInterface bridge = start();
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView()).getLastLoadedUrl());
        assertTrue(webView().getSettings().getJavaScriptEnabled());
        // Expects the resource value quoted as a JSON-style pair with a trailing slash added, e.g.
        // a base_url of x gives "BASE_URL":"x/".
        assertEquals("\"BASE_URL\":\"" + activity.getString(R.string.base_url) + "/\"", bridge.getBaseUrl());
    }

    @Test
    public void showToastShowsTheText() {
        start().showToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationValueIsTrueOnceWhenOpenedFromANotification() {
        WebAppInterface bridge = start(new Intent(Intent.ACTION_MAIN).putExtra("title", "Transfer done"));
        assertTrue(bridge.getNotificationValue());
        // The first read consumes the flag; a plain launcher intent carries no extras, so it
        // starts false.
        assertFalse(bridge.getNotificationValue());
        assertFalse(start().getNotificationValue());
    }

    @Test
    public void clearNotificationPanelCancelsPostedNotifications() {
        WebAppInterface bridge = start();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(1, new Notification.Builder(activity, "push")
                .setSmallIcon(android.R.drawable.ic_dialog_info).build());
        bridge.clearNotificationPanel();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void stringValListsTheEndpoints() {
        String endpoints = start().getStringVal();
        // Leading and trailing commas pin LOGIN as a middle entry and DEVICE_REGISTER as the last
        // entry of a comma-separated NAME:path list.
        assertTrue(endpoints.contains(",LOGIN:mobile-service/user/encrypted/get-mobile-usr,"));
        assertTrue(endpoints.endsWith(",DEVICE_REGISTER:mobile-service/mobile/android/notification/device/register"));
    }

    @Test
    public void categoryIsTabletOnlyOnALargeScreenAtAListedDensity() {
        assertEquals("Phone", start().getCategory());
        // Qualifiers apply to activities built afterwards, so each start() sees the new screen;
        // large alone is not enough, as xxxhdpi shows.
        RuntimeEnvironment.setQualifiers("large-xhdpi");
        assertEquals("Tablet", start().getCategory());
        RuntimeEnvironment.setQualifiers("large-xxxhdpi");
        assertEquals("Phone", start().getCategory());
    }

    @Test
    public void clearCacheRemovesFilesAndFolders() throws Exception {
        WebAppInterface bridge = start();
        File folder = new File(activity.getCacheDir(), "pages");
        assertTrue(folder.mkdirs());
        File file = new File(folder, "page.html");
        assertTrue(file.createNewFile());
        // The folder sits inside getCacheDir(), so clearCache must delete nested folders, not only
        // top-level files.
        bridge.clearCache();
        assertFalse(file.exists());
        assertFalse(folder.exists());
    }

    @Test
    public void deviceChecksFollowInstallerDebugFlagAndBuildTags() {
        WebAppInterface bridge = start();
        // With no installer recorded the check returns true; once the installer is set to
        // com.android.vending it returns false.
        assertTrue(bridge.checkInstalledStore());
        activity.getPackageManager().setInstallerPackageName("com.fg.clc", "com.android.vending");
        assertFalse(bridge.checkInstalledStore());

        // Flags are edited on the live ApplicationInfo, so the check must read them at call time
        // rather than keep a copy from construction.
        activity.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertFalse(bridge.checkDebuggableMode());
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(bridge.checkDebuggableMode());

        // Only the build tags change between the two calls, so test-keys alone is enough for a
        // rooted result.
        ShadowBuild.setTags("release-keys");
        assertFalse(bridge.isDeviceRooted());
        ShadowBuild.setTags("test-keys");
        assertTrue(bridge.isDeviceRooted());
    }

    @Test
    public void encriptedTextDecryptsBackAndNullGivesEmpty() throws Exception {
        WebAppInterface bridge = start();
        String encrypted = bridge.getEncriptedText("s3cret pass", "k1");

        // Rebuilds the key as the key text's bytes at the front of a 16-byte array, so the round
        // trip pins the key layout, cipher mode, padding and IV used.
        byte[] key = new byte[16];
        key[0] = 'k';
        key[1] = '1';
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        byte[] clear = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
        assertEquals("s3cret pass", new String(clear, StandardCharsets.UTF_8));

        assertEquals("", bridge.getEncriptedText(null, "k1"));
    }

    @Test
    public void firebaseTokenIsTheOneThePushServiceHandedOver() {
        WebAppInterface bridge = start();
        // Robolectric resets app state between tests, so no token is stored before onNewToken
        // writes firebaseToken to CLC_APP; the bridge then returns it.
        ClcMessagingService service = Robolectric.buildService(ClcMessagingService.class).create().get();
        assertEquals(null, bridge.getFirebaseToken());
        service.onNewToken("token-42");
        assertEquals("token-42", bridge.getFirebaseToken());
    }
}

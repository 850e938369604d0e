/*
 * Gives a WebView's JavaScript one bridge object whose @JavascriptInterface methods return service
 * endpoint paths, a base URL read from shared preferences, device and install facts, root-check
 * results and AES-encrypted text. The static String fields hold the endpoint paths. getStringVal
 * joins many of them into one comma-separated list of NAME:path entries for the page to parse.
 * Instance methods share mContext, which supplies preferences, system services, the cache
 * directory and, for getCategory, an Activity window. A static flag set by the two-argument
 * constructor is reported once by getNotificationValue and then cleared. Static helpers delete the
 * cache directory recursively and encrypt text with AES/CBC using a 16-byte key derived from text.
 */
package org.apache.cordova;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The fields are public static and not final, so any code can reassign them. getStringVal reads
 * their current values each time it is called.
 */
public class WebAppInterface {

    /**
     * Holds a quoted key and value pair as it would appear inside a JSON object, without braces.
     * getPromoUrl returns it unchanged.
     */
    public static String PROMO_URL = "\"SERVICE_PROMOTION\":\"http://promo.example/Bank_app/service2.php?q=promotions\"";
    /**
     * Absolute address ending in regid=, so a caller appends the registration id directly after
     * it.
     */
    public static String REGISTER_LOGIN = "http://push.example/app/push/android/register.php?regid=";
    /**
     * Paths from here on are relative, with no scheme or host. Many end in a query key and '=' so
     * the value is appended as is; for example, ACCOUNT_NUM + "123" ends in accountNumber=123.
     * getStringVal sends its own literal paths for some names, such as LOGIN, ACCOUNT_NUM,
     * TRANSACTION_CONFIRM, REGISTRATION_PASS and REGISTER_TRANSFER1, so editing those fields does
     * not change what the page receives for them.
     */
    public static String LOGIN = "mobile-service/user/get-mobile-usr";
    public static String ACCOUNT_BAL = "user-service/user/get-mobile-usr";
    public static String VALIDATE_MOBILE = "account-service/fundtransfer/validate-mobile/limit";
    public static String ACCOUNT_NUM = "account-service/bank/account/get?accountNumber=";
    public static String OTP_LIMIT = "account-service/fundtransfer/otp/limit";
    public static String TRANSACTION_CONFIRM = "mobile-service/fund-transfer/save";
    public static String REGISTRATION_PASS = "account-service/fund-transfer/user-register/save";
    public static String OPT_CTRL1 = "auth-service/opt/get-pwd-mobile";
    public static String OPT_CTRL2 = "auth-service/opt/verify-pwd-mobile";
    public static String FUNDTRANSFER_TYPE = "account-service/bank/external/bank?fundTransferType=";
    public static String BANK_CODE = "account-service/bank/external/branches/?bankCode=";
    public static String FUNDTRANSFER_HISTORY1 = "account-service/fund-transfer/get-all?acc_num=";
    public static String REGISTER_TRANSFER1 = "account-service/fund-transfer/user-register/get-all?userId=";

    /**
     * Asks for response_type=token, the OAuth 2.0 implicit-grant form of an authorize request,
     * with the client id and redirect given in the query.
     */
    public static String TOKEN = "oauth/authorize?response_type=token&client_id=Mobile-Banking-Client&redirect_uri=www.google.com";
    public static String ACCESS_TOKEN = "oauth/access";

    public static String LOGIN_CTRL1 = "mobile-service/get/system-configuration/property?property_name=MOBILE";

    public static String BALANCE_INQUIRY = "bank-setting-service/account/preference/table/get-columns?tab_nam=BALANCE_INQUARY&usr_nam=";
    public static String CURRENCY = "miscellaneous-service/currencies/get";

    public static String ACCOUNT_HISTORY = "account-service/account/history/get?account_id=";


    public static String ACCOUNT_STANDING = "account-service/get/standing-orders/by/search?acc_num=";

    public static String INTEREST_SAVING_PRODUCT = "lolc-service/interest-rate-saving/get-mobile/products?productType=";
    public static String INTEREST_SAVING_SUBPRODUCT = "lolc-service/interest-rate-saving/get-mobile/sub-products?productType=";
    public static String INTEREST_SAVING_RATES = "lolc-service/interest-rate-saving/get-mobile/load-rates?productType=";
    public static String INTEREST_FIXED_CALLMETHOD = "lolc-service/rate/fd/calmethod/?productCatagory=";
    public static String INTEREST_FIXED_PAYMODE = "lolc-service/rate/get/fd/pay/method/?productCatagory=";
    public static String INTEREST_FIXED_PRODUCT = "lolc-service/rate/get/fd/product/?productCatagory=";
    public static String INTEREST_FIXED_RATES = "lolc-service/interest-rate-fd/get-mobile/load-rates?productCatagory=";


    public static String PAYMENT_BILLCTRL1 = "utility-service/user-service-provider/get-all?usr_id=";
    public static String PAYMENT_SAVE = "mobile-service/utility-payment/save";


    public static String PAYMENT_GETPROVIDERS = "utility-service/utility-payment/provider/get-providers";


    public static String PAYMENT_GETPROVIDERCODE = "utility-service/utility-payment/subprovider/get?providerCode=";


    public static String PAYMENT_HISTORY = "utility-service/utility-payment/user/gets?acc_num=";
    public static String PAYMENT_REGPAYEE = "utility-service/service-provider/get-all";


    public static String PAYMENT_SERVICEPROVIDER = "utility-service/user-service-provider/save";




    public static String SPLANNER_BUDGETSERVICE = "budget-service/saving-budget/get?userId=";

    public static String SPLANNER_BUDGETUPDATE = "mobile-service/savebudget/mobile/update";
    public static String SPLANNER_BUDGETSAVE = "mobile-service/savebudget/mobile/save";
    public static String SAVINGS_DELETE = "budget-service/saving-budget/delete?budgetId=";

    public static String SERVICE_PROMOTION = "http://promo.example/Bank_app/service2.php?q=promotions";
    public static String SERVICE_USERNAME = "user-service/user/get?username=";
    public static String STANDING_PAYMETHOD = "lolc-service/sto/get/pay/method";
    public static String STANDING_INSTITUTE = "lolc-service/sto/get/pay/institute/?payMethodCode=";
    public static String STANDING_SAVE = "mobile-service/standing-order/mobile/save";
    public static String FUNDTRANSFER_BENEFICIARYSAVE = "account-service/fund-transfer/user-register/save";
    public static String DESTINATION_VALIDATE = "account-service/account/check/transaction/allowed";
    public static String NEWS_CSR = "miscellaneous-service/ib/news-csr";
    public static String PROMOTION = "miscellaneous-service/ib/promotion";


    /**
     * Holds only a quoted key, a colon and an opening quote, with nothing after them. getBase2Url
     * returns this text unchanged.
     */
    public static  String BASE_URL2 = "\"BASE_URL2\":\"";


    public static String SEND_SMS = "mobile-service/mobile/send/sms?tp_mobile_no=";
    public static String SMS_FLAG = "mobile-service/mobile/bene/config/load";
  public static String FD_HISTORY = "miscellaneous-service/dynamic-fd/get-all?acc_num=";
  public static String FD_SUBMIT = "miscellaneous-service/create/dynamic/fixed/deposit";
   public static String FD_INQUIRY = "miscellaneous-service/search/fixed/deposit/inquiry?fd_number=";

public static String DYNAMIC_FD_ACCOUNTS ="account-service/find/all/fd/dynamic-fd?username=";

public static String NOTIFICATION = "mobile-service/search/push-notifications";

    /**
     * Set by both constructors and used for preferences, system services, the cache directory and
     * the installer lookup. isTabletDevice casts it to Activity on large screens.
     */
    Context mContext;
    /**
     * Leaves the shared notification flag as it is, so a flag set by an earlier instance survives.
     */
    WebAppInterface(Context c) { mContext = c; }
    /**
     * Static, so all instances share it: a flag set through one instance's constructor is seen and
     * cleared through any other.
     */
    private static boolean inNotificationDisplay = false;

    /**
     * Sets the shared flag, so the next getNotificationValue call on any instance reports this
     * value.
     */
    WebAppInterface(Context c,boolean fromNotification) {
        mContext = c;
        inNotificationDisplay = fromNotification;
    }

    @android.webkit.JavascriptInterface
    public void showToast(String toast) {
        // Shows the given text for the short duration using mContext.
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }


    @JavascriptInterface
    public boolean getNotificationValue() {

        // Read-once: after the flag is set to true, the first call returns true and clears it, and
        // later calls return false until a constructor sets it again.
        if (inNotificationDisplay) {
            inNotificationDisplay = false;
            return true;
        } else {
            return false;
        }
    }

    @JavascriptInterface
    public void clearNotificationPanel(){
        NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not just one.
        notificationManager.cancelAll();
    }



    @JavascriptInterface
    public String getStringVal( ) {
        // Each entry has the form NAME:contextUrl+path, and entries are joined with commas, with
        // no comma after the last one. The page can split on ',' and then on the first ':'. None
        // of the paths contain commas. The BASE_URL2 entry carries only contextUrl, not the
        // BASE_URL2 field. Some names, such as LOGIN and LOGIN_NEW, map to the same literal path.
        String contextUrl = "";
        String stringval = "NOTIFICATION:"+contextUrl+NOTIFICATION+","
                + "LOGIN_NEW:"+contextUrl+"mobile-service/user/encrypted/get-mobile-usr"+","
                + "LOGIN:"+contextUrl+"mobile-service/user/encrypted/get-mobile-usr"+","
                + "ACCOUNT_BAL:"+contextUrl+ACCOUNT_BAL+","
                + "SAVINGS_DELETE:"+contextUrl+SAVINGS_DELETE+","
                +"VALIDATE_MOBILE:"+contextUrl+VALIDATE_MOBILE+","
                +"ACCOUNT_NUM:"+contextUrl+"mobile-service/bank/account/get?accountNumber="+","
                +"OTP_LIMIT:"+contextUrl+OTP_LIMIT+","
                +"TRANSACTION_CONFIRM:"+contextUrl+"mobile-service/fund-transfer/save"+","
                +"REGISTRATION_PASS:"+contextUrl+"mobile-service/mobile/user/register/account/save"+","
                +"OPT_CTRL1:"+contextUrl+OPT_CTRL1+","
                +"OPT_CTRL2:"+contextUrl+OPT_CTRL2+","
                +"FUNDTRANSFER_TYPE:"+contextUrl+FUNDTRANSFER_TYPE+","
                +"BANK_CODE:"+contextUrl+BANK_CODE+","
                +"FUNDTRANSFER_HISTORY1:"+contextUrl+FUNDTRANSFER_HISTORY1+","
                +"REGISTER_TRANSFER1:"+contextUrl+"mobile-service/fund-transfer/user-register/get-all?userId="+","

                + "TOKEN:" + contextUrl + TOKEN + ","
                + "ACCESS_TOKEN:" + contextUrl + ACCESS_TOKEN + ","

                + "LOGIN_CTRL1:"+contextUrl+LOGIN_CTRL1+","
                +"BALANCE_INQUIRY:"+contextUrl+BALANCE_INQUIRY+","
                +"CURRENCY:"+contextUrl+CURRENCY+","
                +"ACCOUNT_HISTORY:"+contextUrl+ACCOUNT_HISTORY+","

                +"ACCOUNT_STANDING:"+contextUrl+ACCOUNT_STANDING+","
                +"INTEREST_SAVING_PRODUCT:"+contextUrl+INTEREST_SAVING_PRODUCT+","
                +"INTEREST_SAVING_SUBPRODUCT:"+contextUrl+INTEREST_SAVING_SUBPRODUCT+","
                +"INTEREST_SAVING_RATES:"+contextUrl+INTEREST_SAVING_RATES+","
                +"INTEREST_FIXED_CALLMETHOD:"+contextUrl+INTEREST_FIXED_CALLMETHOD+","
                +"INTEREST_FIXED_PAYMODE:"+contextUrl+INTEREST_FIXED_PAYMODE+","
                +"INTEREST_FIXED_PRODUCT:"+contextUrl+INTEREST_FIXED_PRODUCT+","
                +"INTEREST_FIXED_RATES:"+contextUrl+INTEREST_FIXED_RATES+","


                +"PAYMENT_BILLCTRL1:"+contextUrl+PAYMENT_BILLCTRL1+","
                +"PAYMENT_SAVE:"+contextUrl+PAYMENT_SAVE+","
                +"PAYMENT_GETPROVIDERS:"+contextUrl+PAYMENT_GETPROVIDERS+","
                +"PAYMENT_GETPROVIDERCODE:"+contextUrl+PAYMENT_GETPROVIDERCODE+","
                +"PAYMENT_HISTORY:"+contextUrl+PAYMENT_HISTORY+","
                +"PAYMENT_REGPAYEE:"+contextUrl+"utility-service/service-provider/get-all?nof_recp=300"+","
                +"PAYMENT_SERVICEPROVIDER:"+contextUrl+PAYMENT_SERVICEPROVIDER+","
                +"SPLANNER_BUDGETSERVICE:"+contextUrl+"mobile-service/saving-budget/get"+","
                +"SPLANNER_BUDGETUPDATE:"+contextUrl+SPLANNER_BUDGETUPDATE+","
                + "SPLANNER_BUDGETSAVE:"+contextUrl+SPLANNER_BUDGETSAVE+","


                +"SERVICE_USERNAME:"+contextUrl+SERVICE_USERNAME+","
                +"STANDING_PAYMETHOD:"+contextUrl+STANDING_PAYMETHOD+","
                +"STANDING_INSTITUTE:"+contextUrl+STANDING_INSTITUTE+","
                +"STANDING_SAVE:"+contextUrl+STANDING_SAVE+","
                +"NEWS_CSR:"+contextUrl+NEWS_CSR+","
                +"DESTINATION_VALIDATE:"+contextUrl+DESTINATION_VALIDATE+","
                +"BASE_URL2:"+contextUrl+","
                +"PROMOTION:"+contextUrl+PROMOTION+","
                +"FUNDTRANSFER_BENEFICIARYSAVE:"+contextUrl+"account-service/fund-transfer/user-register/save"+","
                +"SEND_SMS:"+contextUrl+SEND_SMS+","
+"SMS_FLAG:"+contextUrl+SMS_FLAG+","

+"PAY_ANYONE_IS_ON:"+contextUrl+"mobile-service/mobile/payanyone/global/switch"+","

+"FIRST_TIME_LOGIN_DATA:"+contextUrl+"mobile-service/banking/mobile/ftl/change/password"+","
+"GET_SECURITY_QUESTIONS:"+contextUrl+"mobile-service/banking/load/user/security/questions?username="+","
+"GET_IB_ACCOUNTS:"+contextUrl+"mobile-service/banking/load/ib/accounts?username="+","
+"POST_IB_ACCOUNTS:"+contextUrl+"mobile-service/banking/user/select-ib-accounts"+","

+"FORGOT_PASSWORD_VALIDATE:"+contextUrl+"mobile-service/banking/mobile/change/username/password"+","

+"FORGOT_PW_SQ:"+contextUrl+"mobile-service/banking/mobile/security/questions"+","

+"LOAD_PAYMENT_SCHEDULERS_FT:"+contextUrl+"mobile-service/banking/mobile/load/payment/schedulers?schedulerType=FUND_TRANSFER&username="+","
+"LOAD_PAYMENT_SCHEDULERS_BILL_PAYMENT:"+contextUrl+"mobile-service/banking/mobile/load/payment/schedulers?schedulerType=UTILITY_PAYMENT&username="+","

+"DELETE_SCHEDULER:"+contextUrl+"mobile-service/banking/mobile/delete/payment/scheduler"+","

+"GET_ALL_REGISTERD_USERS:"+contextUrl+"mobile-service/banking/mobile/fund-transfer/user-register/get-all?userId="+","

+"EDIT_BILLPAYMENT_PAYEE:"+contextUrl+"mobile-service/banking/mobile/payee/edit"+","
+"DELETE_BILLPAYMENT_PAYEE:"+contextUrl+"mobile-service/banking/mobile/payee/delete"+","

+"DELETE_REGISTERED_BENE:"+contextUrl+"mobile-service/banking/mobile/fund-transfer/user-register/delete"+","
+"EDIT_REGISTERED_BENE:"+contextUrl+"mobile-service/banking/mobile/fund-transfer/user-register/edit"+","

+"GET_ALL_SAVINGS_PLANNERS:"+contextUrl+"mobile-service/banking/search/all/saving/budgets/user"+","

+"LOG_OUT:"+contextUrl+"user-service/user/login/history/update"+","

  +"FD_HISTORY:"+contextUrl+FD_HISTORY+","
  +"FD_SUBMIT:"+contextUrl+FD_SUBMIT+","
   +"FD_INQUIRY:"+contextUrl+"mobile-service/search/fixed/deposit/inquiry"+","

+"DYNAMIC_FD_ACCOUNTS:"+contextUrl+DYNAMIC_FD_ACCOUNTS+","

+"LOGIN_HISTORY_SAVE:"+contextUrl+"user-service/user/login/history/save"+","
+"LOGIN_SESSION_SAVE:"+contextUrl+"user-service/user/extend/login/session"+","

+"DEVICE_REGISTER:"+contextUrl+"mobile-service/mobile/android/notification/device/register";

// Entries run from NOTIFICATION through DEVICE_REGISTER, which ends the string with no trailing
// separator.
return stringval;
    }




/* application version configurations*/
    @JavascriptInterface
    public String getBaseUrl() {
        // Reads the key url from the private preferences file CLC_APP. If the key is absent, the
        // text null is used. The result is a quoted key and value fragment with a slash appended:
        // a stored value abc gives "BASE_URL":"abc/", and a missing value gives
        // "BASE_URL":"null/".
        return "\"BASE_URL\":\"" + mContext.getSharedPreferences("CLC_APP",    Context.MODE_PRIVATE).getString("url","null") + "/\"";

}

        @JavascriptInterface
        public String getAppUpdateUrl() {
        // Unlike the relative endpoint paths, this returns a fixed absolute address of a JSON
        // document.
        return "https://www.app.example/Guide/AppUpdate.json";
    }

    @JavascriptInterface
    public String getSpecialNoteUrl() {
        return "https://www.app.example/Guide/DashboardMessage.json";
    }

    @JavascriptInterface
    public String getAppVersion() {
        // The version is reported to the page as a string.
        return "6";

    }

    @JavascriptInterface
    public String getBase2Url() {
        return BASE_URL2;
    }

    @JavascriptInterface
    public String getPromoUrl() {
        return PROMO_URL;
    }

    @JavascriptInterface
    public String getIMEI() {
        return "";
    }

    @JavascriptInterface
    public boolean getDeviceVirtual(){
        // True only when Build.BRAND, lower-cased, equals generic exactly. Any other brand,
        // including ones containing that word, gives false.
        return android.os.Build.BRAND.toLowerCase().equals("generic");
    }

    @JavascriptInterface
    public String getDeviceManufacturer(){
        return android.os.Build.MANUFACTURER;
    }

    @JavascriptInterface
    public String getDeviceSerial() {
        return Build.SERIAL;
    }

    @JavascriptInterface
    public String getCategory() {
        // Returns the text Tablet or Phone. On a large screen mContext must be an Activity, or the
        // cast inside isTabletDevice throws.
        return this.isTabletDevice(mContext);
    }


    @JavascriptInterface
    public void clearCache() {
        // Removes the app's cache directory tree through deleteCache, which prints any exception
        // instead of passing it to the caller.
        deleteCache(mContext);
    }

    @JavascriptInterface
    public boolean checkInstalledStore(){

       // Looks up which installer package installed com.fg.clc. The method returns true unless
       // that installer equals com.android.vending, ignoring case. A null installer also gives
       // true.
       String installer =  mContext.getPackageManager().getInstallerPackageName("com.fg.clc");
        return !(installer != null && installer.equalsIgnoreCase("com.android.vending"));

    }
    @JavascriptInterface
    public boolean checkDebuggableMode(){

        // Tests the FLAG_DEBUGGABLE bit of this app's own ApplicationInfo flags, which reflects
        // the android:debuggable manifest setting.
        return (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

    }
    @JavascriptInterface
    public boolean checkReleaseMode(){

        return !"release".equalsIgnoreCase("release");

    }

    @JavascriptInterface
    public boolean isDeviceRooted() {
        // The || operator short-circuits, so a check runs only when every earlier one returned
        // false. The su lookup process in checkRootMethod3 starts only if the first two checks
        // find nothing.
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
    }

    // Build signed with test keys
    private boolean checkRootMethod1() {
        String buildTags = android.os.Build.TAGS;
        // Build.TAGS is a comma-separated list, and contains matches test-keys anywhere in it. A
        // null value counts as not rooted.
        return buildTags != null && buildTags.contains("test-keys");
    }

    // Known su binary or Superuser locations
    private boolean checkRootMethod2() {
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            // The first path that exists returns true at once. File.exists also returns false when
            // the path cannot be checked, for example without permission.
            if (new File(path).exists()) return true;
        }
        return false;
    }

    // Asks "which" whether an su binary is on the path
    private boolean checkRootMethod3() {
        Process process = null;
        try {
            // A first output line from which means it found su on the path. Any failure, including
            // a missing which binary, is caught as Throwable and reported as not rooted.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return in.readLine() != null;
        } catch (Throwable t) {
            return false;
        } finally {
            // Runs on every exit path, including after an exception, so the child process is ended
            // once its first output line has been read.
            if (process != null) process.destroy();
        }
    }

    @JavascriptInterface
    public String getEncriptedText(String u_password,String kvForEncript ) {

        String  encryptedText="";
        try {
            // On any exception the stack trace is printed and the initial value of encryptedText
            // is returned in place of a ciphertext.
            encryptedText=encrypt(u_password, kvForEncript);
        } catch (Exception e) {
            e.printStackTrace();
        }

    return encryptedText;
    }
    private String isTabletDevice(Context activityContext) {
        // Verifies if the Generalized Size of the device is LARGE or bigger to be
        // considered a Tablet
        boolean large = ((activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        // If large, checks the Generalized Density against the known values
        if (large) {
            // Reached only for the LARGE or XLARGE size buckets, because the mask test uses >=
            // against LARGE.
            DisplayMetrics metrics = new DisplayMetrics();
            // Throws ClassCastException if the context is not an Activity, for example an
            // application context.
            Activity activity = (Activity) activityContext;
            // Only the six exact densities listed below count as a tablet. A large screen at
            // another density, such as 400 or 560 dpi, falls through and is reported as Phone.
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // DEFAULT=160, DENSITY_HIGH=240, DENSITY_MEDIUM=160,
            // DENSITY_TV=213, DENSITY_XHIGH=320, DENSITY_XXHIGH=480.
            if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT
                    || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
                    || metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
                    || metrics.densityDpi == DisplayMetrics.DENSITY_TV
                    || metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH
                    || metrics.densityDpi == DisplayMetrics.DENSITY_XXHIGH) {
                // Yes, this is a tablet!
                return "Tablet";
            }
        }

        // No, this is not a tablet!
    return "Phone";
}


    /**
     * Any exception from the cache lookup or the deletion is printed and swallowed, so the
     * JavaScript call does not throw.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) { e.printStackTrace();}
    }

    /**
     * Deletes depth-first: children go before their directory, because File.delete cannot remove a
     * directory that still has entries. Deletion stops at the first child that fails and returns
     * false, leaving the remaining entries in place. A null or nonexistent path returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                // Recursion handles each child. A child that is a plain file takes the isFile
                // branch and is deleted directly.
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                {
                    return false;
                }
            }
            // Reached only after every child was removed, so the now-empty directory can be
            // deleted.
            return dir.delete();
        }
        else if(dir!= null && dir.isFile())
        {
            return dir.delete();
        }
        else
        {
            return false;
        }
    }

    /**
     * Encrypts with AES in CBC mode with PKCS5 padding, a key from getKey and a fixed IV, then
     * Base64-encodes the result. Padding always adds 1 to 16 bytes: a 5-byte input gives 16 cipher
     * bytes, or 24 Base64 characters, and a 16-byte input gives 32 cipher bytes. Any of the
     * declared checked exceptions propagates to the caller.
     */
    public static String encrypt(String value, String keyText) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException
    {
                SecretKeySpec skeyspec=getKey(keyText);
                Cipher cipher=Cipher.getInstance("AES/CBC/PKCS5Padding");

        // UTF8 is an accepted alias of the UTF-8 charset name in Java. Multi-byte characters count
        // as several bytes toward the padded length.
        byte[] clearText = value.getBytes("UTF8");
                byte[] iv=new byte[16];

                Arrays.fill(iv, (byte)0x00);
                // The same IV is built on every call, so the decrypting side needs that same IV
                // along with the key.
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                cipher.init(Cipher.ENCRYPT_MODE, skeyspec,ivSpec);
        byte[] cipherText = cipher.doFinal(clearText);
                // Base64.DEFAULT breaks lines every 76 characters and ends with a newline.
                // Removing every "\n" yields one line suitable for returning to JavaScript.
                return Base64.encodeToString(cipherText,Base64.DEFAULT).replace("\n","");
    }

    // Key is the UTF-8 bytes of the given text, zero padded or cut to 16 bytes
    private static SecretKeySpec getKey(String keyText) throws UnsupportedEncodingException {
        // The key is always 16 bytes, so AES-128 is used whatever the length of the text.
        byte[] keyBytes=new byte[16];
        Arrays.fill(keyBytes, (byte)0x00);
        byte[] textBytes=keyText.getBytes("UTF-8");

        // Copies min(text bytes, 16). For example, "abc" fills 3 bytes and the rest stay filled,
        // while a 20-byte text keeps only its first 16 bytes. A multi-byte character can be cut in
        // the middle.
        System.arraycopy(textBytes, 0, keyBytes, 0, textBytes.length < keyBytes.length?textBytes.length:keyBytes.length);
        return new SecretKeySpec(keyBytes, "AES");
    }

    @JavascriptInterface
    public String getFirebaseToken() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("CLC_APP", Context.MODE_PRIVATE);
        // Reads from the same CLC_APP preferences file that getBaseUrl uses. If nothing has been
        // stored under firebaseToken yet, it returns null.
        return sharedPreferences.getString("firebaseToken", null);
    }


}

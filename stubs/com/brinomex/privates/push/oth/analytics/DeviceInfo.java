// Stand-in for the brinomex push SDK's DeviceInfo (vendor SDK not served): the device and app details put in each report, read from Android; ids an app may not read (IMEI, MAC, ad ids) stay empty.
package com.brinomex.privates.push.oth.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;

import com.brinomex.privates.common.utils.SystemUtil;
import com.brinomex.privates.push.api.MTPushPrivatesApi;
import com.brinomex.privates.push.oth.ma.api.MTMACollectControl;

import java.util.Locale;
import java.util.TimeZone;

public final class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    private static boolean collect(String type) {
        return CollectControlManager.getInstance().isCollect(type);
    }

    /** The app key from the manifest meta-data "BRINOMEX_APPKEY", or "". */
    public String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
            Object key = info.metaData == null ? null : info.metaData.get("BRINOMEX_APPKEY");
            return key == null ? "" : key.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /** The channel from the manifest meta-data "BRINOMEX_CHANNEL", or "". */
    public String getChannelSource(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("BRINOMEX_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public String getSdkVersion() {
        return "stand-in";
    }

    public String getRegistrationId(Context context) {
        return MTPushPrivatesApi.getRegistrationId(context);
    }

    public boolean getNotificationState(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public String getCarrier(Context context) {
        if (!collect(MTMACollectControl.Type.CARRIER)) return "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    public String getMacAddress(Context context) {
        return "";
    }

    public String getNetworkType(Context context) {
        return SystemUtil.isNetworkConnecting(context) ? "connected" : "none";
    }

    public String getOsCountryCode(Context context) {
        return Locale.getDefault().getCountry();
    }

    public String getAndroidId(Context context) {
        if (!collect(MTMACollectControl.Type.ANDROID_ID)) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getImei(Context context) {
        return "";
    }

    public String getOaid(Context context) {
        return "";
    }

    public String getAaid(Context context) {
        return "";
    }

    public String getGaid(Context context) {
        return "";
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    /** Offset from UTC, e.g. "+08:00". */
    public String getTimeZoneOffset(Context context) {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.US, "%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60,
                Math.abs(minutes) % 60);
    }

    public String getTimeZoneId(Context context) {
        return TimeZone.getDefault().getID();
    }

    public String getOsLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public String getRomVersion(Context context) {
        return Build.DISPLAY;
    }

    public String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public String getScreenResolution(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** Diagonal in inches, one decimal. */
    public String getScreenSize(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        return String.format(Locale.US, "%.1f", Math.sqrt(w * w + h * h));
    }

    public String getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? "landscape" : "portrait";
    }
}

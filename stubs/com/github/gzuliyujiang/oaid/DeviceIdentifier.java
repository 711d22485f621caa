// Replaces the OAID device-id library, which no registry here serves.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaDrm;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import java.util.UUID;

public final class DeviceIdentifier {
    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    private DeviceIdentifier() {
    }

    static TelephonyManager telephony(Context context) {
        return context.getSystemService(TelephonyManager.class);
    }

    /** "" when the permission is missing or the phone has none. */
    public static String getIMEI(Context context) {
        try {
            String imei = telephony(context).getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The Widevine DRM's device-unique id as hex; "" where the device has no Widevine. */
    public static String getWidevineID() {
        MediaDrm drm = null;
        try {
            drm = new MediaDrm(WIDEVINE_UUID);
            return DeviceID.hex(drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID));
        } catch (Exception e) {
            return "";
        } finally {
            if (drm != null) {
                drm.close();
            }
        }
    }

    /** Derived from the device's build fields: stable on one device, different between devices. */
    public static String getPseudoID() {
        return DeviceID.calculateHash(String.join("/", Build.BOARD, Build.BRAND, Build.DEVICE, Build.HARDWARE,
                Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.FINGERPRINT), "MD5");
    }

    /** A random UUID, made once and kept in the app's SharedPreferences. */
    public static String getGUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("DeviceIdentifier", Context.MODE_PRIVATE);
        String guid = prefs.getString("GUID", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            prefs.edit().putString("GUID", guid).apply();
        }
        return guid;
    }

    /** The OAID that the device's provider gives; "" when none. */
    public static String getOAID(Context context) {
        Uri uri = Uri.parse("content://" + DeviceID.OAID_AUTHORITY);
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        }
        return "";
    }
}

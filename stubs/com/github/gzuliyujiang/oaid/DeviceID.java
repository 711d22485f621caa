// Replaces the OAID device-id library, which no registry here serves. The maker's OAID service is
// a part of the device that is not rebuilt: the OAID is read from the content provider at
// OAID_AUTHORITY, the first column of the first row that it returns.
package com.github.gzuliyujiang.oaid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DeviceID {
    public static final String OAID_AUTHORITY = "com.github.gzuliyujiang.oaid";

    private DeviceID() {
    }

    /** The named digest of the text, as lowercase hex. */
    public static String calculateHash(String text, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            return hex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** The IMEI, else the MEID; "" when neither can be read. */
    public static String getUniqueID(Context context) {
        String imei = DeviceIdentifier.getIMEI(context);
        if (!imei.isEmpty()) {
            return imei;
        }
        try {
            String meid = DeviceIdentifier.telephony(context).getMeid();
            return meid == null ? "" : meid;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static boolean supportedOAID(Context context) {
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(OAID_AUTHORITY);
        if (client == null) {
            return false;
        }
        client.close();
        return true;
    }

    /** Answers on the main looper, after the caller has returned. */
    public static void getOAID(Context context, IGetter getter) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String oaid = DeviceIdentifier.getOAID(context);
            if (oaid.isEmpty()) {
                getter.onOAIDGetError(new OAIDException("OAID is unavailable"));
            } else {
                getter.onOAIDGetComplete(oaid);
            }
        });
    }
}

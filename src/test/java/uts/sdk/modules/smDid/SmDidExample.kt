package uts.sdk.modules.smDid

import android.os.Looper
import io.dcloud.uts.UTSCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start, not a test: does the uni-app runtime's part for a page that calls sm-did's functions,
 * and prints what each returns or hands to its callback.
 */
@RunWith(RobolectricTestRunner::class)
class SmDidExample {
    @Test
    fun page() {
        // Under Robolectric there is no IMEI, MEID, Android ID or OAID provider, so this callback
        // prints nothing until the prefix fallback runs.
        registerByJs(UniqueIdCallbackJSONObject().apply {
            onSuccess = UTSCallback { println("registerByJs onSuccess: $it") }
        })
        setPrefixByJs("SMKJ")
        println("getClientIdByJs: ${getClientIdByJs()}")
        println("getIMEIByJs: ${getIMEIByJs()}")
        println("getAndroidIDByJs: ${getAndroidIDByJs()}")
        println("getWidevineIDByJs: ${getWidevineIDByJs()}")
        println("getPseudoIDByJs: ${getPseudoIDByJs()}")
        println("getGUIDByJs: ${getGUIDByJs()}")
        println("supportedOAIDByJs: ${supportedOAIDByJs()}")
        println("getOAIDByJs: ${getOAIDByJs()}")
        getOAIDAsyncByJs(OaidCallbackJSONObject().apply {
            onSuccess = UTSCallback { println("getOAIDAsyncByJs onSuccess: $it") }
            onError = UTSCallback { println("getOAIDAsyncByJs onError: $it") }
        })
        // The async OAID answer and the prefix fallback are both posted to the main looper;
        // nothing from them prints before this.
        shadowOf(Looper.getMainLooper()).idle()
        // Read again after the looper has run the prefix fallback, to compare with the first read.
        println("getClientIdByJs: ${getClientIdByJs()}")
    }
}

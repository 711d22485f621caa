/*
 * Checks under Robolectric that both WeChat callback activities are exported in the app manifest
 * and that each finishes as soon as it is created, with the payment one reporting RESULT_CANCELED.
 */
package uni.UNI660A0F8.wxapi

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WXCallbackTest {
    /**
     * Asserts the exported flag first, because another app such as WeChat can only start an
     * exported activity. It then runs the activity only through create().
     */
    private fun startFromWeChat(activity: Class<out Activity>): Activity {
        val component = ComponentName("uni.UNI660A0F8", activity.name)
        assertTrue(RuntimeEnvironment.getApplication().packageManager.getActivityInfo(component, 0).exported)
        return Robolectric.buildActivity(activity, Intent().setComponent(component)).create().get()
    }

    @Test
    fun eachCallbackClosesAndPaymentAnswersUnpaid() {
        assertTrue(startFromWeChat(WXEntryActivity::class.java).isFinishing)
        val pay = startFromWeChat(WXPayEntryActivity::class.java)
        assertTrue(pay.isFinishing)
        // shadowOf exposes the result code that setResult stored before finish().
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).resultCode)
    }
}

/*
 * Takes all its payment callback handling from the dcloud Weixin base activity, adding nothing.
 */
package uni.UNI660A0F8.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}

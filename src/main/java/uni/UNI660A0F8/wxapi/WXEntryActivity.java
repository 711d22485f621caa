/*
 * Takes all its OAuth callback handling from the dcloud Weixin base activity, adding nothing.
 */
package uni.UNI660A0F8.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}

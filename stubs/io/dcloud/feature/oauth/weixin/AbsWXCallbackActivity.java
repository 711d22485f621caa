// Stands in for the uni-app runtime's WeChat module: WeChat sign-in and sharing are not rebuilt.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

/** Started by WeChat's result intent; closes itself. */
public class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

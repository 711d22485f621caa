// Stands in for the uni-app runtime's WeChat module: WeChat payment is not rebuilt.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

/** Started by WeChat's result intent; answers unpaid whatever the intent says, and closes. */
public class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

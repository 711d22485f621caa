/*
 * Forwards the resolved client id to the UniqueIdCallback that register stored most recently,
 * logging it first.
 */
package uts.sdk.modules.smDid

import com.sm.did.ClientIdCallback
import io.dcloud.uts.console

open class MyCallback: ClientIdCallback {

    override fun success(id:String){
        console.log("ClientId",id," at uni_modules/sm-did/utssdk/app-android/index.uts:23")
        uniqueIdCallback?.onSuccess?.invoke(id)
    }
}

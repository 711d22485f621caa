/*
 * Relays OAID results or errors from the asynchronous lookup to the OaidCallback stored by
 * getOAIDAsync; if none is stored, only the log line runs.
 */
package uts.sdk.modules.smDid

import com.github.gzuliyujiang.oaid.IGetter
import io.dcloud.uts.console

open class MyGetter: IGetter {

    override fun onOAIDGetComplete(result:String){
        console.log("result",result," at uni_modules/sm-did/utssdk/app-android/index.uts:30")
        oaidIdCallback?.onSuccess?.invoke(result)
    }

    override fun onOAIDGetError(ex:Exception){
        console.log("获取oaid出错",ex," at uni_modules/sm-did/utssdk/app-android/index.uts:35")
        oaidIdCallback?.onError?.invoke(ex)
    }
}

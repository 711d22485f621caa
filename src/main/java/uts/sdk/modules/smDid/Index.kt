/*
 * Exposes ClientId to the UTS layer as top-level functions, each with a ByJs twin that wraps
 * JSON-object callbacks in typed ones. Handlers live in module-level variables that MyCallback and
 * MyGetter read, so a later register or getOAIDAsync call replaces the earlier handler.
 */
package uts.sdk.modules.smDid

import com.sm.did.ClientId
import io.dcloud.uts.UTSAndroid

var uniqueIdCallback: UniqueIdCallback? = null

var oaidIdCallback: OaidCallback? = null

fun register(callback: UniqueIdCallback){
    // Clearing the prefix here discards any value set before register.
    setPrefix("")
    uniqueIdCallback = callback
    // Throws if the app context is null, because of the !! operator.
    ClientId.register(UTSAndroid.getAppContext()!!,MyCallback())
}

/**
 * Before register, this fails because the blank field makes the getter read the uninitialized
 * context.
 */
fun getClientId():kotlin.String{
    return ClientId.clientId
}

/**
 * 获取IMEI设备码（可能存在未安装该权限而获取不到的情况）
 */
fun getIMEI():String{
    return ClientId.getIMEI()
}

/**
 * 获取AndroidID
 */
fun getAndroidID():String{
    return ClientId.getAndroidID()
}

/**
 * 获取WidevineID
 */
fun getWidevineID():String{
    return ClientId.getWidevineID()
}

/**
 * 获取PseudoID
 */
fun getPseudoID():String{
    return ClientId.getPseudoID()
}

/**
 * 获取GUID
 */
fun getGUID():String{
    return ClientId.getGUID()
}

fun supportedOAID():Boolean{
    return ClientId.supportedOAID()
}

fun getOAID():String{
    return ClientId.getOAID()
}

fun getOAIDAsync(callback: OaidCallback){
    oaidIdCallback = callback
    ClientId.getOAIDAsync(MyGetter())
}

fun setPrefix(prefix: kotlin.String){
    ClientId.prefix = prefix
}

/**
 * The JSON onSuccess is read only when the id arrives.
 */
fun registerByJs(callback: UniqueIdCallbackJSONObject){
    register(UniqueIdCallback { result ->
        callback.onSuccess.invoke(result)
    })
}

fun getClientIdByJs():String{
    return getClientId()
}

/**
 * 获取IMEI设备码（可能存在未安装该权限而获取不到的情况）
 */
fun getIMEIByJs():kotlin.String{
    return getIMEI()
}

/**
 * 获取AndroidID
 */
fun getAndroidIDByJs():kotlin.String{
    return getAndroidID()
}

/**
 * 获取WidevineID
 */
fun getWidevineIDByJs():kotlin.String{
    return getWidevineID()
}

/**
 * 获取PseudoID
 */
fun getPseudoIDByJs():kotlin.String{
    return getPseudoID()
}

/**
 * 获取GUID
 */
fun getGUIDByJs():kotlin.String{
    return getGUID()
}

fun supportedOAIDByJs():kotlin.Boolean{
    return supportedOAID()
}

fun getOAIDByJs():kotlin.String{
    return getOAID()
}

/**
 * Both JSON handlers are wrapped in one OaidCallback that MyGetter reads.
 */
fun getOAIDAsyncByJs(callback: OaidCallbackJSONObject){
    return getOAIDAsync(OaidCallback({result ->
        callback.onSuccess.invoke(result)},{ex ->
        callback.onError.invoke(ex)
    }))
}

fun setPrefixByJs(prefix:kotlin.String){
    setPrefix(prefix)
}

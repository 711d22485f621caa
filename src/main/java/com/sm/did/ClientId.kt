/*
 * Picks one identifier for the device from several sources in turn, stores its MD5 hash in shared
 * preferences and passes that hash to an optional callback. register must run first, because it
 * sets the context that the clientId property and the other getters read. Resolution may finish at
 * once or only after an asynchronous OAID lookup, so the callback is the point where the final id
 * is known.
 */
package com.sm.did

import android.content.Context
import android.text.TextUtils
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import com.github.gzuliyujiang.oaid.OAIDException

object ClientId {

    /**
     * Added only on the GUID fallback, before hashing; Index.register sets it to empty.
     */
    var prefix = "SMKJ"

    private lateinit var context: Context

    /**
     * Setting hashes the value and saves the hash. Reading a blank field loads the saved hash, or,
     * when none is saved, a GUID that is neither hashed nor saved.
     */
    var clientId: String = ""
        set(value) {
            field = DeviceID.calculateHash(value, "MD5")
            context.getSharedPreferences("ClientId", Context.MODE_PRIVATE)
                .edit()
                .putString(UNIQUE_DEVICE_ID, field)
                .apply()

            log("Md5后的clientId:$field")
        }
        get() {
            if (field.isBlank()) {
                field = context.getSharedPreferences("ClientId", Context.MODE_PRIVATE)
                    .getString(UNIQUE_DEVICE_ID, DeviceIdentifier.getGUID(context))
                        ?: DeviceIdentifier.getGUID(context)
            }
            return field
        }

    const val UNIQUE_DEVICE_ID = "UNIQUE_DEVICE_ID";


    fun register(context: Context, call: ClientIdCallback? = null) {
        this.context = context.applicationContext
        resolveClientId(context.applicationContext, call)
    }

    /**
     * Sources are tried in the order getUniqueID, Android ID, OAID, then GUID; the first non-empty
     * one wins, and the callback gets the hashed value.
     */
    private fun resolveClientId(application: Context, call: ClientIdCallback? = null) {
        var id = DeviceID.getUniqueID(application)
        if (!TextUtils.isEmpty(id)) {
            clientId = id
            log("Client id is IMEI/MEID: $id")
            call?.success(clientId)
            return
        }

        id = DeviceIdentifier.getAndroidID(application)
        if (!TextUtils.isEmpty(id)) {
            clientId = id
            log("Client id is AndroidID: $id")
            call?.success(clientId)
            return
        }
        DeviceID.getOAID(application, object : IGetter {
            override fun onOAIDGetComplete(result: String?) {
                // 不能全是0或者-
                if (result.isNullOrEmpty() || result.all { it == '0' || it == '-' }) {
                    // An OAID made only of zeros and dashes, such as
                    // 00000000-0000-0000-0000-000000000000, counts as a failure and goes to the
                    // GUID fallback.
                    onOAIDGetError(OAIDException("OAID is empty"))
                    return
                }
                clientId = result
                log("Client id is OAID/AAID: $result")
                call?.success(clientId)
            }

            override fun onOAIDGetError(error: Exception?) {
                @Suppress("DEPRECATION")
                id = DeviceIdentifier.getGUID(application)
                // With prefix SMKJ and GUID g, the stored id is the MD5 of SMKJg.
                clientId = prefix + id
                log("Client id is PseudoID: $id")
                call?.success(clientId)
            }
        })

    }

    /**
     * 获取获取DID信息的方式有：getClientId、获取IMEI号、获取AndroidID、获取WidevineID、获取PseudoID等
     */

    fun getIMEI() = DeviceIdentifier.getIMEI(context)

    fun getAndroidID() = DeviceIdentifier.getAndroidID(context)

    fun getWidevineID() = DeviceIdentifier.getWidevineID()

    fun getPseudoID() = DeviceIdentifier.getPseudoID()

    fun getGUID() = DeviceIdentifier.getGUID(context)

    fun supportedOAID(): Boolean {
        return DeviceID.supportedOAID(context)
    }

    fun getOAID() = DeviceIdentifier.getOAID(context)

    fun getOAIDAsync(getter: IGetter) {
        DeviceID.getOAID(context, getter)
    }

    internal fun log(msg: String) {
        // 日志输出已关闭
    }

}

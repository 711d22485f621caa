/*
 * Typed pair of OAID success and error handlers that getOAIDAsync stores.
 */
package uts.sdk.modules.smDid

import io.dcloud.uts.UTSObject

open class OaidCallback(
    var onSuccess: (kotlin.String)->Unit,
    var onError: (kotlin.Exception)->Unit
) : UTSObject()

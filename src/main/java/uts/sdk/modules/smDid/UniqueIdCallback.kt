/*
 * Typed success handler that register stores for MyCallback to call.
 */
package uts.sdk.modules.smDid

import io.dcloud.uts.UTSObject

open class UniqueIdCallback(
    var onSuccess: (kotlin.String)->Unit
) : UTSObject()

/*
 * JSON-side OAID handlers; both must be set before a result or error arrives.
 */
package uts.sdk.modules.smDid

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class OaidCallbackJSONObject() : UTSJSONObject() {
    lateinit var onSuccess: UTSCallback
	lateinit var onError: UTSCallback
}

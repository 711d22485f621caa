/*
 * JSON-side handler; onSuccess must be set before the id resolves.
 */
package uts.sdk.modules.smDid

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class UniqueIdCallbackJSONObject() : UTSJSONObject() {
    public lateinit var onSuccess: UTSCallback
}

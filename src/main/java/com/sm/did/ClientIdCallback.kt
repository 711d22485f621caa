/*
 * Callback that receives the hashed client id when ClientId resolution ends.
 */
package com.sm.did

interface ClientIdCallback {
    fun success(id: String)
}

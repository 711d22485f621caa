// Stands in for the uni-app runtime, which loads sm-did and calls its exported functions.
package io.dcloud.uts

import android.app.ActivityThread
import android.content.Context

object UTSAndroid {
    /** The running application's context, as the runtime hands it to a module. */
    fun getAppContext(): Context? = ActivityThread.currentApplication()
}

/** Base of the objects that a module hands to a page. */
open class UTSObject

/** Base of the objects that a page hands to a module. */
open class UTSJSONObject

/** A page's JS function, as a module receives it. */
fun interface UTSCallback {
    fun invoke(value: Any?)
}

object console {
    /** Prints its arguments on one line. */
    fun log(vararg args: Any?) = println(args.joinToString(" "))
}

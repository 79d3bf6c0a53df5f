/* Stand-in for the Airship SDK's entry point (see push/Push.kt). */
package com.urbanairship

import android.app.Application
import com.urbanairship.push.PushManager

/** The SDK's entry point: takeOff starts it for the process (the app calls it from Application.onCreate). */
class UAirship private constructor() {
    val pushManager = PushManager()

    companion object {
        private var instance: UAirship? = null

        @JvmStatic
        fun takeOff(application: Application) {
            instance = UAirship()
        }

        @JvmStatic
        fun shared(): UAirship = instance ?: throw IllegalStateException("Take off must be called before shared()")
    }
}

package com.telrerix.eventsential

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.server.ReplacementServer
import com.telrerix.eventsential.util.SettingsManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.net.ServerSocket
import java.util.Collections

/**
 * Base of the tests that run the app (ESApp, as the manifest names it) against the replacement
 * server, started on a free port and set as the app's server address.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: ReplacementServer
    val app: ESApp get() = ESApp.instance
    /** What the app's coroutines threw and didn't catch: on a device, each would end the app. */
    private val uncaught: MutableList<Throwable> = Collections.synchronizedList(ArrayList())

    @Before
    fun startServer() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        server = ReplacementServer(File("stubs/server/data.json"))
        server.start()
        SettingsManager.setServerUrl(app, server.baseUrl)
    }

    @After
    fun stopServer() {
        server.stop()
        uncaught.firstOrNull()?.let { throw it }
    }

    /** Serves data.json with [change] made to it, instead of data.json as it is. */
    fun serve(change: (JSONObject) -> Unit) {
        server.stop()
        val data = JSONObject(File("stubs/server/data.json").readText()).also(change)
        val file = File.createTempFile("data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        server = ReplacementServer(file)
        server.start()
        SettingsManager.setServerUrl(app, server.baseUrl)
    }

    /** A second identity source of org 1, in which Alice has a linked pass: a data change for [serve]. */
    fun addHarborPass(data: JSONObject) {
        data.getJSONArray("organizations").getJSONObject(0).getJSONArray("identitySources").put(JSONObject().put("sourceId", 12)
                .put("tenantId", 1).put("supportsAuthentication", true).put("supportsEmailLookup", false).put("profileCardTitle", "Harbor pass"))
        data.getJSONArray("identities").put(JSONObject().put("id", "idn-a3").put("userId", "u-alice").put("sourceId", 12)
                .put("tenantId", 1).put("linkMethod", "Authentication").put("authIdentifier", "alice.pass").put("isActive", true))
    }

    /** Runs [block] while the app's server takes requests and doesn't answer; they fail once a request has come and it ends. */
    fun withServerNotAnswering(block: () -> Unit) {
        ServerSocket(0).use {
            SettingsManager.setServerUrl(app, "http://127.0.0.1:${it.localPort}/api/")
            block()
            it.soTimeout = 10000
            it.accept().close()
        }
        SettingsManager.setServerUrl(app, server.baseUrl)
    }

    fun logIn(email: String = "alice@example.com", password: String = "harbor-2027") =
            assertTrue(ESAccountManager.login(app, email, password, null).success)

    /** Runs the main looper until [condition] holds, while background work goes on. */
    fun waitFor(timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            uncaught.firstOrNull()?.let { throw it }
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting")
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        uncaught.firstOrNull()?.let { throw it }
    }

    /** Runs [block] as the app runs such work, off the main thread, and waits for it to end. */
    fun runInBackground(block: suspend CoroutineScope.() -> Unit) {
        val job = CoroutineScope(Dispatchers.IO).launch(block = block)
        waitFor { job.isCompleted }
    }

    /** Plays the system's part: starts the activity that [from] asked for, with its intent. */
    fun follow(from: Activity, timeoutMs: Long = 10000): Activity {
        var intent: Intent? = null
        waitFor(timeoutMs) { intent = shadowOf(from).nextStartedActivity; intent != null }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Starts an activity of [cls] with the given extras, as a screen that opens it would. */
    fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(app, cls)
        for ((k, v) in extras) when (v) {
            is String -> intent.putExtra(k, v)
            is Long -> intent.putExtra(k, v)
            is Boolean -> intent.putExtra(k, v)
        }
        return open(cls, intent)
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    /** The texts on the activity's screen that are shown. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = ArrayList<String>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        return texts
    }

    /** The broadcasts the app sent with this action. */
    fun broadcasts(action: String): List<Intent> = shadowOf(app).broadcastIntents.filter { it.action == action }
}

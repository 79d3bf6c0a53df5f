package com.telrerix.eventsential.server

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Proves the replacement server runs: log-in with a good and a bad password, and a restricted event read anonymously. */
class ReplacementServerTest {
    private fun call(url: String, body: String? = null): Pair<Int, String> {
        val conn = URL(url).openConnection() as HttpURLConnection
        if (body != null) {
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        val status = conn.responseCode
        val text = (if (status < 400) conn.inputStream else conn.errorStream).use { it.readBytes().toString(Charsets.UTF_8) }
        conn.disconnect()
        return status to text
    }

    @Test
    fun logsInAndGuardsRestrictedEvent() {
        val server = ReplacementServer(File("stubs/server/data.json"))
        server.start()
        try {
            val good = call(server.baseUrl + "auth/login", """{"email":"alice@example.com","password":"harbor-2027"}""")
            assertEquals(200, good.first)
            assertTrue(JSONObject(good.second).getString("token").isNotEmpty())
            val bad = call(server.baseUrl + "auth/login", """{"email":"alice@example.com","password":"wrong"}""")
            assertEquals(400, bad.first)
            assertTrue(JSONObject(bad.second).has("errors"))
            assertEquals(401, call(server.baseUrl + "events/102").first)
        } finally {
            server.stop()
        }
    }
}

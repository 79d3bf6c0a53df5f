package com.telrerix.eventsential.core

import com.telrerix.eventsential.AppTest
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.api.NetworkDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountTest : AppTest() {
    @Test
    fun aGoodPasswordLogsInAndAWrongOneDoesNot() {
        assertEquals(400, ESAccountManager.login(app, "alice@example.com", "wrong", null).statusCode)
        assertFalse(ESAccountManager.isLoggedIn(app))
        logIn()
        assertTrue(ESAccountManager.isLoggedIn(app))
        assertEquals("alice@example.com", ESAccountManager.getAccountInfo(app)!!.email)
        assertTrue(NetworkDelegate.getProfile(app, app.esAuthToken).success)
    }

    @Test
    fun loggingOutForgetsTheTokenAndTheServerRevokesIt() {
        logIn()
        val token = app.esAuthToken
        assertTrue(ESAccountManager.terminateUserSession(app, "test", false))
        assertNull(app.esAuthToken)
        assertFalse(ESAccountManager.isLoggedIn(app))
        assertEquals(401, NetworkDelegate.getProfile(app, token).statusCode)
    }
}

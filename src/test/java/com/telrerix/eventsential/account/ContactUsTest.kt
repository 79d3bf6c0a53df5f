/*
 * Tests the contact-us screen as far as the request reaching the server. A test content provider
 * gives the picked images a type, and the shadow content resolver supplies their bytes. request()
 * checks that an empty message is refused, fills the form, then adds one attachment for each
 * stream supplier by answering the screen's picker intent. One test checks that both images are
 * uploaded and a single help request lists both URLs; the other checks that an unreadable image
 * leaves the screen open and sendable.
 */
package com.telrerix.eventsential.account

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.ContactUsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream

class ContactUsTest : AccountScreenTest() {
    /** Gives the type of a picked image at content://test.images/... */
    class Images : ContentProvider() {
        override fun onCreate() = true
        /**
         * Only getType answers; the other calls return nothing, since request() serves the bytes
         * through the resolver's registered streams.
         */
        override fun getType(uri: Uri) = "image/png"
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** The screen filled in, with an image picked for each of [images]. */
    private fun request(vararg images: () -> InputStream): ContactUsActivity {
        Robolectric.setupContentProvider(Images::class.java, "test.images")
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        val screen = start<ContactUsActivity>()
        click(screen, R.id.send)
        waitForToast(R.string.ErrorEnterAMessage)
        type(screen, R.id.message, "The map of Pier 4 is wrong.")
        type(screen, R.id.firstNameInput, "Eve")
        type(screen, R.id.lastNameInput, "Evans")
        type(screen, R.id.emailInput, "eve@example.net")
        screen.findViewById<RadioButton>(R.id.typeContentError).isChecked = true
        for ((n, content) in images.withIndex()) {
            click(screen, R.id.addAttachment)
            val pick = shadowOf(screen).nextStartedActivityForResult.intent
            val image = Uri.parse("content://test.images/$n")
            // Registered before the result is delivered, so the stream is there whenever the
            // screen opens the Uri.
            shadowOf(app.contentResolver).registerInputStreamSupplier(image) { content() }
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(image))
        }
        return screen
    }

    @Test
    fun aRequestWithTwoImagesUploadsBothAndThenTellsTheServerOnce() {
        val screen = request({ ByteArrayInputStream(byteArrayOf(1)) }, { ByteArrayInputStream(byteArrayOf(2)) })
        // Counted before sending, so exactly one new toast, the success message, must follow.
        val toastsBefore = shadowOf(app).shownToasts.size
        click(screen, R.id.send)
        // Waits until the server holds a single help request listing two uploaded URLs and the
        // screen is finishing.
        waitFor { server.helpRequestsReceived.singleOrNull()?.optJSONArray("uploadedFileURLs")?.length() == 2 && screen.isFinishing }

        val request = server.helpRequestsReceived.single()
        assertEquals(str(R.string.HelpContactUsTypeContentError) to "eve@example.net", request.getString("subject") to request.getString("email"))
        assertEquals(toastsBefore + 1, shadowOf(app).shownToasts.size)
        assertEquals(str(R.string.ContactUsRequestSuccessful), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anImageThatCantBeSentIsSaidAndTheRequestCanBeSentAgain() {
        // Every read of this stream throws, so the upload of its image fails.
        val screen = request({ object : InputStream() { override fun read(): Int = throw IOException("The file is gone") } })
        click(screen, R.id.send)
        waitForToast(R.string.ErrorContactUsFailed)
        assertTrue(screen.findViewById<View>(R.id.send).isEnabled)
        assertFalse(screen.isFinishing)
    }
}

/*
 * Runs a contact form that sends a help request and then uploads any images the user picked.
 * Picked images collect in attachments. send validates the form, posts the request on an IO
 * coroutine, and on success reads one authorized upload URL per attachment. uploadAttachments PUTs
 * each file in its own coroutine and gathers the resulting file URLs on the main thread in
 * uploadedFileUrls. When every file is in, notifyAPI reports the URLs and closes the screen. Each
 * stage finds or shows the loading dialog by the tag "LoadingDialogFragment", and the send button
 * stays disabled from a send until a failure path enables it again.
 */
package com.telrerix.eventsential.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.webkit.MimeTypeMap
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.telrerix.eventsential.ESApp
import com.telrerix.eventsential.R
import com.telrerix.eventsential.api.ESAccountManager
import com.telrerix.eventsential.api.NetworkDelegate
import com.telrerix.eventsential.api.NetworkResponse
import com.telrerix.eventsential.databinding.ActivityContactUsBinding
import com.telrerix.eventsential.dialog.LoadingDialogFragment
import com.telrerix.eventsential.dialog.MultiButtonDialogFragment
import com.telrerix.eventsential.dialog.MultiButtonDialogFragmentListener
import com.telrerix.eventsential.greendao.UserProfile
import com.telrerix.eventsential.model.FileAttachment
import com.telrerix.eventsential.model.FileAttachmentUploadUrl
import com.telrerix.eventsential.util.Extensions.hide
import com.telrerix.eventsential.util.Extensions.showIf
import com.telrerix.eventsential.util.Extensions.showText
import com.telrerix.eventsential.util.Extensions.toast
import com.telrerix.eventsential.util.Tools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * The back key, the toolbar home button and the cancel button all route through
 * displayCancelPrompt, so leaving by any of these three with input on the form asks for
 * confirmation first.
 */
class ContactUsActivity : BaseActivity() {

    lateinit var binding: ActivityContactUsBinding

    /**
     * Set once in onCreate; when non-null, send takes the name and email from it and the matching
     * inputs are hidden.
     */
    private var profile: UserProfile? = null

    /**
     * Kept in the order the user picked the images; send pairs the x-th authorized upload URL from
     * the server with the x-th entry here.
     */
    var attachments = arrayListOf<FileAttachment>()
    /**
     * Filled only on the main thread by finished upload coroutines and emptied at the start of
     * each upload round; notifyAPI sends exactly this list.
     */
    var uploadedFileUrls = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setUpActionBar(toolbar, brandingColor, true)

        // The heading text depends only on whether an event is currently selected in the app.
        if (ESApp.instance.selectedEvent != null) {
            binding.heading.showText(getString(R.string.HelpContactUsHeadingEvent))
        } else {
            binding.heading.showText(getString(R.string.HelpContactUsHeadingYearRound))
        }

        this.profile = ESAccountManager.getMyProfile(this)
        // A signed-in user has no name or email to type, so both input groups are shown only when
        // there is no profile.
        binding.nameContainer.showIf(profile == null)
        binding.emailLayout.showIf(profile == null)

        binding.addAttachment.setOnClickListener { addAttachment() }
        binding.send.setOnClickListener { send() }
        binding.cancel.setOnClickListener { displayCancelPrompt() }

        // One tint list built from the branding color is shared by the send button and all five
        // type radio buttons.
        val list = ColorStateList.valueOf(brandingColor)
        ViewCompat.setBackgroundTintList(binding.send, list)
        binding.typeFeedback.buttonTintList = list
        binding.typeTechnicalSupport.buttonTintList = list
        binding.typeContentError.buttonTintList = list
        binding.typeBugReport.buttonTintList = list
        binding.typeOther.buttonTintList = list
    }

    /**
     * Offers a content picker for images, with the media-store gallery pick added as an extra
     * choice; the result arrives in onActivityResult under request code 1013.
     */
    private fun addAttachment() {
        val getIntent = Intent(Intent.ACTION_GET_CONTENT)
        getIntent.type = "image/*"

        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickIntent.type = "image/*"

        val chooserIntent = Intent.createChooser(getIntent, getString(R.string.HelpContactUsAddAttachment))
        // EXTRA_INITIAL_INTENTS places the gallery pick intent next to the apps that answer
        // ACTION_GET_CONTENT in the same chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(pickIntent))

        // This request code must match the 1013 branch in onActivityResult, or the picked image is
        // dropped.
        startActivityForResult(chooserIntent, 1013)
    }

    /**
     * Adds at most one attachment per result, taken from the returned content URI, and refreshes
     * the attachment count label.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.v("onActivityResult (" + requestCode + ", " + resultCode + ")")
        // Check which request we're responding to
        when (requestCode) {
            1013 -> {
                try {
                    // A cancelled chooser gives no data or no URI, so nothing is added and the
                    // label keeps its text.
                    if (data != null) {
                        val uri: Uri? = data.data
                        if (uri != null) {
                            val contentType = contentResolver.getType(uri)
                            // The extension comes from the MIME type and is null when the type is
                            // unknown or the resolver returns none.
                            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)
                            Timber.v("File URI: $uri / MIME type: $contentType")
                            attachments.add(FileAttachment(extension, contentType, uri))

                            val shouldShow = this.attachments.isNotEmpty()
                            if (shouldShow) {
                                var strAttachments = getString(R.string.HelpContactUsAttachments)
                                // The placeholder [n] becomes the list size, so after picking two
                                // images the label reads the template with [n] replaced by "2".
                                strAttachments = strAttachments.replace("[n]", this.attachments.size.toString())
                                binding.attachmentsLabel.showText(strAttachments)
                            } else {
                                binding.attachmentsLabel.hide()
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // An exception thrown before the add leaves attachments unchanged; the user
                    // sees a toast and can try again.
                    Timber.e(ex, "Unable to load attachment from chooser intent")
                    toast(R.string.ErrorFailedToAddAttachment)
                }
            }
        }
    }

    /**
     * Validates the form, disables the send button, then posts the help request off the main
     * thread and branches on the response: close, upload attachments, or enable sending again.
     */
    private fun send() {
        // The trimmed message is both the blank check and the text that is sent.
        val strMessage = binding.message.text.toString().trim()
        if (strMessage.isBlank()) {
            toast(R.string.ErrorEnterAMessage)
            return
        }

        val profile = this.profile
        // With a profile the three values come from it and may be null, which is why the checks
        // below use isNullOrBlank.
        val firstName = if (profile != null) profile.givenName else binding.firstNameInput.text.toString().trim()
        val lastName = if (profile != null) profile.familyName else binding.lastNameInput.text.toString().trim()
        val emailAddress = if (profile != null) profile.emailAddress else binding.emailInput.text.toString().trim()
        // Checks run in order, name, then email presence, then email shape, so only the first
        // problem is reported.
        if (firstName.isNullOrBlank() || lastName.isNullOrBlank()) {
            toast(R.string.HelpContactUsNameRequired)
            return
        } else if (emailAddress.isNullOrBlank()) {
            toast(R.string.HelpContactUsEmailRequired)
            return
        } else if (!emailAddress.contains("@") || !emailAddress.contains(".")) {
            toast(R.string.ErrorInvalidEmail)
            return
        }

        // The first checked type wins; with none checked the subject is the Other string.
        val subject = when {
            binding.typeFeedback.isChecked -> getString(R.string.HelpContactUsTypeFeedback)
            binding.typeTechnicalSupport.isChecked -> getString(R.string.HelpContactUsTypeTechnicalSupport)
            binding.typeContentError.isChecked -> getString(R.string.HelpContactUsTypeContentError)
            binding.typeBugReport.isChecked -> getString(R.string.HelpContactUsTypeBugReport)
            else -> getString(R.string.HelpContactUsTypeOther)
        }

        // The user agent is read on the main thread before the coroutine starts.
        val userAgent = NetworkDelegate.getUserAgent(this)

        // Disabled before the request so a second tap cannot send twice; only the failure paths
        // enable it again.
        binding.send.isEnabled = false
        val fragment =
            supportFragmentManager.findFragmentByTag("LoadingDialogFragment")
        // A new loading dialog is shown only when no visible fragment with this tag exists, so
        // dialogs do not stack.
        if (fragment == null || !fragment.isVisible) {
            val dialogFragment =
                LoadingDialogFragment.newInstance(getString(R.string.DialogMessageSending))
            dialogFragment.show(supportFragmentManager, "LoadingDialogFragment")
        }
        // The network call runs on the IO dispatcher; every view and fragment access afterwards
        // happens inside withContext(Dispatchers.Main).
        CoroutineScope(Dispatchers.IO).launch {
            val response = NetworkDelegate.sendHelpRequest(
                this@ContactUsActivity,
                ESApp.instance.selectedOrg,
                ESApp.instance.selectedEvent,
                subject,
                strMessage,
                firstName,
                lastName,
                emailAddress,
                userAgent,
                this@ContactUsActivity.attachments
            )

            withContext(Dispatchers.Main) {
                val loadingFragment =
                    supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as LoadingDialogFragment?
                loadingFragment?.dismissAllowingStateLoss()

                // Success with no attachments closes straight away; with attachments the response
                // body must supply upload URLs first.
                if (response.success) {
                    if (this@ContactUsActivity.attachments.isNotEmpty()) {
                        // Try to upload attachments
                        try {
                            val uploadAttachments: ArrayList<FileAttachmentUploadUrl> = arrayListOf()
                            // A body that is not a String is treated like a missing body and
                            // reaches the catch below.
                            val jsonStr = (response.data as? String)

                            if (jsonStr != null) {
                                val jsonObject = JSONObject(jsonStr)
                                // A missing ID reaches notifyAPI as a blank string, which logs and
                                // returns there without closing.
                                val helpRequestId = jsonObject.optString("helpRequestID")
                                val authorizedUploadUrls = jsonObject.optJSONArray("authorizedUploadUrls")
                                if (authorizedUploadUrls == null) {
                                    throw Exception("API didn't return any file upload URLs!")
                                }

                                // For an empty array maxIndex is -1, the range 0..-1 is empty, and
                                // the empty-list check below throws.
                                val maxIndex = authorizedUploadUrls.length() - 1
                                for (x in 0..maxIndex) {
                                    val jsonUrlObject = authorizedUploadUrls.optJSONObject(x)
                                    if (jsonUrlObject != null) {
                                        val authorizedUrl = Tools.optString(jsonUrlObject, "authorizedUploadURL")
                                        val fileUrl = Tools.optString(jsonUrlObject, "fileURL")
                                        if (!authorizedUrl.isNullOrBlank() && !fileUrl.isNullOrBlank()) {
                                            // Pairing is by position, URL x to attachment x; an
                                            // index past the end of attachments throws and lands
                                            // in the catch below.
                                            val attachment = this@ContactUsActivity.attachments[x]
                                            val uploadAttachment =
                                                FileAttachmentUploadUrl(
                                                    attachment,
                                                    authorizedUrl,
                                                    fileUrl
                                                )
                                            uploadAttachments.add(uploadAttachment)
                                        } else {
                                            // An entry missing either URL is logged and skipped,
                                            // so its attachment is not uploaded and the other
                                            // files still go.
                                            Timber.e("Failed to retrieve full upload URLs for file: ${this@ContactUsActivity.attachments[x].localContentUri}")
                                        }
                                    }
                                }

                                if (uploadAttachments.isEmpty()) {
                                    throw Exception("API didn't return any usable file upload URLs!")
                                }

                                // Receives only the usable pairs, so the total its completion
                                // check waits for can be smaller than the number of attachments.
                                uploadAttachments(uploadAttachments, helpRequestId, subject)
                            } else {
                                throw Exception("API didn't return a response body!")
                            }

                        } catch (ex: Exception) {
                            // The help request was already accepted here, so an attachment failure
                            // is logged and the user still gets the success toast and the screen
                            // closes without the files.
                            Timber.e(ex, "Failed to upload file attachments")

                            // The subject is compared with the localized technical-support string
                            // to pick the matching success message.
                            if (subject == getString(R.string.HelpContactUsTypeTechnicalSupport)) {
                                this@ContactUsActivity.toast(R.string.ContactUsTechSupportRequestSuccessful)
                            } else {
                                this@ContactUsActivity.toast(R.string.ContactUsRequestSuccessful)
                            }
                            finish()
                        }
                    } else {
                        if (subject == getString(R.string.HelpContactUsTypeTechnicalSupport)) {
                            this@ContactUsActivity.toast(R.string.ContactUsTechSupportRequestSuccessful)
                        } else {
                            this@ContactUsActivity.toast(R.string.ContactUsRequestSuccessful)
                        }
                        finish()
                    }
                } else {
                    // On a failed request nothing is cleared, so tapping send again repeats the
                    // same request with the same attachments.
                    this@ContactUsActivity.toast(R.string.ErrorContactUsFailed)
                    Timber.e("SendReportTask failed: " + response.statusCode)
                    binding.send.isEnabled = true
                }
            }
        }
    }

    /**
     * Closes at once when the form holds no message, attachments, names or email; otherwise asks
     * for confirmation in a yes/no dialog.
     */
    private fun displayCancelPrompt() {
        val message = binding.message.text
        // With a profile the name and email inputs are hidden and normally empty, so only the
        // message and attachments decide here.
        if ((message.isNullOrBlank()) && attachments.isEmpty() && (binding.firstNameInput.text.isNullOrBlank()) && (binding.lastNameInput.text.isNullOrBlank()) && (binding.emailInput.text.isNullOrBlank())) {
            finish()
            return
        }

        val dialogFragment = MultiButtonDialogFragment.newInstance()
        val args = Bundle()
        // The dialog reads its icon, title, message and button labels from these argument keys;
        // icon ID 0 is passed as is.
        args.putInt("iconId", 0)
        args.putString("title", getString(android.R.string.cancel))
        args.putString("message", getString(R.string.DialogMessageConfirmCancelGeneric))
        args.putString("yesButtonText", getString(R.string.Yes))
        args.putString("noButtonText", getString(R.string.No))
        dialogFragment.arguments = args
        dialogFragment.setListener(
            object : MultiButtonDialogFragmentListener {
                // Yes closes the dialog found by its tag and then the activity; a failed dismiss
                // is logged and finish still runs.
                override fun onPositiveActionSelected() {
                    try {
                        val fragment =
                            supportFragmentManager.findFragmentByTag("YesNoDialogFragment")
                        (fragment as? MultiButtonDialogFragment)?.dismiss()
                    } catch (ex: Exception) {
                        Timber.w("Could not close dialog fragment")
                    }

                    finish()
                }

                // No only closes the dialog and leaves the form as it was.
                override fun onNegativeActionSelected() {
                    try {
                        val fragment =
                            supportFragmentManager.findFragmentByTag("YesNoDialogFragment")
                        (fragment as? MultiButtonDialogFragment)?.dismiss()
                    } catch (ex: Exception) {
                        Timber.w("Could not close dialog fragment")
                    }
                }

                override fun onNeutralActionSelected() {
                    // The confirm cancel message does not display a neutral button
                }
            }
        )
        // The tag here must match the findFragmentByTag lookups in both listener methods.
        dialogFragment.show(supportFragmentManager, "YesNoDialogFragment")
    }

    /**
     * Starts one upload per file and calls notifyAPI once the number of finished uploads equals
     * the number of files.
     */
    fun uploadAttachments(uploadFiles: List<FileAttachmentUploadUrl>, helpRequestId: String, subject: String) {
        // Ensure the app has internet permission
        val permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.INTERNET)
        // Without the INTERNET permission granted nothing is uploaded and uploadedFileUrls is left
        // untouched.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            toast(R.string.ErrorPermissionDeniedInternet)
            return
        }

        // Begin upload task; the uploads of an earlier, failed attempt don't count
        uploadedFileUrls.clear()
        // currentNum is the 1-based position of the file being started, used only in the dialog
        // message.
        var currentNum = 0
        for (file in uploadFiles) {
            currentNum++

            val fragment =
                supportFragmentManager.findFragmentByTag("LoadingDialogFragment")
            // Only when no visible loading dialog is found is one created, and its text fills
            // [num] and [total] from that moment, for example 1 of 3.
            if (fragment == null || !fragment.isVisible) {
                val message =
                    getString(R.string.DialogMessageSendingAttachments).replace(
                        "[num]",
                        currentNum.toString()
                    )
                        .replace("[total]", uploadFiles.size.toString())
                val dialogFragment =
                    LoadingDialogFragment.newInstance(message)
                dialogFragment.show(supportFragmentManager, "LoadingDialogFragment")
            }
            // Every file gets its own coroutine, so uploads run side by side and finish in no
            // fixed order; uploadedFileUrls can therefore be in a different order than
            // uploadFiles.
            CoroutineScope(Dispatchers.IO).launch {

                var conn: HttpURLConnection? = null
                // status is the value of the whole try expression, one NetworkResponse for each
                // outcome, and the finally block runs in every case.
                val status: NetworkResponse? = try {
                    val url = URL(file.authorizedUploadUrl)
                    conn = url.openConnection() as HttpURLConnection
                    conn.doOutput = true
                    conn.requestMethod = "PUT"
                    conn.addRequestProperty("Content-Type", file.attachment.contentType)
                    // The Expect header asks the server to accept the headers before the body is
                    // streamed.
                    conn.addRequestProperty("Expect", "100-Continue")

                    val inputStream = contentResolver.openInputStream(file.attachment.localContentUri)

                    // A URI that opens to no stream counts as a failed upload and takes the
                    // failure branch below.
                    if (inputStream == null) {
                        // An attachment that can't be read fails like any other upload.
                        NetworkResponse(
                            success = false
                        )
                    } else {
                        val bis =
                            BufferedInputStream(inputStream)
                        val bos = BufferedOutputStream(conn.outputStream)
                        // Flush and close the body before reading responseCode, because the
                        // request is not complete until then. use closes both streams, also when a
                        // read or write throws.
                        bis.use { bos.use {
                            val buffer = ByteArray(1024)
                            var read = bis.read(buffer)
                            // read returns -1 at end of stream, which ends the loop; each pass
                            // writes only the bytes just read, up to 1024.
                            while (read > 0) {
                                bos.write(buffer, 0, read)
                                read = bis.read(buffer)
                            }
                            bos.flush()
                        } }

                        // Reading responseCode waits for the server reply to the finished request.
                        val status = conn.responseCode
                        // Any 2xx code counts as success; other codes are logged and reported as
                        // failures.
                        if (status in 200..299) {
                            NetworkResponse(
                                success = true,
                                statusCode = status
                            )
                        } else {
                            Timber.e("Received unknown status code ($status); request failed.")
                            NetworkResponse(
                                success = false,
                                statusCode = status
                            )
                        }
                    }
                } catch (ex: Exception) {
                    Timber.e(ex, "Error attempting to upload file to S3")
                    NetworkResponse(
                        success = false
                    )
                } finally {
                    // Runs on success, failure and exception alike; conn stays null when the URL
                    // or the connection could not be created.
                    conn?.disconnect()
                }

                // Switching to the main thread means the coroutines add to uploadedFileUrls one at
                // a time.
                withContext(Dispatchers.Main) {
                    val loadingFragment =
                        supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as? LoadingDialogFragment
                    loadingFragment?.dismissAllowingStateLoss()

                    if (status != null && status.success) {
                        Timber.v("Attachment uploaded successfully!")

                        // Keep track of the upload URL
                        uploadedFileUrls.add(file.fileUrl)

                        // Let's check if all attachments were uploaded, and if so notify the API
                        if (uploadedFileUrls.size == uploadFiles.size) {
                            // With three files the third success makes the size 3 and triggers the
                            // call; a failed file keeps the count below the total, so no call is
                            // made.
                            notifyAPI(helpRequestId, subject)
                        }
                    } else {
                        // As when the request itself fails, the user is told and may send again.
                        Timber.e("Attachment upload failed")
                        // Each failed file shows its own toast and enables send again, while other
                        // uploads may still complete.
                        this@ContactUsActivity.toast(R.string.ErrorContactUsFailed)
                        binding.send.isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Checks that there is an ID and at least one URL, starts the notify call on IO, then shows
     * the success toast and closes.
     */
    fun notifyAPI(helpRequestId: String?, subject: String?) {
        Timber.d("Notifying API of ${uploadedFileUrls.size} uploaded files for help request ID $helpRequestId")

        if (helpRequestId.isNullOrBlank()) {
            Timber.e("Unable to notify API, no help request ID defined")
            return
        }
        if (uploadedFileUrls.isEmpty()) {
            Timber.e("Unable to notify API, no file URLs defined")
            return
        }

        // Keeps the button disabled while the server is notified.
        binding.send.isEnabled = false

        val fragment =
            supportFragmentManager.findFragmentByTag("LoadingDialogFragment")
        if (fragment == null || !fragment.isVisible) {
            val message = getString(R.string.DialogMessageSendingAttachmentsNotifyingAPI)
            val dialogFragment =
                LoadingDialogFragment.newInstance(message)
            dialogFragment.show(supportFragmentManager, "LoadingDialogFragment")
        }
        // The result of the notify call is not read; only the loading dialog is dismissed once it
        // returns.
        CoroutineScope(Dispatchers.IO).launch {

            NetworkDelegate.notifyAPIOfHelpRequestFileUploads(this@ContactUsActivity, helpRequestId, uploadedFileUrls)

            withContext(Dispatchers.Main) {
                val loadingFragment =
                    supportFragmentManager.findFragmentByTag("LoadingDialogFragment") as LoadingDialogFragment?
                loadingFragment?.dismissAllowingStateLoss()
            }
        }

        // The toast and finish run right after launching the coroutine, without waiting for the
        // notify call to return.
        if (subject == getString(R.string.HelpContactUsTypeTechnicalSupport)) {
            toast(R.string.ContactUsTechSupportRequestSuccessful)
        } else {
            toast(R.string.ContactUsRequestSuccessful)
        }
        finish()
    }

    /**
     * The system back action goes through the same confirmation as the cancel button.
     */
    override fun onBackPressed() {
        displayCancelPrompt()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up button also routes through the cancel prompt and reports the item as
            // handled.
            android.R.id.home -> {
                displayCancelPrompt()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}

/*
 * Tests the complaint and redeem-code forms opened from the More tab, with photos from the gallery
 * or the camera and the server's replies. setUp grants the camera and storage permissions so
 * permission checks already pass in the photo flows. The helpers sign in, open a form as a child
 * fragment of MoreFragment, answer the started picker or camera with RESULT_OK, and check that the
 * form closes a second after success. Refusals must show the generic error and dismiss the loading
 * dialog, a retry must wait for its own reply, and a signed-out tap only offers sign-in.
 */
package com.ralsadex.pakistan.more

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.ShopTest
import com.ralsadex.pakistan.aSecondLater
import com.ralsadex.pakistan.app
import com.ralsadex.pakistan.fragment.ComplaintFragment
import com.ralsadex.pakistan.fragment.MoreFragment
import com.ralsadex.pakistan.fragment.RedeemCodeFragment
import com.ralsadex.pakistan.idle
import com.ralsadex.pakistan.signedIn
import com.ralsadex.pakistan.snackbars
import com.ralsadex.pakistan.until
import com.ralsadex.pakistan.view.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shopserver.ShopServer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ComplaintAndRedeemTest : ShopTest() {
    @Before
    fun setUp() {
        // Granted on the application before every test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @Test
    fun complaintWithGalleryPhotoReachesTheServerAndCloses() {
        val (more, view) = complaintWithPhoto()
        view.findViewById<EditText>(R.id.editTextTextMultiLine).setText("The remote stopped working.")
        view.findViewById<Button>(R.id.registerComplaintButton).performClick()
        until { "Your complaint has been received." in snackbars(more.requireActivity()) }
        closesAfterASecond(more)
    }

    @Test
    fun aRefusedComplaintSaysSoAndTheLoadingGoes() {
        val (more, view) = complaintWithPhoto()
        // Sent with no text; the test expects the server to refuse this send.
        view.findViewById<Button>(R.id.registerComplaintButton).performClick()
        until { "Something went wrong. Please, try later." in snackbars(more.requireActivity()) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // A retry waits for its own reply, not the refusal before it.
        view.findViewById<EditText>(R.id.editTextTextMultiLine).setText("The remote stopped working.")
        view.findViewById<Button>(R.id.registerComplaintButton).performClick()
        // The loading dialog shows again right after the retry tap, so the earlier refusal did not
        // leave it closed for this send.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        until { "Your complaint has been received." in snackbars(more.requireActivity()) }
    }

    @Test
    fun aComplaintWithoutAPhotoIsSent() {
        signedIn("sana@example.com", "Secret123")
        val more = openMoreTab()
        // There is no photo step here, so the form is sent with its text alone.
        val view = open<ComplaintFragment>(more, R.id.complaints_card_view).requireView()
        view.findViewById<EditText>(R.id.editTextTextMultiLine).setText("The remote stopped working.")
        view.findViewById<Button>(R.id.registerComplaintButton).performClick()
        until { "Your complaint has been received." in snackbars(more.requireActivity()) }
    }

    private fun complaintWithPhoto(): Pair<MoreFragment, View> {
        signedIn("sana@example.com", "Secret123")
        val more = openMoreTab()
        val view = open<ComplaintFragment>(more, R.id.complaints_card_view).requireView()
        // The registered input stream makes reads of this content URI return the generated PNG
        // bytes.
        val photo = Uri.parse("content://media/external/images/media/7")
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(png()))
        view.findViewById<Button>(R.id.select_photo_button).performClick()
        // The picker's reply carries the photo URI as the intent's data.
        answer(more, Intent().setData(photo), Intent.ACTION_PICK)
        return more to view
    }

    /** One test: FileProvider keeps the first external folder it sees, and each test has its own. */
    @Test
    fun redeemCodeWithCameraPhotoReachesTheServerAndClosesAfterARefusalSaidSo() {
        signedIn("sana@example.com", "Secret123")
        val more = openMoreTab()
        val redeem = open<RedeemCodeFragment>(more, R.id.redeemCodeTitleCardView)
        val view = redeem.requireView()

        takePhoto(more, view)
        // The server is reset before this send, and the test expects the send to be refused;
        // signing in again below comes before the retry.
        ShopServer.get().reset()
        view.findViewById<Button>(R.id.continue_btn).performClick()
        until { "Something went wrong. Please, try later." in snackbars(more.requireActivity()) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        signedIn("sana@example.com", "Secret123")
        takePhoto(more, view)
        // Once a photo has been taken, the take-photo button is gone.
        assertEquals(android.view.View.GONE, view.findViewById<Button>(R.id.takePhotoButton).visibility)

        view.findViewById<Button>(R.id.continue_btn).performClick()
        // The loading dialog shows for the retry until its reply arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        until { "Your code image has been sent." in snackbars(more.requireActivity()) }
        closesAfterASecond(more)
    }

    /** The camera, given a content Uri to write to (a file Uri can't leave the app on Android 7+), saves a photo. */
    private fun takePhoto(more: MoreFragment, view: View) {
        view.findViewById<Button>(R.id.takePhotoButton).performClick()
        // peek leaves the intent queued, so answer can still consume it with
        // nextStartedActivityForResult.
        val started = shadowOf(more.requireActivity()).peekNextStartedActivityForResult().intent
        assertEquals("content", started.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.scheme)
        // The photo file is written before answering, because the camera reply below carries no
        // data, only RESULT_OK.
        File(Environment.getExternalStorageDirectory(), "Pic.jpeg").writeBytes(png())
        answer(more, null, MediaStore.ACTION_IMAGE_CAPTURE)
    }

    @Test
    fun complaintsWithoutAUserAskToSignIn() {
        val more = openMoreTab()
        more.requireView().findViewById<CardView>(R.id.complaints_card_view).performClick()
        idle()

        // No child fragment was opened for the signed-out user.
        assertTrue(more.childFragmentManager.fragments.isEmpty())
        assertEquals(listOf(app.getString(R.string.sign_in_feature)), snackbars(more.requireActivity()))
        // The snackbar's action button is found by the material library's own id.
        more.requireActivity().findViewById<Button>(com.google.android.material.R.id.snackbar_action).performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /**
     * reified T lets filterIsInstance check the form's type at runtime; single() fails if none or
     * several were opened.
     */
    private inline fun <reified T : Fragment> open(more: MoreFragment, card: Int): T {
        more.requireView().findViewById<CardView>(card).performClick()
        idle()
        return more.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The picker or the camera that the fragment started answers with RESULT_OK. */
    private fun answer(more: MoreFragment, data: Intent?, action: String) {
        val activity = more.requireActivity()
        // Consumes the started-for-result intent and checks its action, so the reply goes to the
        // request the fragment actually made.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        // The result is delivered through the activity, which passes it to the fragment that
        // started the request.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        idle()
    }

    private fun closesAfterASecond(more: MoreFragment) {
        aSecondLater()
        // An empty child fragment list means the form was removed.
        assertTrue(more.childFragmentManager.fragments.isEmpty())
    }

    private fun png(): ByteArray {
        val out = ByteArrayOutputStream()
        // A 40x30 ARGB bitmap compressed to PNG at quality 100 gives real image bytes that decode
        // as a picture.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }
}

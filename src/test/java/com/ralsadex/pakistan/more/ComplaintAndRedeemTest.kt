package com.ralsadex.pakistan.more

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper.getMainLooper
import android.provider.MediaStore
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.fragment.ComplaintFragment
import com.ralsadex.pakistan.fragment.MoreFragment
import com.ralsadex.pakistan.fragment.RedeemCodeFragment
import com.ralsadex.pakistan.models.login.LoginRequest
import com.ralsadex.pakistan.models.login.User
import com.ralsadex.pakistan.shop
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.view.SignInActivity
import com.ralsadex.pakistan.view_models.SignInViewModel
import com.ralsadex.pakistan.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ComplaintAndRedeemTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        shop()
        ActivityUtils.deleteUser(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @Test
    fun complaintWithGalleryPhotoReachesTheServerAndCloses() {
        signIn()
        val more = openMoreTab()
        val complaint = open<ComplaintFragment>(more, R.id.complaintsCardView)
        val view = complaint.requireView()

        val photo = Uri.parse("content://media/external/images/media/7")
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(png()))
        view.findViewById<Button>(R.id.select_photo_button).performClick()
        answer(more, Intent().setData(photo), Intent.ACTION_PICK)

        view.findViewById<EditText>(R.id.editTextTextMultiLine).setText("The remote stopped working.")
        view.findViewById<Button>(R.id.registerComplaintButton).performClick()
        waitFor { snackbarText(more) == "Your complaint has been received." }
        closesAfterASecond(more)
    }

    @Test
    fun redeemCodeWithCameraPhotoReachesTheServerAndCloses() {
        signIn()
        val more = openMoreTab()
        val redeem = open<RedeemCodeFragment>(more, R.id.redeemCodeTitleCardView)
        val view = redeem.requireView()

        view.findViewById<Button>(R.id.takePhotoButton).performClick()
        File(Environment.getExternalStorageDirectory(), "Pic.jpeg").writeBytes(png())
        answer(more, null, MediaStore.ACTION_IMAGE_CAPTURE)
        assertEquals(android.view.View.GONE, view.findViewById<Button>(R.id.takePhotoButton).visibility)

        view.findViewById<Button>(R.id.continue_btn).performClick()
        waitFor { snackbarText(more) == "Your code image has been sent." }
        closesAfterASecond(more)
    }

    @Test
    fun complaintsWithoutAUserAskToSignIn() {
        val more = openMoreTab()
        more.requireView().findViewById<CardView>(R.id.complaintsCardView).performClick()
        shadowOf(getMainLooper()).idle()

        assertTrue(more.childFragmentManager.fragments.isEmpty())
        assertEquals(app.getString(R.string.sign_in_feature), snackbarText(more))
        more.requireActivity().findViewById<Button>(com.google.android.material.R.id.snackbar_action).performClick()
        assertEquals(SignInActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    private fun signIn() {
        val reply = SignInViewModel().apply { callLogIn(LoginRequest("sana@example.com", "Secret123")) }.userLogIn.await()
        ActivityUtils.saveUser(app, AppUtils.gson.fromJson(AppUtils.gson.toJson(reply.model), User::class.java))
    }

    private inline fun <reified T : Fragment> open(more: MoreFragment, card: Int): T {
        more.requireView().findViewById<CardView>(card).performClick()
        shadowOf(getMainLooper()).idle()
        return more.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** The picker or the camera that the fragment started answers with RESULT_OK. */
    private fun answer(more: MoreFragment, data: Intent?, action: String) {
        val activity = more.requireActivity()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        shadowOf(getMainLooper()).idle()
    }

    private fun closesAfterASecond(more: MoreFragment) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(more.childFragmentManager.fragments.isEmpty())
    }

    private fun snackbarText(more: MoreFragment): String? =
        more.requireActivity().findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun png(): ByteArray {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }
}

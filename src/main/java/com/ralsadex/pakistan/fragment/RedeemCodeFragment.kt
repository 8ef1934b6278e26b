/*
 * Lets the user photograph or pick an image, shows it, and uploads a resized base64 copy of it
 * through RedeemCodeViewModel. The photo buttons ask for permissions through TedPermission and
 * then start the camera or the gallery picker for a result. onActivityResult passes the returned
 * URI to setImageView, which stores the encoded image in base64String and swaps the photo buttons
 * for the continue button. The continue handler sends base64String with the user's session and
 * observes the view model's response. On success it calls the back listener after one second; on
 * failure it brings back the photo buttons so a new image can be chosen.
 */
package com.ralsadex.pakistan.fragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.redeem_code.RedeemCodeRequest
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.utils.FireBaseEventTitles
import com.ralsadex.pakistan.utils.LoadingDialog
import com.ralsadex.pakistan.view_models.RedeemCodeViewModel

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * backButtonClick is optional; when it is null, both the back arrow and the navigation after a
 * successful upload do nothing.
 */
class RedeemCodeFragment(private val backButtonClick: BackButtonClickListener? = null) : Fragment() {

    interface BackButtonClickListener {
        fun onBackButtonClick()
    }

    /**
     * These request codes only tell results apart in onActivityResult and
     * onRequestPermissionsResult, so each must stay distinct from the others.
     */
    private val REQUEST_IMAGE_CAPTURE = 1
    /**
     * Set by dispatchTakePictureIntent before the camera starts and read back on a capture result,
     * because the image is read from this URI and not from the result Intent.
     */
    private var imageUri: Uri? = null
    private val REQUEST_WRITE_PERMISSION = 786
    private val PICK_IMAGE_REQUEST_CODE = 777
    private val READ_EXTERNAL_STORAGE_REQUEST_CODE = 778

    /**
     * Stays null until setImageView has decoded and encoded an image; the continue handler
     * dereferences it with !!.
     */
    private var base64String: String? = null

    /**
     * Assigned at the top of onViewCreated, before any click listener that shows or hides it can
     * run.
     */
    private lateinit var loadingDialog: LoadingDialog


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_redeem_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingDialog = LoadingDialog(requireContext())

        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            backButtonClick?.onBackButtonClick()
        }

        // The view model is scoped to this fragment, so the same instance, and the LiveData
        // returned by getRedeemCode, serve every continue click.
        val model = ViewModelProviders.of(this)[RedeemCodeViewModel::class.java]

        requireView().findViewById<Button>(R.id.continue_btn).setOnClickListener {
            // If no user is stored, the click does nothing and shows no message.
            ActivityUtils.getUser(requireContext())?.let { user ->

                if (AppUtils.isNetworkAvailable(requireContext())) {
                    // The request is sent before the dialog is shown and the observer is attached,
                    // so the response arrives through the LiveData rather than through a return
                    // value.
                    model.callRedeemCode(RedeemCodeRequest(base64String!!), user.session)
                    loadingDialog.show()

                    // Observe the response

                    model.getRedeemCode().observe(this) {
                        // A null response counts as a failure but, unlike a non-zero code, logs no
                        // analytics event.
                        if (it != null) {
                            // Only code 0 counts as success; any other code shows the generic
                            // error and logs it.msg with the "Un_Successful" event.
                            if (it.code == 0) {
                                loadingDialog.hide()
                                activity?.let { activity -> AppUtils.showSnackBar(activity, "Your code image has been sent.") }
                                AppUtils.FirebaseEvent(FireBaseEventTitles.AnalyticsRedeemCode.toString(), "Successful",null)

                                // The coroutine runs on the main thread, so calling the listener
                                // after the delay touches the UI from the right thread.
                                GlobalScope.launch(Dispatchers.Main) {
                                    // Delay the back navigation by 1000 milliseconds (1 second)
                                    delay(1000)
                                    backButtonClick?.onBackButtonClick()
                                }
                                return@observe
                            }else{
                                loadingDialog.hide()
                                activity?.let { activity -> AppUtils.showSnackBar(activity, "Something went wrong. Please, try later.") }

                                // Continue stays hidden until setImageView succeeds again, so
                                // after a failure the user has to load a new image before
                                // resending.
                                requireView().findViewById<Button>(R.id.continue_btn).visibility = View.GONE

                                requireView().findViewById<Button>(R.id.takePhotoButton).visibility = View.VISIBLE
                                requireView().findViewById<Button>(R.id.selectPhotoButton).visibility = View.VISIBLE

                                AppUtils.FirebaseEvent(FireBaseEventTitles.AnalyticsRedeemCode.toString(), "Un_Successful",it.msg.toString())
                                return@observe
                            }
                        } else {
                            loadingDialog.hide()
                            activity?.let { activity -> AppUtils.showSnackBar(activity, "Something went wrong. Please, try later.") }

                            requireView().findViewById<Button>(R.id.continue_btn).visibility = View.GONE

                            requireView().findViewById<Button>(R.id.takePhotoButton).visibility = View.VISIBLE
                            requireView().findViewById<Button>(R.id.selectPhotoButton).visibility = View.VISIBLE

                            return@observe
                        }
                    }
                } else {
                    activity?.let { activity ->
                        AppUtils.showSnackBar(
                            activity,
                            resources.getString(R.string.network_error)
                        )
                    }
                }
            }


        }

        requireView().findViewById<Button>(R.id.takePhotoButton).setOnClickListener {
            requestCameraPermission()
        }

        requireView().findViewById<Button>(R.id.selectPhotoButton).setOnClickListener {
            requestStoragePermission()
        }
    }

    private fun requestCameraPermission() {
        // The camera needs both CAMERA and READ_EXTERNAL_STORAGE here. The granted callback starts
        // the capture, and the denied callback shows a snackbar.
        TedPermission.with(requireContext())
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    dispatchTakePictureIntent()
                }

                override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
                    activity?.let {
                        AppUtils.showSnackBar(
                            it, getString(R.string.camera_permission_denied)
                        )
                    }
                }
            }).setDeniedMessage(getString(R.string.permission_always_denied))
            .setPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .check()
    }

    private fun requestStoragePermission() {
        // Needs only READ_EXTERNAL_STORAGE; once it is granted, the gallery picker opens.
        TedPermission.with(requireContext()).setPermissionListener(object : PermissionListener {
            override fun onPermissionGranted() {
                selectImage()
            }

            override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
                activity?.let {
                    AppUtils.showSnackBar(
                        it, getString(R.string.storage_permission_denied)
                    )
                }
            }
        }).setDeniedMessage(getString(R.string.permission_always_denied))
            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE).check()
    }

    private fun dispatchTakePictureIntent() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            // The file name is fixed, so each capture overwrites the same file and the same URI.
            val file = File(Environment.getExternalStorageDirectory(), "Pic.jpeg")
            // The authority, package name plus ".provider", must match a FileProvider declared for
            // the app. Its paths must also cover this directory, or getUriForFile throws.
            imageUri = FileProvider.getUriForFile(requireContext(),
                requireContext().applicationContext.packageName + ".provider", file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Log.e("Take Photo :: ", Unit.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture leaves the earlier image, base64String and buttons as they were.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                setImageView(imageUri!!)
            }
        } else if (requestCode == PICK_IMAGE_REQUEST_CODE) {
            val uri = data?.data
            // picking can be cancelled, leaving no image
            if (uri != null) {
                setImageView(uri)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For either request code, only the first entry of grantResults is checked.
        if (requestCode == REQUEST_WRITE_PERMISSION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dispatchTakePictureIntent()
            }
        } else if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            // If read external storage permission is granted, select image from gallery
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectImage()
            }
        }
    }

    private fun selectImage() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        intent.type = "image/*"
        startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE)
    }

    /**
     * Shows the image at full size but encodes a copy resized by ActivityUtils.getResizedBitmap
     * with 400. If decoding, resizing or encoding throws, only "Failed to load." appears;
     * base64String and the buttons keep their previous state.
     */
    private fun setImageView(uri: Uri) {
        // Tells anything observing this URI that its content changed, which matters for the
        // capture file after it has been overwritten.
        requireContext().contentResolver.notifyChange(uri, null)
        val cr = requireContext().contentResolver
        try {
            val bitmap = MediaStore.Images.Media.getBitmap(cr, uri)
            requireView().findViewById<ImageView>(R.id.redeemCodeImageView).setImageBitmap(bitmap)

            // resize bitmap and convert it to a base64 string
            val resizedBitmap = ActivityUtils.getResizedBitmap(bitmap, 400)
            base64String = ActivityUtils.convertBase64(resizedBitmap!!)

            // After a load succeeds, only continue is visible. The user must send this image, or
            // fail to, before the photo buttons return.
            requireView().findViewById<Button>(R.id.continue_btn).visibility = View.VISIBLE

            requireView().findViewById<Button>(R.id.takePhotoButton).visibility = View.GONE
            requireView().findViewById<Button>(R.id.selectPhotoButton).visibility = View.GONE
        } catch (e: Exception) {
            activity?.let { AppUtils.showSnackBar(it, "Failed to load.") }
        }
    }

}

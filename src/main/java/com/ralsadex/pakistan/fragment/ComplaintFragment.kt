/*
 * Lets the user describe a complaint, optionally attach a photo from the camera or gallery, and
 * submit it through ComplaintViewModel. Photo buttons first ask for permissions through
 * TedPermission, then start an activity for a result. onActivityResult passes the returned bitmap
 * or Uri to a setImageView overload, which shows it in imageView and stores a resized Base64 copy
 * in base64String. The register button reads the text field and base64String and sends a user
 * complaint when a stored user exists, or a guest complaint otherwise. It then observes the view
 * model's result to hide the loading dialog, log an analytics event and, on success, call the back
 * listener.
 */
package com.ralsadex.pakistan.fragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.complaint.ComplaintRequest
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.utils.FireBaseEventTitles
import com.ralsadex.pakistan.utils.LoadingDialog
import com.ralsadex.pakistan.view_models.ComplaintViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The optional listener is the only way this fragment leaves the screen, both from the back icon
 * and after a successful submission; when it is null, both do nothing.
 */
class ComplaintFragment(private val backButtonClick: BackButtonClickListener? = null) :
    Fragment() {
    /**
     * Request codes that onActivityResult compares to tell a camera result (1) from a gallery pick
     * (777).
     */
    private val REQUEST_IMAGE_CAPTURE = 1
    private val REQUEST_WRITE_PERMISSION = 786
    private val PICK_IMAGE_REQUEST_CODE = 777
    private val READ_EXTERNAL_STORAGE_REQUEST_CODE = 778

    /**
     * Assigned in onCreateView; both setImageView overloads write to it, so results must arrive
     * after the view is inflated.
     */
    lateinit var imageView: ImageView
    private var imageUri: Uri? = null
    /**
     * Stays null until a photo is taken or picked. A complaint registered without one is sent with
     * an empty image.
     */
    private var base64String: String? = null


    /**
     * Implemented by the host to close or replace this fragment.
     */
    interface BackButtonClickListener {
        fun onBackButtonClick()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_complaint, container, false)
        var capturePhoto = view.findViewById<Button>(R.id.take_photo_button)
        imageView = view.findViewById(R.id.selected_iv)
        capturePhoto.setOnClickListener { requestCameraPermission() }
        // The view model is scoped to this fragment, so both submission paths and the result
        // observer below share one instance.
        val viewModel = ViewModelProviders.of(this).get(ComplaintViewModel::class.java)
        val backBtn = view.findViewById<ImageView>(R.id.back_iv)
        backBtn.setOnClickListener {
            backButtonClick?.onBackButtonClick()
        }
        val registerComplaintButton = view.findViewById<Button>(R.id.registerComplaintButton)
        registerComplaintButton.setOnClickListener {
            val loading = LoadingDialog(requireContext())
            // Set when the signed-in branch has dealt with the click. With a user but no network,
            // a snackbar is shown and flag becomes true, so the guest call is skipped. With no
            // stored user, flag stays false and the guest path runs.
            var flag = false
            // call user api.
            val user = ActivityUtils.getUser(requireContext())
            if (user != null) {
                if (AppUtils.isNetworkAvailable(requireContext())) {
                    val details = getView()!!.findViewById<EditText>(R.id.editTextTextMultiLine).text.toString()
                    // Without a chosen photo, the request carries an empty string as its image.
                    val req = ComplaintRequest(details, base64String ?: "")
                    viewModel.callRegisterUserComplaint(req, user.session)
                    flag = true
                    loading.show()
                } else if (activity != null) {
                    val msg = resources.getString(R.string.network_error)
                    AppUtils.showSnackBar(activity as Activity, msg)
                    flag = true
                }
            }
            // Only reached as a guest, or when the snackbar could not be shown because the
            // fragment has no activity.
            if (!flag) {
                // call guest complaint center api.
                if (AppUtils.isNetworkAvailable(requireContext())) {
                    val details = getView()!!.findViewById<EditText>(R.id.editTextTextMultiLine).text.toString()
                    val req = ComplaintRequest(details, base64String ?: "")
                    viewModel.callRegisterGuestComplaint(req)
                    loading.show()
                } else if (activity != null) {
                    val msg = resources.getString(R.string.network_error)
                    AppUtils.showSnackBar(activity as Activity, msg)
                }
            }
            // Code 0 counts as success; any other code counts as failure, and its msg goes to the
            // analytics event. A null result changes nothing, so the loading dialog stays open.
            viewModel.getRegisterComplaint().observe(this) {
                if (it != null) {
                    if (it.code == 0) {
                        loading.hide()
                        if (activity != null) {
                            AppUtils.showSnackBar(activity as Activity, "Your complaint has been received.")
                        }
                        AppUtils.FirebaseEvent(FireBaseEventTitles.AnalyticsComplaintCenter.toString(), "Successful", null)
                        // Waits one second on the main thread so the success snackbar is visible
                        // before the listener closes the screen.
                        GlobalScope.launch(Dispatchers.Main) {
                            delay(1000)
                            backButtonClick?.onBackButtonClick()
                        }
                    } else {
                        loading.hide()
                        if (activity != null) {
                            AppUtils.showSnackBar(activity as Activity, "Something went wrong. Please, try later.")
                        }
                        AppUtils.FirebaseEvent(FireBaseEventTitles.AnalyticsComplaintCenter.toString(), "Un_Successful", it.msg.toString())
                    }
                }
            }
        }
        val selectPhotoButton = view.findViewById<Button>(R.id.select_photo_button)
        selectPhotoButton.setOnClickListener { requestStoragePermission() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * If no app can handle the capture intent, the exception is only logged and the user sees
     * nothing.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Log.e("Take Photo :: ", Unit.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                // With no output Uri given, the camera app returns a small thumbnail bitmap in the
                // "data" extra, so the attached image is that thumbnail.
                val imageBitmap = data!!.extras!!["data"] as Bitmap

                setImageView(imageBitmap)
            }

        } else if (requestCode == PICK_IMAGE_REQUEST_CODE) {
            // The result code is not checked for picks; a cancelled pick usually returns no data,
            // so nothing changes.
            val imageUri: Uri? = data?.data
            if (imageUri != null) {
                setImageView(imageUri)
            }
        }
    }

    /**
     * Camera and storage read permissions are requested together; the camera opens only from
     * onPermissionGranted, and a denial shows a snackbar when an activity is attached.
     */
    private fun requestCameraPermission() {
        val permissionListener: PermissionListener = object : PermissionListener {
            override fun onPermissionGranted() {
                dispatchTakePictureIntent()
            }

            override fun onPermissionDenied(deniedPermissions: List<String>) {
                if (activity != null) {
                    val msg = getString(R.string.camera_permission_denied)
                    AppUtils.showSnackBar(activity as Activity, msg)
                }
            }
        }
        // The denied message configured here is passed to TedPermission for when permissions have
        // been refused.
        TedPermission.with(requireContext())
            .setPermissionListener(permissionListener)
            .setDeniedMessage(getString(R.string.permission_always_denied))
            .setPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            ).check()
    }

    /**
     * Same flow as the camera request, but only storage read is asked for, and a grant opens the
     * gallery picker.
     */
    private fun requestStoragePermission() {
        val permissionListener: PermissionListener = object : PermissionListener {
            override fun onPermissionGranted() {
                selectImage()
            }

            override fun onPermissionDenied(deniedPermissions: List<String>) {
                if (activity != null) {
                    val msg = getString(R.string.storage_permission_denied)
                    AppUtils.showSnackBar(activity as Activity, msg)
                }
            }
        }
        TedPermission.with(requireContext())
            .setPermissionListener(permissionListener)
            .setDeniedMessage(getString(R.string.permission_always_denied))
            .setPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
            ).check()
    }

    private fun selectImage() {
        // Picks from the internal-storage images collection, filtered to image MIME types.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        intent.type = "image/*"
        startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE)
    }

    /**
     * Decodes the full image from the content resolver, shows it, then resizes it to 400 and
     * encodes it to Base64. Any exception, including a null resize result hitting the !!, shows
     * "Failed to load." and keeps the previous base64String.
     */
    private fun setImageView(uri: Uri){
        context!!.contentResolver.notifyChange(uri, null)
        val cr: ContentResolver = context!!.contentResolver
        try {
            val bitmap: Bitmap = MediaStore.Images.Media.getBitmap(cr, uri)
            imageView.setImageBitmap(bitmap)
            val resized = ActivityUtils.getResizedBitmap(bitmap, 400)!!
            base64String = ActivityUtils.convertBase64(resized)
            println("@@@ $base64String")
        } catch (e: Exception) {
            // show error message
            if (activity != null) {
                AppUtils.showSnackBar(activity as Activity, "Failed to load.")
            }
        }
    }

    /**
     * Same display, resize and encode steps as the Uri overload, used for camera thumbnails; each
     * new photo replaces the earlier base64String.
     */
    private fun setImageView(bitmap: Bitmap){
        imageView.setImageBitmap(bitmap)
        val resized = ActivityUtils.getResizedBitmap(bitmap, 400)!!
        base64String = ActivityUtils.convertBase64(resized)
    }
}

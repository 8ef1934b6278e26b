/*
 * Shows stores as red pins on a Google map. onCreate asks for the map asynchronously and builds
 * the view model and loading dialog. Once onMapReady fires, gestures are turned on, the store
 * request starts and a custom info window is set. An observed response with code 0 becomes one
 * marker per store that has both coordinates. Any other code hides the dialog, shows an error
 * snackbar and resets the view model data.
 */
package com.ralsadex.pakistan.view

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.models.flaship_store.FlagshipStoreResponse
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.utils.LoadingDialog
import com.ralsadex.pakistan.view_models.FlagshipStoreViewModel

class FlagshipStoresActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Assigned only in onMapReady, which is also the only caller of callFlagShipStoreAPI, so the
     * marker code reads it after it is set.
     */
    private lateinit var mGoogleMap: GoogleMap
    private  lateinit var loadingDialog : LoadingDialog
    private lateinit var viewModel : FlagshipStoreViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flagship_stores_activity)

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        val backBtn = findViewById<ImageView>(R.id.back_iv)
        backBtn.setOnClickListener {
            onBackPressed()
        }
        // The view model is scoped to this activity and supplies both the request call and the
        // LiveData observed in callFlagShipStoreAPI.
        viewModel = ViewModelProviders.of(this).get<FlagshipStoreViewModel>(FlagshipStoreViewModel::class.java)
        loadingDialog = LoadingDialog(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        googleMap.getUiSettings().setZoomControlsEnabled(true)
        mGoogleMap.getUiSettings().setZoomGesturesEnabled(true)
        mGoogleMap.getUiSettings().setScrollGesturesEnabled(true)
        mGoogleMap.getUiSettings().setScrollGesturesEnabledDuringRotateOrZoom(true)
        mGoogleMap.getUiSettings().isTiltGesturesEnabled = true
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(true)

        // The request starts only after the map exists, because the observer adds markers straight
        // to mGoogleMap.
        callFlagShipStoreAPI()

        mGoogleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {

            // Use default InfoWindow frame
            override fun getInfoWindow(marker: Marker): View? {
                return null
            }

            // Defines the contents of the InfoWindow
            override fun getInfoContents(marker: Marker): View {

                // Builds a new vertical layout each time a marker's window opens. It holds a bold,
                // centered title above the snippet, both red, each padded 10 px on the left and
                // top.
                val v = LinearLayout(this@FlagshipStoresActivity)
                v.orientation = LinearLayout.VERTICAL
                val title = TextView(this@FlagshipStoresActivity)
                title.setTextColor(Color.RED)
                title.gravity = Gravity.CENTER
                title.setTypeface(null, Typeface.BOLD)
                title.text = marker.title
                title.setPadding(10, 10, 0, 0)
                val snippet = TextView(this@FlagshipStoresActivity)
                snippet.setTextColor(Color.RED)
                snippet.text = marker.snippet
                snippet.setPadding(10, 10, 0, 0)

                v.addView(title)
                v.addView(snippet)
                // Returning the view containing InfoWindow contents
                return v
            }
        })
    }

    private fun callFlagShipStoreAPI() {
        if (AppUtils.isNetworkAvailable(this)) {
            loadingDialog.show()
            viewModel.callFlagshipStore()
            // The activity is the lifecycle owner, so updates arrive only while it is started.
            viewModel.getFlagshipStore().observe(this, Observer { flagshipStoreResponse ->
                if (flagshipStoreResponse != null) {
                    val code = flagshipStoreResponse.code
                    // Code 0 means success; a null code or any other value goes to the error
                    // branch.
                    if (code != null && code == 0) {
                        loadingDialog.hide()
                        setMapPins(flagshipStoreResponse)

                    }else{
                        loadingDialog.hide()
                        AppUtils.showSnackBar(this, "Something went wrong.")
                        viewModel.resetData()
                    }
                }
            })
        } else {
            // With no network no request is made, and the map stays without pins.
            AppUtils.showSnackBar(this, resources.getString(R.string.network_error))
        }
    }

    private fun setMapPins(flagshipStoreResponse: FlagshipStoreResponse) {


        // A null store list adds nothing. Null entries, and stores missing either coordinate, are
        // skipped.
        flagshipStoreResponse.model?.let { stores ->
            for(flagshipStore in stores) {

                if(flagshipStore == null){ //just in case if in some loop one of the object comes null.
                    continue;
                }else{

                    flagshipStore.latitude?.let { latitude ->
                        flagshipStore.longitude?.let { longitude ->
                            val tcl = LatLng(latitude.toDouble(), longitude.toDouble())
                            mGoogleMap.addMarker(MarkerOptions()
                                .position(tcl)
                                .title(flagshipStore.name)
                                .snippet(flagshipStore.address)
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)))


                            // The camera moves at zoom 4 for every marker placed, and each call
                            // replaces the last animation. With stores A, B and C it ends centered
                            // on C, the last store that had both coordinates.
                            val builder = CameraPosition.Builder()
                            builder.target(tcl)
                            builder.zoom(4f)
                            val cameraPosition = builder.build()
                            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                        }
                    }


                }
            }
        }
    }
}

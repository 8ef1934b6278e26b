/*
 * Shows flagship stores as red pins on a Google map that fills the screen. onCreateView inflates
 * the layout, creates the view model and loading dialog, and wires the back image to the listener.
 * onViewCreated then asks the child map fragment for its map. When the map is ready, the callback
 * enables gestures, requests the store list and installs a custom info window. When the view
 * model's LiveData reports success, the pins are placed; otherwise a snackbar is shown. The map
 * callback relies on the view model and dialog already existing, which holds because onCreateView
 * runs before onViewCreated.
 */
package com.ralsadex.pakistan.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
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

/**
 * Kotlin gives this class a no-argument constructor because its only parameter has a default. An
 * instance built that way has a null listener, and tapping the back image then does nothing.
 */
class FlagshipStoreFragment(private val backButtonClick: BackButtonClickListener? = null) : Fragment() {

    /**
     * This is assigned only in the map-ready callback. setMapPins uses it, and setMapPins is
     * reached only through the observer registered from that callback, so the map is set before
     * pins are drawn.
     */
    private lateinit var mGoogleMap: GoogleMap
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var viewModel: FlagshipStoreViewModel
    private val callback = OnMapReadyCallback { googleMap ->

        mGoogleMap = googleMap
        mGoogleMap.uiSettings.isZoomControlsEnabled = true
        mGoogleMap.uiSettings.isZoomGesturesEnabled = true
        mGoogleMap.uiSettings.isScrollGesturesEnabled = true
        mGoogleMap.uiSettings.isScrollGesturesEnabledDuringRotateOrZoom = true
        mGoogleMap.uiSettings.isTiltGesturesEnabled = true
        mGoogleMap.uiSettings.isRotateGesturesEnabled = true
        // The request starts only after mGoogleMap is assigned, so the response always has a map
        // to draw on.
        callFlagShipStoreAPI()

        mGoogleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {

            // Returning null keeps the map's default window frame and makes the map call
            // getInfoContents for the body.
            override fun getInfoWindow(marker: Marker): View? {
                return null
            }

            // The title and snippet come from each marker's name and address, set in setMapPins.
            // Padding values are in pixels.
            override fun getInfoContents(marker: Marker): View {

                val info = LinearLayout(requireContext())
                info.orientation = LinearLayout.VERTICAL

                val title = TextView(requireContext())
                title.setTextColor(Color.RED)
                title.gravity = Gravity.CENTER
                title.setTypeface(null, Typeface.BOLD)
                title.text = marker.title
                title.setPadding(10, 10, 0, 0)

                val snippet = TextView(requireContext())
                snippet.setTextColor(Color.RED)
                snippet.text = marker.snippet
                snippet.setPadding(10, 10, 0, 0);

                info.addView(title)
                info.addView(snippet)

                return info
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_flagship_store, container, false)

        // The view model is scoped to this fragment, so its LiveData outlives configuration
        // changes of the view.
        viewModel = ViewModelProviders.of(this).get(FlagshipStoreViewModel::class.java)
        loadingDialog = LoadingDialog(requireContext())

        view.findViewById<ImageView>(R.id.backButtonImg).setOnClickListener {
            backButtonClick?.onBackButtonClick()
        }
        return view
    }

    /**
     * Stores are skipped when the list, the store, its latitude or its longitude is null. The
     * camera animates to every pin in turn, so with stores A, B and C the view ends at C, the last
     * one that has coordinates.
     */
    private fun setMapPins(flagshipStoreResponse: FlagshipStoreResponse) {

        val stores = flagshipStoreResponse.model
        stores?.let {

            for (store in stores) {
                store?.let {

                    val lat = store.latitude
                    lat?.let { latitude ->

                        val lng = store.longitude
                        lng?.let { longitude ->

                            mGoogleMap.addMarker(
                                MarkerOptions()
                                    .position(LatLng(latitude.toDouble(), longitude.toDouble()))
                                    .title(store.name)
                                    .snippet(store.address)
                                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                            )

                            val builder = CameraPosition.Builder()
                            builder.target(LatLng(latitude.toDouble(), longitude.toDouble()))
                            builder.zoom(4f)
                            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()))
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no SupportMapFragment has this id, the map is never requested, and no pins or store
        // request follow.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(callback)
    }

    private fun callFlagShipStoreAPI() {

        // When there is no network, no dialog is shown and no request is made; only the snackbar
        // appears.
        if (AppUtils.isNetworkAvailable(requireContext())) {

            loadingDialog.show()
            viewModel.callFlagshipStore()

            // The observer follows the fragment's lifecycle. A null response is ignored and leaves
            // the dialog showing. A code of 0 is treated as success.
            viewModel.getFlagshipStore().observe(this, { flagshipStoreResponse ->

                if (flagshipStoreResponse != null) {

                    if (flagshipStoreResponse.code == 0) {

                        loadingDialog.hide()
                        setMapPins(flagshipStoreResponse)

                    } else {

                        loadingDialog.hide()
                        activity?.let {
                            AppUtils.showSnackBar(it, "Something went wrong.")
                        }
                        // The reset follows the error snackbar, after the dialog is hidden.
                        viewModel.resetData()
                    }
                }
            })
        } else {
            activity?.let {
                AppUtils.showSnackBar(it, resources.getString(R.string.network_error))
            }
        }
    }

    /**
     * The host implements this to handle the back image.
     */
    interface BackButtonClickListener {
        fun onBackButtonClick()
    }
}

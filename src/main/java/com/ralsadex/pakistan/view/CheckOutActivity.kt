/*
 * Runs a checkout form for a Pakistan-only address. It prefills the form from the stored user,
 * fills the country and state spinners from a bundled city asset, and fills the city spinner from
 * a cities API call. The spinner callbacks write selectedCity and selectedState, and the continue
 * button reads them. When the input passes validation, the button can append the address to the
 * stored user's address book. It then builds matching billing and shipping addresses into an
 * EstimateShippingRequest and slides in a PaymentMethodFragment. The back button and onBackPressed
 * remove that fragment again before the screen itself closes.
 */
package com.ralsadex.pakistan.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.fragment.PaymentMethodFragment
import com.ralsadex.pakistan.models.cities.CityItem
import com.ralsadex.pakistan.models.citiesapi.State
import com.ralsadex.pakistan.models.login.Addresse
import com.ralsadex.pakistan.models.login.Region
import com.ralsadex.pakistan.models.shipment.AddressInformation
import com.ralsadex.pakistan.models.shipment.BillingAddress
import com.ralsadex.pakistan.models.shipment.EstimateShippingRequest
import com.ralsadex.pakistan.models.shipment.ShippingAddress
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.utils.LoadingDialog
import com.ralsadex.pakistan.view_models.CitiesViewModel
import java.io.IOException
import java.io.InputStreamReader
import kotlin.properties.Delegates

class CheckOutActivity : AppCompatActivity() {
    private lateinit var citiesViewModel: CitiesViewModel
    /**
     * Empty until the cities have come and the city spinner picks one.
     */
    private var selectedCity: String = ""
    /**
     * Set only when the state spinner reports a selection; reading it before then throws, because
     * it is lateinit.
     */
    private lateinit var selectedState: String

    private var cartId: Int by Delegates.notNull()

    /**
     * A new instance is created on each successful continue tap. onBackPressed checks
     * isInitialized before touching it, since it stays unset until the first tap.
     */
    private lateinit var paymentMethodFragment : PaymentMethodFragment

    private lateinit var loadingDialog: LoadingDialog
    /**
     * Cities from the bundled asset, sorted by city name; null when the asset can't be read.
     */
    private var cities : List<CityItem>? = null
    /**
     * States from the cities API response. addPaymentMethodFragment matches each label against
     * selectedCity and uses the value as both region id and region code.
     */
    private var cities_api : List<com.ralsadex.pakistan.models.citiesapi.State>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_out)

        // Both the view model and the loading dialog must exist before inItView, because its first
        // step, getAllCities, shows the dialog and calls the view model.
        citiesViewModel = ViewModelProviders.of(this).get(CitiesViewModel::class.java)
        loadingDialog = LoadingDialog(this)
        findViewById<TextView>(R.id.total_cost_tv).text = intent.extras?.getString("items_cost_key").toString()

        // A null result, which comes from an IOException, skips every spinner set-up in the let
        // block below, including the saved-addresses spinner.
        cities = readJSONData()

        inItView()

        cities?.let { cities ->
            setCountrySpinner(cities)
            setStatesSpinner(cities)
            setAddressesSpinner()
        }

        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }

    }

    private fun inItView() {
        // Starts the asynchronous cities API call. The city spinner is filled only when the
        // response arrives, so selectedCity stays empty until then.
        getAllCities()
        val user = ActivityUtils.getUser(applicationContext)
        user?.let {

            try {
                // An empty address list makes addresses[0] throw. The catch lets the remaining
                // fields still be prefilled.
                findViewById<EditText>(R.id.address_et).setText(user.addresses[0].toString())
            } catch (e : Exception) {
                e.printStackTrace()
            }
            findViewById<EditText>(R.id.f_name_et).setText(user.firstname)
            findViewById<EditText>(R.id.l_name_et).setText(user.lastname)
            findViewById<EditText>(R.id.email_et).setText(user.email)
            findViewById<EditText>(R.id.telephone_et).setText(user.tel.toString())
            // The checkbox is shown only for a stored user. Both the save step and sameBillAddr
            // test this visibility, so a guest can never save or flag the address.
            findViewById<CheckBox>(R.id.save_in_address_book).visibility = View.VISIBLE
        }
        findViewById<Button>(R.id.continue_btn).setOnClickListener {
            val fName = findViewById<EditText>(R.id.f_name_et).text.toString()
            val lName = findViewById<EditText>(R.id.l_name_et).text.toString()
            val email = findViewById<EditText>(R.id.email_et).text.toString()
            val address = findViewById<EditText>(R.id.address_et).text.toString()
            val stAddress = findViewById<EditText>(R.id.street_address_et).text.toString()
            val phone = findViewById<EditText>(R.id.telephone_et).text.toString()
            // Returns false after marking the first empty or invalid field, so the payment step
            // opens only for complete input.
            if (isValidateInput(fName, lName, email, address, stAddress, phone, selectedCity))
            {
                if(findViewById<CheckBox>(R.id.save_in_address_book).visibility == View.VISIBLE && findViewById<CheckBox>(R.id.save_in_address_book).isChecked)
                {
                    // Runs before the fragment is added, so the stored user already holds the new
                    // address when payment starts.
                    updateUserAddress()
                }
                addPaymentMethodFragment()
            }
        }
    }

    private fun updateUserAddress() {
        // Uses ActivityUtils' asset reader rather than this class's readJSONData. The lookup below
        // needs only id and code, so order does not matter.
        val cities = ActivityUtils.readJSONData(applicationContext)
        var cityItem : CityItem? = null
        cities?.let {
            // The first asset entry whose name equals the selected city; with no match, cityId and
            // regionCode are null and nothing is saved.
            cityItem = cities.find { it.city == selectedCity }
        }

        val street = ArrayList<String>()
        var cityId : String? = cityItem?.id
        var regionCode : String? = cityItem?.code
        street.add(findViewById<EditText>(R.id.address_et).text.toString() + " | " + findViewById<EditText>(
            R.id.street_address_et).text.toString())

        // id.toInt() below throws NumberFormatException if the asset id is not a whole number.
        regionCode?.let { code ->

            cityId?.let { id ->
                val user = ActivityUtils.getUser(applicationContext)
                user?.let {
                    val addressesList : MutableList<Addresse> = mutableListOf()

                    // Copies the existing addresses and appends the new one. Duplicates are not
                    // checked, so saving the same address twice stores two entries.
                    addressesList.addAll(it.addresses.toMutableList().toList())

                    addressesList.add(Addresse(city = selectedCity,
                    company = findViewById<EditText>(R.id.company_et).text.toString(),
                    country_id = "PK", customer_id = user.customer_id,
                    default_billing = false,
                    default_shipping = true,
                    firstname = findViewById<EditText>(R.id.f_name_et).text.toString(),
                    id = user.customer_id,
                    lastname = findViewById<EditText>(R.id.l_name_et).text.toString(),
                    postcode = findViewById<EditText>(R.id.zip_code_et).text.toString(),
                    region = Region(selectedCity, code, id.toInt()),
                        region_id = id.toInt(),
                        street = street,
                        tel = findViewById<EditText>(R.id.telephone_et).text.toString()

                            )
                    )

                    // Replaces the whole list on the user object before persisting it, so the
                    // saved user holds the old entries plus the new one.
                    user.addresses = addressesList.toList()
                    ActivityUtils.saveUser(this,user)
                }
            }
        }

    }

    private fun addPaymentMethodFragment()
    {
        val fragmentManager = supportFragmentManager

        // If no API label equals selectedCity, state is null and the let chain below does nothing.
        // In that case the tap shows no fragment and no message. This happens, for example, when
        // the city came from the asset list swapped in by the state spinner.
        val state = cities_api?.find { it.label == selectedCity}
        val street = ArrayList<String>()
        val cityId : String? = state?.value
        // Both cityId and regionCode come from the same value field, so region_code and region_id
        // carry the same text.
        val regionCode : String? = state?.value
        // Joined with " | " as the saved address is, e.g. "House 5" and "Main St" give
        // "House 5 | Main St".
        street.add("${findViewById<EditText>(R.id.address_et).text} | ${findViewById<EditText>(R.id.street_address_et).text}")

        cityId?.let { id ->
            regionCode?.let { code ->
                val company = findViewById<EditText>(R.id.company_et).text.toString()
                // "1" only when a stored user ticked the save box, otherwise "0". This mirrors the
                // condition that triggers updateUserAddress.
                val sameBillAddr =
                    if(findViewById<CheckBox>(R.id.save_in_address_book).visibility == View.VISIBLE &&
                    findViewById<CheckBox>(R.id.save_in_address_book).isChecked) "1" else "0"
                // Billing and shipping are built from the same fields, so both addresses are
                // identical.
                val billingAddress = BillingAddress(city = selectedCity,
                    country_id = "PK",
                    email = findViewById<EditText>(R.id.email_et).text.toString(),
                    firstname = findViewById<EditText>(R.id.f_name_et).text.toString(),
                    lastname = findViewById<EditText>(R.id.l_name_et).text.toString(),
                    postcode = if(findViewById<EditText>(R.id.zip_code_et).text.isNotEmpty()) findViewById<EditText>(R.id.zip_code_et).text.toString() else "" ,
                    region = selectedCity,
                    region_code = code,
                    region_id = id.toInt(),
                    street = street,
                    telephone = findViewById<EditText>(R.id.telephone_et).text.toString()
                )
                val shippingAddress = ShippingAddress(city = selectedCity,
                    country_id = "PK",
                    email = findViewById<EditText>(R.id.email_et).text.toString(),
                    firstname = findViewById<EditText>(R.id.f_name_et).text.toString(),
                    lastname = findViewById<EditText>(R.id.l_name_et).text.toString(),
                    postcode = if(findViewById<EditText>(R.id.zip_code_et).text.isNotEmpty()) findViewById<EditText>(R.id.zip_code_et).text.toString() else "" ,
                    region = selectedCity,
                    region_code = code,
                    region_id = id.toInt(),
                    street = street,
                    telephone = findViewById<EditText>(R.id.telephone_et).text.toString()
                )

                val addressInformation = AddressInformation(billing_address = billingAddress, shipping_address = shippingAddress)

                // The cart id comes from ActivityUtils.getQuoteId, not from the cartId field.
                val estimateShippingRequest = EstimateShippingRequest(addressInformation,cartId = ActivityUtils.getQuoteId(this@CheckOutActivity))

                paymentMethodFragment =
                    PaymentMethodFragment(company,sameBillAddr,estimateShippingRequest,object : PaymentMethodFragment.BackButtonClickListener{
                    override fun onBackButtonClick() {
                        removePaymentMethodFragment()
                    }

                })


                // Not added to the back stack: its back-button callback, and onBackPressed while
                // no order result shows over it, remove it.
                fragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.enter_from_right, R.anim.exit_to_left
                ).add(R.id.container, paymentMethodFragment).commit()
                // Hidden while the fragment is shown so that a second tap can't add another
                // fragment. removePaymentMethodFragment shows it again.
                findViewById<Button>(R.id.continue_btn).visibility = View.GONE
            }
        }
    }

    private fun removePaymentMethodFragment()
    {
        val fragmentManager = supportFragmentManager
        // commitAllowingStateLoss lets the removal run even after the activity's state has been
        // saved, where a plain commit would throw IllegalStateException.
        fragmentManager.beginTransaction()
            .setCustomAnimations(
            R.anim.enter_from_left, R.anim.exit_to_right
        )
            .remove(paymentMethodFragment)
            .commitAllowingStateLoss()
        findViewById<Button>(R.id.continue_btn).visibility = View.VISIBLE
    }


    fun sendSuccessfulCheckoutEvent() {
        // A local broadcast reaches only receivers registered in this app's process for this
        // action string.
        val intent = Intent("successful_checkout_event")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onResume() {
        // Runs after onCreate, so it calls hide on the dialog that getAllCities showed there.
        loadingDialog.hide()
        super.onResume()
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, setting an error and
     * focus on that field. For example, a filled first name with an empty last name marks
     * l_name_et and returns false without looking at email.
     */
    private fun isValidateInput(
        fName: String,
        lName: String,
        email: String,
        address: String,
        stAddress: String,
        phone: String,
        city: String
    ): Boolean {
        if (TextUtils.isEmpty(fName)) {
            findViewById<EditText>(R.id.f_name_et).error = "required"
            findViewById<EditText>(R.id.f_name_et).requestFocus()
            return false
        } else if (TextUtils.isEmpty(lName)) {
            findViewById<EditText>(R.id.l_name_et).error = "required"
            findViewById<EditText>(R.id.l_name_et).requestFocus()
            return false
        } else if (TextUtils.isEmpty(email)) {
            findViewById<EditText>(R.id.email_et).error = "required"
            findViewById<EditText>(R.id.email_et).requestFocus()
            return false
        } else if (!ActivityUtils.isValidEmail(email)) {
            findViewById<EditText>(R.id.email_et).error = "invalid"
            findViewById<EditText>(R.id.email_et).requestFocus()
            return false
        } else if (TextUtils.isEmpty(address)) {
            findViewById<EditText>(R.id.address_et).error = "required"
            findViewById<EditText>(R.id.address_et).requestFocus()
            return false
        } else if (TextUtils.isEmpty(phone)) {
            findViewById<EditText>(R.id.telephone_et).error = "required"
            findViewById<EditText>(R.id.telephone_et).requestFocus()
            return false
        } else {

            return true
        }
    }

    private fun setCountrySpinner(cities : List<CityItem>)
    {
        // Keeps countries in first-seen asset order. The selection handler is empty, so the choice
        // never reaches the request, which always uses "PK".
        val countries = getCountries(cities)
        val spinnerArrayAdapter: ArrayAdapter<*> = ArrayAdapter<Any?>(
            this,
            R.layout.spinner_item, countries
        )
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.country_spinner).adapter = spinnerArrayAdapter
        findViewById<Spinner>(R.id.country_spinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {}

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    private fun setCitySpinner(cities : List<com.ralsadex.pakistan.models.citiesapi.State>, statePosition : Int)
    {
        // Labels are kept in API order, with no sorting or de-duplication.
        val citiesList = getCities(cities)
        val spinnerArrayAdapter: ArrayAdapter<String> = ArrayAdapter(
            this,
            R.layout.spinner_item, citiesList
        )
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.city_spinner).adapter = spinnerArrayAdapter
        findViewById<Spinner>(R.id.city_spinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Reads the spinner's current item rather than using position. This listener
                    // stays attached after the state spinner swaps in a new adapter.
                    selectedCity = findViewById<Spinner>(R.id.city_spinner).selectedItem.toString()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Hides the loading dialog when the spinner reports nothing selected.
                    loadingDialog.hide()
                }

            }
    }

    private fun setAddressesSpinner()
    {
        val user = ActivityUtils.getUser(applicationContext)
        user?.let { user ->
            val addresses = user.addresses
            val addressesString : MutableList<String> = ArrayList()
            addresses.forEach {
                // A street list prints as "[a, b]". Stripping the brackets gives "a, b", for
                // example "[House 5 | Main St]" becomes "House 5 | Main St".
                addressesString.add(it.street.toString().replace("[","").replace("]",""))
            }
            // With no saved addresses the spinner is hidden, but it still gets an empty adapter
            // below.
            if(addressesString.size > 0)
            {
                findViewById<Spinner>(R.id.addresses_spinner).visibility = View.VISIBLE
            } else {
                findViewById<Spinner>(R.id.addresses_spinner).visibility = View.GONE
            }
            val spinnerArrayAdapter: ArrayAdapter<String> = ArrayAdapter(
                this,
                R.layout.spinner_item, addressesString
            )
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            findViewById<Spinner>(R.id.addresses_spinner).adapter = spinnerArrayAdapter
            findViewById<Spinner>(R.id.addresses_spinner).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // The labels were built in the same order as addresses, so position
                        // selects the matching Addresse. The field gets that object's toString,
                        // not the label shown in the spinner.
                        findViewById<EditText>(R.id.address_et).setText(addresses[position].toString())
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
        } ?: run {
            // Reached when there is no stored user.
            findViewById<Spinner>(R.id.addresses_spinner).visibility = View.GONE
        }


    }

    private fun setStatesSpinner(cities : List<CityItem>)
    {
        val statesList = getStates(cities)
        val spinnerArrayAdapter: ArrayAdapter<String> = ArrayAdapter(
            this,
            R.layout.spinner_item, statesList
        )
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.state_spinner).adapter = spinnerArrayAdapter
        findViewById<Spinner>(R.id.state_spinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Each state pick replaces the city adapter with the asset cities of that
                    // state. The API list set by setCitySpinner is dropped, and so is its dropdown
                    // view resource.
                    selectedState = findViewById<Spinner>(R.id.state_spinner).selectedItem.toString()
                    val citiesArrayAdapter: ArrayAdapter<String> = ArrayAdapter(
                        this@CheckOutActivity,
                        R.layout.spinner_item, getFilteredCities(cities,selectedState)
                    )
                    findViewById<Spinner>(R.id.city_spinner).adapter = citiesArrayAdapter
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    private fun getCities(cities : List<com.ralsadex.pakistan.models.citiesapi.State>) : List<String>
    {
        val citiesList = ArrayList<String>()
        cities.forEach {
            citiesList.add(it.label)
        }
        return citiesList
    }

    private fun getFilteredCities(cities : List<CityItem>, state : String?) : List<String>
    {
        val citiesList = ArrayList<String>()
        cities.forEach {
            // Matching ignores case, so a city with admin "punjab" is listed under "Punjab". A
            // null state yields an empty list.
            if(state != null && it.admin.equals(state,true))
            {
                citiesList.add(it.city)
            }
        }
        // Sorted alphabetically, independent of the asset order.
        return citiesList.sorted()
    }

    private fun getStates(cities : List<CityItem>) : List<String>
    {
        val states = ArrayList<String>()
        cities.forEach {
            // Removes duplicates with a linear contains check, keeping the first occurrence of
            // each admin name. The result is sorted afterwards, so the spinner's first item is
            // alphabetically first.
            if(!states.contains(it.admin))
            {
                states.add(it.admin)
            }
        }
        return states.sorted()
    }
    private fun getCountries(cities : List<CityItem>) : List<String>
    {
        val countries = ArrayList<String>()
        cities.forEach {
            // Same first-seen de-duplication as getStates, but the result is not sorted.
            if(!countries.contains(it.country))
            {
                countries.add(it.country)
            }
        }
        return countries
    }

    private fun readJSONData(): List<CityItem>? {
        // Only an IOException is caught and turned into null. A parse error from Gson is not an
        // IOException and propagates.
        return try {
            val open = assets.open("pk.json")
            val gson = Gson()
            val reader = InputStreamReader(open)
            val listType = object : TypeToken<ArrayList<CityItem?>?>() {}.type
            val citiesList = ArrayList<CityItem>()
            // The type token reads into a list of nullable items, which addAll copies into a
            // non-null typed list.
            citiesList.addAll(gson.fromJson(reader, listType))
            reader.close()
            // Sorted by city name, for example "Lahore" comes before "Multan" whatever their order
            // in the file.
            citiesList.sortedWith(compareBy { it.city })
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun getAllCities() {
        loadingDialog.show()
        if (AppUtils.isNetworkAvailable(this)) {
            // A new observer is registered on each call to getAllCities, tied to this activity's
            // lifecycle.
            citiesViewModel.callGetCitiesApi()

            // Only code 0 sets the city spinner; a failed call (null) or another code hides the
            // dialog and says so.
            citiesViewModel.getCitiesResponse().observe(this) {
                if(it?.code == 0)
                {
                    loadingDialog.hide()
                    // A null model, PK or states chain leaves cities_api null, and the city
                    // spinner is not set.
                    cities_api = it.model?.PK?.states
                    cities_api?.let {
                        setCitySpinner(it,0)
                    }
                } else {
                    loadingDialog.hide()
                    AppUtils.showSnackBar(this, "Something went wrong. Please, try later.")
                }
            }
        } else {
            // Without a network the city spinner is never filled from the API.
            AppUtils.showSnackBar(this, resources.getString(R.string.network_error))
        }

    }

    override fun onBackPressed() {

        val fragmentManager = supportFragmentManager
        // The first branch applies only while the payment fragment is attached and has no child
        // fragments. Otherwise the screen's own back stack decides what back does.
        if(::paymentMethodFragment.isInitialized && paymentMethodFragment.isAdded &&
            paymentMethodFragment.childFragmentManager.fragments.isEmpty()) {
            removePaymentMethodFragment()
        } else if(fragmentManager.backStackEntryCount == 0) {
            // An empty back stack falls through to the default behaviour, which closes the
            // activity.
            super.onBackPressed()
        }
        else {
            fragmentManager.popBackStack()
        }

    }


    override fun onDestroy() {
        // Called before super, while the view model is still retained by this activity.
        citiesViewModel.resetData()
        super.onDestroy()
    }

}

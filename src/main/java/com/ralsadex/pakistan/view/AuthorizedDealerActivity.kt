/*
 * Shows authorized dealer stores fetched through a view model, filtered by a city chosen in a
 * spinner and by a store-name query typed in a text field. onCreate wires the click and text
 * listeners before it requests dealers. Each successful response keeps the full list in allStores
 * and builds the adapter and the city spinner, whose cities come from the pk.json asset. The
 * spinner listener narrows allStores into filteredWithStoreCity, and filterWithQuery narrows that
 * list, or allStores before any city is chosen, into filteredWithStoreName, replacing the adapter
 * each time. One shared text view takes the list's place when a city or query matches nothing.
 */
package com.ralsadex.pakistan.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralsadex.pakistan.R
import com.ralsadex.pakistan.adapter.AuthorizedDealersAdapter
import com.ralsadex.pakistan.databinding.ActivityAuthorizedDealerBinding
import com.ralsadex.pakistan.models.authorized_dealers.Store
import com.ralsadex.pakistan.models.cities.CityItem
import com.ralsadex.pakistan.utils.ActivityUtils
import com.ralsadex.pakistan.utils.AppUtils
import com.ralsadex.pakistan.utils.LoadingDialog
import com.ralsadex.pakistan.view_models.AuthorizedDealersViewModel
import java.io.IOException
import java.io.InputStreamReader

/**
 * Serves as its own click listener for the three buttons and its own text watcher for the
 * store-name field.
 */
class AuthorizedDealerActivity : AppCompatActivity(), View.OnClickListener, TextWatcher {

    private lateinit var authDealersAdapter: AuthorizedDealersAdapter
    /**
     * The full store list from the latest successful response, which both filters start from; null
     * until a response with a model arrives.
     */
    private var allStores: List<Store>? = null
    /**
     * Set only by the spinner listener; filterWithQuery reads it only once filteredWithStoreCity
     * is non-null, which happens in the same listener run, so it is initialized by then.
     */
    private lateinit var selectedCity: String
    /**
     * Null until the first spinner selection; after that, name searches run within this list
     * instead of allStores.
     */
    private var filteredWithStoreCity: List<Store>? = null
    /**
     * Result of the latest name search; it is the list handed to the adapter at the end of
     * filterWithQuery.
     */
    private var filteredWithStoreName: List<Store>? = null
    private lateinit var binding: ActivityAuthorizedDealerBinding
    private lateinit var appBarConfiguration: AppBarConfiguration


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set as the content view before any findViewById below can find the
        // spinner, field or list.
        binding = ActivityAuthorizedDealerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        registerClicks()
        registerTextChangeListener()
        getAuthDealers()
    }

    private fun registerTextChangeListener() {
        // Each edit, including the setText("") from the clear button, reaches afterTextChanged and
        // refilters at once.
        binding.storeNameEditText.addTextChangedListener(this)
    }

    private fun getAuthDealers() {
        // The dialog is shown before the network check, and each branch below hides it.
        val loadingDialog = LoadingDialog(this)
        loadingDialog.show()
        val dealersViewModel =
            ViewModelProviders.of(this).get(AuthorizedDealersViewModel::class.java)
        if (AppUtils.isNetworkAvailable(this)) {
            // The request is started before observing; its result reaches the UI only through the
            // observer below.
            dealersViewModel.callAuthorizedDealers()
            // Every emission rebuilds the adapter and the city spinner. Online, the main layout is
            // shown, and the dialog hidden, once a response arrives, whatever its code.
            dealersViewModel.getAuthorizedDealers().observe(this) { authorizedDealersResponse ->
                if (authorizedDealersResponse.code == 0) {
                    val model = authorizedDealersResponse.model

                    if (model != null) {
                        val stores = model.stores
                        // Assigned before the null check, so a model without stores clears
                        // allStores and leaves the old adapter and spinner in place.
                        allStores = stores
                        if (stores != null) {
                            // The adapter starts with every store; the spinner's first selection
                            // then replaces it with that city's stores.
                            authDealersAdapter = AuthorizedDealersAdapter(this, stores)
                            setRecyclerView()
                            setCitySpinner()
                        }
                    }
                } else {
                    AppUtils.showSnackBar(
                        this,
                        "Something went wrong. Please, try later."
                    )
                }
                binding.authorizedDealersMainConstraintLayout.visibility = View.VISIBLE
                loadingDialog.hide()
            }
        } else {
            AppUtils.showSnackBar(
                this,
                resources.getString(R.string.network_error)
            )
            // Offline the observer is never registered, and getAuthDealers runs only from
            // onCreate, so the list stays empty until the activity is created again.
            binding.authorizedDealersMainConstraintLayout.visibility = View.VISIBLE
            loadingDialog.hide()
        }

    }

    private fun setRecyclerView() {
        binding.authDealersRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.authDealersRecyclerView.adapter = authDealersAdapter
    }

    interface BackButtonClickListener {
        fun onBackButtonClick()
    }

    private fun registerClicks() {
        binding.backIv.setOnClickListener(this)
        binding.searchButton.setOnClickListener(this)
        binding.clearSearchButton.setOnClickListener(this)
    }


    private fun setCitySpinner() {
        // If the asset cannot be read, no spinner adapter is set, filteredWithStoreCity stays
        // null, and queries search allStores.
        val citiesList = readJSONData() ?: return

        val cities = getCities(citiesList)

        val adapter = ArrayAdapter(this, R.layout.spinner_item, cities)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<AppCompatSpinner>(R.id.citySpinner).adapter = adapter

        // Also called directly with null arguments from onClick and filterWithQuery; it ignores
        // its parameters and reads the spinner's selectedItem, so those calls reapply the current
        // city.
        findViewById<AppCompatSpinner>(R.id.citySpinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    selectedCity =
                        findViewById<AppCompatSpinner>(R.id.citySpinner).selectedItem.toString()
                    // Matching is a case-insensitive substring test both ways: selecting "Lahore"
                    // keeps a store in "Lahore Cantt", and selecting "Lahore Cantt" keeps a store
                    // in "Lahore". A store with an empty city matches every selection, since any
                    // string contains the empty string.
                    filteredWithStoreCity = allStores?.filter {
                        it.city.contains(selectedCity, true) || selectedCity.contains(
                            it.city,
                            true
                        )
                    }
                    run {
                        filteredWithStoreCity?.let { storesInCity ->
                            authDealersAdapter = AuthorizedDealersAdapter(
                                this@AuthorizedDealerActivity,
                                storesInCity
                            )
                            // A new adapter is attached instead of the old one being updated, so
                            // other code that holds authDealersAdapter must use the field again.
                            findViewById<RecyclerView>(R.id.authDealersRecyclerView).adapter =
                                authDealersAdapter
                            authDealersAdapter.notifyDataSetChanged()

                            // "All cities" with no matching stores falls back to every store
                            if (storesInCity.isEmpty() && selectedCity == "All cities") {
                                allStores?.let {
                                    authDealersAdapter = AuthorizedDealersAdapter(
                                        this@AuthorizedDealerActivity,
                                        it
                                    )
                                    findViewById<RecyclerView>(R.id.authDealersRecyclerView).adapter =
                                        authDealersAdapter
                                    authDealersAdapter.notifyDataSetChanged()
                                    binding.authDealersRecyclerView.visibility = View.VISIBLE
                                    binding.noSearchResultTextView.visibility = View.GONE
                                }
                                // Leaves only the run block, so the query filter below still
                                // applies to the restored full list.
                                return@run
                            }

                            if (storesInCity.isEmpty())
                                noSearchResultForCity(selectedCity)
                            else {
                                binding.authDealersRecyclerView.visibility = View.VISIBLE
                                binding.noSearchResultTextView.visibility = View.GONE
                            }
                        }
                    }

                    // Reapplies a typed query after the city changes, so the list honours both the
                    // city and the name.
                    if (binding.storeNameEditText.text!!.isNotEmpty()) {
                        filterWithQuery(
                            query = "${findViewById<TextInputEditText>(R.id.storeNameEditText).text}"
                        )
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }


    /**
     * Keeps the asset's order and any duplicate names, so the spinner shows exactly the sorted
     * list.
     */
    private fun getCities(cities: List<CityItem>): List<String> {
        val citiesList = ArrayList<String>()
        cities.forEach {
            citiesList.add(it.city)
        }
        return citiesList
    }

    private fun readJSONData(): List<CityItem>? {
        return try {
            // The reader's use block closes this stream too, even if parsing throws.
            val stream = assets.open("pk.json")
            val gson = Gson()
            val reader = InputStreamReader(stream)
            val type = object : TypeToken<List<CityItem>>() {}.type

            val citiesList = ArrayList<CityItem>()
            reader.use { citiesList.addAll(gson.fromJson(it, type)) }

            // The placeholder gets every field set to the same text, so comparisons on city match
            // it.
            citiesList.add(
                0,
                CityItem(
                    "All cities", "All cities", "All cities", "All cities",
                    "All cities", "All cities", "All cities", "All cities",
                    "All cities", "All cities", "All cities"
                )
            )
            // The result is a new list, the placeholder first and then the cities ordered by city;
            // that order is what the spinner shows.
            citiesList.sortedWith(compareBy({ it.city != "All cities" }, { it.city }))
        } catch (e: IOException) {
            e.printStackTrace()
            // A null result tells setCitySpinner to skip building the spinner.
            null
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back_iv -> finish()
            R.id.searchButton -> {
                // The keyboard is hidden first so the results are not covered.
                ActivityUtils.hideKeyboard(this)
                val text = findViewById<TextInputEditText>(R.id.storeNameEditText).text!!
                // An empty field only restores the list's visibility; it does not rerun the city
                // filter.
                if (text.isNotEmpty()) {
                    filterWithQuery(
                        query = """${findViewById<TextInputEditText>(R.id.storeNameEditText).text}"""
                    )
                } else {
                    findViewById<RecyclerView>(R.id.authDealersRecyclerView).visibility =
                        View.VISIBLE
                    findViewById<TextView>(R.id.noSearchResultTextView).visibility =
                        View.GONE
                }
            }

            R.id.clearSearchButton -> {
                // Clearing the text triggers afterTextChanged, which already runs filterWithQuery
                // with an empty query before the line below runs.
                findViewById<TextInputEditText>(R.id.storeNameEditText).setText("")
                // Selecting the city again shows its dealers, or the no-dealer message.
                binding.citySpinner.onItemSelectedListener?.onItemSelected(null, null, 0, 0)
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        filterWithQuery(query = "$editable")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Name matching is case-insensitive both ways: query "trad" matches store "Ali Traders", and
     * query "Ali Traders Lahore" matches it too.
     */
    private fun filterWithQuery(query: String) {
        // An empty query shows the selected city's dealers again, or its no-dealer message.
        if (query.isEmpty()) {
            findViewById<RecyclerView>(R.id.authDealersRecyclerView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.noSearchResultTextView).visibility = View.GONE
            // The reselection replaces any name-filtered adapter with the city's stores.
            binding.citySpinner.onItemSelectedListener?.onItemSelected(null, null, 0, 0)
        } else {
            // Without a city filter (or when the "All cities" branch yields no list) search all stores
            filteredWithStoreCity?.let { listOfStoresInCity ->
                println()
                filteredWithStoreName = listOfStoresInCity.filter {
                    it.name.contains(query, true) || query.contains(it.name, true)
                }

                if (listOfStoresInCity.isEmpty() && selectedCity == "All cities") {
                    allStores?.let {
                        filteredWithStoreName = it.filter { store ->
                            store.name.contains(query, true) || query.contains(store.name, true)
                        }
                    }
                    filteredWithStoreName?.let {
                        if (it.isEmpty())
                            noSearchResultForQuery(query)
                    }
                } else if (listOfStoresInCity.isEmpty() &&
                    findViewById<TextInputEditText>(R.id.storeNameEditText).text!!.toString().isNotEmpty()
                ) {
                    noSearchResultForQuery(query)
                } else if (binding.storeNameEditText.text!!.toString().isEmpty() && listOfStoresInCity.isEmpty()) {
                    noSearchResultForCity(selectedCity)
                } else {
                    // This branch shows the no-result message for any non-empty city list; the
                    // check near the end then hides it again if names matched. For a city with
                    // three stores and query "zzz", nothing matches and the message stays; with
                    // one match for "ali", the list is shown again.
                    noSearchResultForQuery("${binding.storeNameEditText.text}")
                }
            } ?: allStores?.let {
                // Searches the full list, so a query typed before any city is selected still
                // filters.
                filteredWithStoreName = it.filter { store ->
                    store.name.contains(query, true) || query.contains(store.name, true)
                }
            }

            filteredWithStoreName?.let { storesFoundWithName ->
                authDealersAdapter = AuthorizedDealersAdapter(
                    this@AuthorizedDealerActivity,
                    storesFoundWithName
                )
                binding.authDealersRecyclerView.adapter = authDealersAdapter
                authDealersAdapter.notifyDataSetChanged()

                // An empty result leaves in place whatever message the branches above set.
                if (filteredWithStoreName?.isNotEmpty() == true) {
                    binding.authDealersRecyclerView.visibility = View.VISIBLE
                    binding.noSearchResultTextView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shares one text view with noSearchResultForCity; the latest call decides which message is
     * shown.
     */
    private fun noSearchResultForQuery(query: String) {
        val message = "No result for \"$query\""
        binding.authDealersRecyclerView.visibility = View.GONE
        binding.noSearchResultTextView.text = message
        binding.noSearchResultTextView.visibility = View.VISIBLE
    }

    private fun noSearchResultForCity(selectedCity: String) {
        // The city name is shown as the spinner gave it, so a city with no dealers reads "No
        // authorized dealer in " followed by that name.
        val message = "No authorized dealer in $selectedCity"
        binding.authDealersRecyclerView.visibility = View.GONE
        binding.noSearchResultTextView.text = message
        binding.noSearchResultTextView.visibility = View.VISIBLE
    }
}

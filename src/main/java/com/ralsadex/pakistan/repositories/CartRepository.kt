/*
 * Sends guest-cart and logged-in-cart requests to the shop API (quote id, add item, change
 * quantity, delete item, fetch cart, order status) and hands each reply to callers through
 * MutableLiveData. The Retrofit ApiService serves the quote-id, guest-cart and order-status
 * requests. The other calls build AndroidNetworking requests against BuildConfig.END_POINT, and
 * the user-cart variants add a Bearer Authorization header. Each AndroidNetworking listener keeps
 * a reply only when its code is 0 and turns any other code, or any error, into a response with
 * code 1 and a null or false payload. Observers of those calls therefore see either code 0 with
 * the server's data or code 1 with a message.
 */
package com.ralsadex.pakistan.repositories

import com.ralsadex.pakistan.BuildConfig
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.ralsadex.pakistan.models.add_to_guest_cart.AddToCartResponse
import com.ralsadex.pakistan.models.add_to_guest_cart.DeleteCartItemResponse
import com.ralsadex.pakistan.models.add_to_guest_cart.UpdateItemQuantityResponse
import com.ralsadex.pakistan.models.guest_cart.GuestCartResponse
import com.ralsadex.pakistan.models.quote_id.QuoteID
import com.ralsadex.pakistan.models.user_cart.GetOrderStatusResponse
import com.ralsadex.pakistan.models.user_cart.UserCartResponse
import com.ralsadex.pakistan.networking.ApiService
import com.ralsadex.pakistan.networking.RetrofitClient

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One shared instance. Each fetch method returns one of the LiveData fields below rather than a
 * new one. An observer attached after one call therefore also receives the results of later calls,
 * from any caller, that write to the same field. The quote-id, add, quantity and delete calls
 * start their field afresh, so an observer attached after such a call gets its reply, not the
 * previous one.
 */
class CartRepository {

    /**
     * Holds the single instance, which is built eagerly when the companion is initialized.
     */
    companion object {

        /**
         * Created once and never reassigned.
         */
        private val instance: CartRepository = CartRepository()

        @JvmStatic
        fun getInstance(): CartRepository = instance

    }

    /**
     * The quote-id, guest-cart and order-status calls use this Retrofit service; every other call
     * goes through AndroidNetworking instead.
     */
    private var apiService: ApiService = RetrofitClient.getInstance().apiService

    private var quoteIdResponse: MutableLiveData<QuoteID> = MutableLiveData()

    /**
     * Never reassigned, so every getOrderStatus caller gets this same LiveData and sees every
     * later status reply.
     */
    private var orderStatusResponse: MutableLiveData<GetOrderStatusResponse> = MutableLiveData()

    /**
     * Started afresh by each addToGuestCart and addToUserCart call; its reply goes to that call's
     * LiveData even when another add was sent after it.
     */
    private var addToCartResponseLiveData: MutableLiveData<AddToCartResponse> = MutableLiveData()

    /**
     * Replaced by both delete calls; their listeners read this field when the reply arrives
     * instead of a copy captured at call time.
     */
    private var deleteCartItemResponseLiveData: MutableLiveData<DeleteCartItemResponse> = MutableLiveData()

    /**
     * Never reassigned; getGuestCart writes every fetched cart here, whatever quote id it was
     * fetched for.
     */
    private var guestCartResponse: MutableLiveData<GuestCartResponse> = MutableLiveData()

    /**
     * Shared by all getUserCart calls and typed as the guest-cart model, although it is filled
     * from the plain cart endpoint.
     */
    private var userCartResponseLiveData: MutableLiveData<GuestCartResponse> = MutableLiveData()

    private var loggedInUserCartResponseLiveData: MutableLiveData<UserCartResponse> = MutableLiveData()

    /**
     * Replaced by both quantity calls, which, like the delete calls, read the field rather than a
     * local copy when posting.
     */
    private var addOrSubtractItemQuantityLiveData: MutableLiveData<UpdateItemQuantityResponse> = MutableLiveData()


    fun getQuoteIdGuestCart(): MutableLiveData<QuoteID>{
        quoteIdResponse = MutableLiveData()
        // Keeping the new LiveData in a local makes the callback post to this call's object, even
        // if a later call swaps the field before the reply comes back.
        val data = quoteIdResponse
        apiService.getQuoteIdGuestCart().enqueue(object : Callback<QuoteID?> {
            override fun onResponse(call: Call<QuoteID?>, response: Response<QuoteID?>) {
                // A non-2xx status posts null, exactly as a network failure does, so observers
                // cannot tell the two apart.
                if (response.isSuccessful) {
                    data.postValue(response.body())
                } else {
                    data.postValue(null)
                }
            }

            override fun onFailure(call: Call<QuoteID?>, t: Throwable) {
                data.postValue(null)
            }
        })
        return data
    }

    /**
     * Posts the item JSON to the guest-cart items endpoint without a token and parses the reply
     * into AddToCartResponse.
     */
    fun addToGuestCart(addToCartJSONObject: JSONObject): MutableLiveData<AddToCartResponse> {
        addToCartResponseLiveData = MutableLiveData()
        val data = addToCartResponseLiveData
        AndroidNetworking.post(BuildConfig.END_POINT + "shop-apicustomer/guestcart/items")
            .addJSONObjectBody(addToCartJSONObject)
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(AddToCartResponse::class.java,
                object : ParsedRequestListener<AddToCartResponse> {
                    override fun onResponse(addToCartResponse: AddToCartResponse) {
                        // These logs run for every parsed reply, before the code is checked.
                        Log.d("@@ Cart Response  Message" , addToCartResponse.msg.toString())
                        Log.d("@@ Cart Response code" , addToCartResponse.code.toString())
                        Log.d("@@ Cart model " , addToCartResponse.model?.name.toString())
                        // Any nonzero code collapses to 1 and the model is dropped, keeping only
                        // msg. For example, a reply with code 2, a model and msg "m" reaches
                        // observers as code 1, model null, msg "m".
                        if (addToCartResponse.code == 0){
                            // postValue hands the value over to the main thread, so it works
                            // whichever thread the listener runs on.
                            data.postValue(addToCartResponse)
                        }
                        else {
                            data.postValue(
                                AddToCartResponse(1, null, addToCartResponse.msg)
                            )
                        }
                    }


                    // Errors reported by AndroidNetworking become code 1 with a fixed user-facing
                    // message in place of the server's text.
                    override fun onError(anError: ANError) {
                        data.postValue(
                            AddToCartResponse(1, null, "Something went wrong. Please, try later.")
                        )
                    }
                })

        return data

    }


    /**
     * Same flow as addToGuestCart, but against the logged-in cart items endpoint, with the token
     * sent as a Bearer Authorization header.
     */
    fun addToUserCart(addToCartJSONObject: JSONObject, token: String) : MutableLiveData<AddToCartResponse> {
        addToCartResponseLiveData = MutableLiveData()
        val data = addToCartResponseLiveData
        AndroidNetworking.post(BuildConfig.END_POINT + "shop-apicustomer/cart/items")
            .addJSONObjectBody(addToCartJSONObject)
            .addHeaders("Authorization", "Bearer $token")
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(AddToCartResponse::class.java, object :
            ParsedRequestListener<AddToCartResponse> {
                override fun onResponse(addToCartResponse: AddToCartResponse) {
                    Log.d("@@ Cart Response  Message" , addToCartResponse.msg.toString())
                    Log.d("@@ Cart Response code" , addToCartResponse.code.toString())
                    Log.d("@@ Cart model " , addToCartResponse.model?.name.toString())
                    // Same mapping as the guest add: code 0 passes through unchanged, and anything
                    // else becomes code 1 with a null model and the server's msg.
                    if (addToCartResponse.code == 0){
                        Log.d("@@ Cart Response  Message" , addToCartResponse.msg.toString())
                        Log.d("@@ Cart Response code" , addToCartResponse.code.toString())
                        Log.d("@@ Cart model " , addToCartResponse.model?.name.toString())
                        data.postValue(addToCartResponse)
                    }
                    else {
                        data.postValue(
                            AddToCartResponse(1, null, addToCartResponse.msg)
                        )
                    }
                }


                override fun onError(anError: ANError) {
                    data.postValue(
                        AddToCartResponse(1, null, "Something went wrong. Please, try later.")
                    )
                }
            })


        return data
    }


    /**
     * PUTs the quantity-change JSON to the guest-cart items endpoint. Observers get code 0 with
     * the server's reply, or code 1 on a refusal or error.
     */
    fun addOrSubtractItemQuantityGuestCart(jsonObject: JSONObject) : MutableLiveData<UpdateItemQuantityResponse> {
        addOrSubtractItemQuantityLiveData = MutableLiveData()
        AndroidNetworking.put(BuildConfig.END_POINT + "shop-apicustomer/guestcart/items")
            .addJSONObjectBody(jsonObject)
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(UpdateItemQuantityResponse::class.java, object :
            ParsedRequestListener<UpdateItemQuantityResponse> {
                override fun onResponse(updateItemQuantityResponse: UpdateItemQuantityResponse) {
                    // The listener reads the field when the reply arrives. If another quantity
                    // call has replaced it in the meantime, this reply lands on that newer
                    // LiveData and the one returned here gets nothing.
                    if (updateItemQuantityResponse.code == 0){
                        addOrSubtractItemQuantityLiveData.postValue(updateItemQuantityResponse)
                    }
                    else {
                        addOrSubtractItemQuantityLiveData.postValue(
                            UpdateItemQuantityResponse(1, null, updateItemQuantityResponse.msg)
                        )
                    }
                }


                override fun onError(anError: ANError) {
                    addOrSubtractItemQuantityLiveData.postValue(
                        UpdateItemQuantityResponse(1, null, "Something went wrong. Please, try later.")
                    )
                }
            })


        return addOrSubtractItemQuantityLiveData

    }


    /**
     * Logged-in counterpart of the guest quantity call, with the same body and response mapping, a
     * different endpoint and a Bearer token; note that the token comes first in the parameters.
     */
    fun addOrSubtractItemQuantityUserCart(token: String , jsonObject: JSONObject) : MutableLiveData<UpdateItemQuantityResponse> {
        addOrSubtractItemQuantityLiveData = MutableLiveData()
        AndroidNetworking.put(BuildConfig.END_POINT + "shop-apicustomer/cart/items")
            .addJSONObjectBody(jsonObject)
            .addHeaders("Authorization", "Bearer $token")
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(UpdateItemQuantityResponse::class.java, object :
            ParsedRequestListener<UpdateItemQuantityResponse> {
                override fun onResponse(updateItemQuantityResponse: UpdateItemQuantityResponse) {
                    if (updateItemQuantityResponse.code == 0){
                        addOrSubtractItemQuantityLiveData.postValue(updateItemQuantityResponse)
                    }
                    else {
                        addOrSubtractItemQuantityLiveData.postValue(
                            UpdateItemQuantityResponse(1, null, updateItemQuantityResponse.msg)
                        )
                    }
                }


                override fun onError(anError: ANError) {
                    addOrSubtractItemQuantityLiveData.postValue(
                        UpdateItemQuantityResponse(1, null, "Something went wrong. Please, try later.")
                    )
                }
            })


        return addOrSubtractItemQuantityLiveData

    }


    /**
     * Deletes item itemId from the guest cart named by quoteId, both placed in the URL path. For
     * quoteId "q1" and itemId 7 the path ends in guestcart/q1/7; no body or token is sent.
     */
    fun deleteItemGuestCart(quoteId: String, itemId: Int): MutableLiveData<DeleteCartItemResponse> {
        deleteCartItemResponseLiveData = MutableLiveData()
        AndroidNetworking.delete(BuildConfig.END_POINT + "shop-apicustomer/guestcart/$quoteId/$itemId")
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(DeleteCartItemResponse::class.java,
                object : ParsedRequestListener<DeleteCartItemResponse> {
                    override fun onResponse(deleteCartItemResponse: DeleteCartItemResponse) {
                        // A refusal becomes code 1 with false as the second argument and the
                        // server's msg kept.
                        if (deleteCartItemResponse.code == 0){
                            deleteCartItemResponseLiveData.postValue(deleteCartItemResponse)
                        }
                        else {
                            deleteCartItemResponseLiveData.postValue(
                                DeleteCartItemResponse(1, false, deleteCartItemResponse.msg)
                            )
                        }
                    }


                    override fun onError(anError: ANError) {
                        deleteCartItemResponseLiveData.postValue(
                            DeleteCartItemResponse(1, false, "Something went wrong. Please, try later.")
                        )
                    }
                })


        return deleteCartItemResponseLiveData
    }


    /**
     * Deletes by item id alone under the logged-in cart path, authorized by the Bearer token; for
     * itemId 7 the path ends in cart/7.
     */
    fun deleteItemUserCart(token: String, itemId: Int): MutableLiveData<DeleteCartItemResponse> {
        deleteCartItemResponseLiveData = MutableLiveData()
        AndroidNetworking.delete(BuildConfig.END_POINT + "shop-apicustomer/cart/$itemId")
            .setTag("test")
            .addHeaders("Authorization", "Bearer $token")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(DeleteCartItemResponse::class.java, object :
            ParsedRequestListener<DeleteCartItemResponse> {
                override fun onResponse(deleteCartItemResponse: DeleteCartItemResponse) {
                    if (deleteCartItemResponse.code == 0){
                        deleteCartItemResponseLiveData.postValue(deleteCartItemResponse)
                    }
                    else {
                        deleteCartItemResponseLiveData.postValue(
                            DeleteCartItemResponse(1, false, deleteCartItemResponse.msg)
                        )
                    }
                }


                override fun onError(anError: ANError) {
                    deleteCartItemResponseLiveData.postValue(
                        DeleteCartItemResponse(1, false, "Something went wrong. Please, try later.")
                    )
                }
            })


        return deleteCartItemResponseLiveData
    }



    /**
     * Fetches the guest cart for quoteId through Retrofit into the shared field, which is never
     * replaced, so replies for different quote ids land on the same LiveData.
     */
    fun getGuestCart(quoteId: String): MutableLiveData<GuestCartResponse> {
        val data = guestCartResponse
        apiService.getGuestCart(quoteId).enqueue(object : Callback<GuestCartResponse?> {
            override fun onResponse(
                call: Call<GuestCartResponse?>,
                response: Response<GuestCartResponse?>
            ) {
                if (response.isSuccessful) {
                    // setValue works here only because Retrofit on Android delivers callbacks on
                    // the main thread by default; it throws if called from a background thread.
                    data.value = response.body()
                } else {
                    // On an error status or a failure nothing is written, so observers keep the
                    // last cart they received and get no signal.
                    Log.e("@@@", " Guest Cart API Failed")
                }
            }

            override fun onFailure(call: Call<GuestCartResponse?>, t: Throwable) {
                Log.e("@@@", " Get Guest Cart API Failed")
                Log.e("@@@", " Guest Cart API $t")
            }
        })
        return data
    }


    /**
     * GETs the cart endpoint with no Authorization header and parses the reply as
     * GuestCartResponse into the shared userCartResponseLiveData.
     */
    fun getUserCart(): MutableLiveData<GuestCartResponse> {

        AndroidNetworking.get(BuildConfig.END_POINT + "shop-apicustomer/cart")
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(GuestCartResponse::class.java, object :
            ParsedRequestListener<GuestCartResponse> {
                override fun onResponse(guestCartResponse: GuestCartResponse) {
                    // Code 0 passes through; any other code becomes code 1 with a null payload and
                    // the server's msg.
                    if (guestCartResponse.code == 0){
                        userCartResponseLiveData.postValue(guestCartResponse)
                    }
                    else {
                        userCartResponseLiveData.postValue(
                            GuestCartResponse(1, null, guestCartResponse.msg)
                        )
                    }
                }


                override fun onError(anError: ANError) {
                    userCartResponseLiveData.postValue(
                        GuestCartResponse(1, null, "Something, went wrong. Please, try later.")
                    )
                }
            })

        return userCartResponseLiveData
    }


    /**
     * Same cart endpoint as getUserCart, but sent with the Bearer token and parsed as
     * UserCartResponse; replies from every call land on the one shared LiveData.
     */
    fun getLoggedInUserCart(token: String): MutableLiveData<UserCartResponse> {

        AndroidNetworking.get(BuildConfig.END_POINT + "shop-apicustomer/cart")
            .addHeaders("Authorization", "Bearer $token")
            .setTag("test")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(UserCartResponse::class.java, object :
            ParsedRequestListener<UserCartResponse> {
                override fun onResponse(userCartResponse: UserCartResponse) {
                    if (userCartResponse.code == 0){
                        loggedInUserCartResponseLiveData.postValue(userCartResponse)
                    }
                    else {
                        loggedInUserCartResponseLiveData.postValue(
                            UserCartResponse(1, null, userCartResponse.msg)
                        )
                    }
                }


                override fun onError(anError: ANError) {
                    loggedInUserCartResponseLiveData.postValue(
                        UserCartResponse(1, null, "Something, went wrong. Please, try later.")
                    )
                }
            })

        return loggedInUserCartResponseLiveData
    }


    /**
     * Looks up an order's status by id through Retrofit into the shared field, so an observer from
     * an earlier call also receives this reply.
     */
    fun getOrderStatus(orderId: String): MutableLiveData<GetOrderStatusResponse>{
        val data = orderStatusResponse
        apiService.getOrderStatus(orderId).enqueue(object : Callback<GetOrderStatusResponse?> {
            override fun onResponse(call: Call<GetOrderStatusResponse?>, response: Response<GetOrderStatusResponse?>) {
                // A non-2xx status posts null, just as a transport failure does.
                if (response.isSuccessful){
                    data.postValue(response.body())
                }
                else{
                    data.postValue(null)
                }
            }

            override fun onFailure(call: Call<GetOrderStatusResponse?>, t: Throwable) {
                data.postValue(null)
            }
        })
        return data
    }


}

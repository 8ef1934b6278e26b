/*
 * Declares the server's endpoints as a Retrofit interface. RetrofitClient builds an implementation
 * against its base URL. Each method returns a Call, and no request is sent until the caller
 * enqueues or executes it. Paths are relative to that base URL, Path and Query parameters are
 * filled from the arguments, and Gson parses the response JSON into the model class named in the
 * Call type.
 */
package com.ralsadex.pakistan.networking

import com.ralsadex.pakistan.models.banner_model.BannerResponse
import com.ralsadex.pakistan.models.category.CategoryResponse
import com.ralsadex.pakistan.models.citiesapi.GetCitiesResponse
import com.ralsadex.pakistan.models.delete_user.DeleteUserResponse
import com.ralsadex.pakistan.models.feature_products.ProductResponse
import com.ralsadex.pakistan.models.feature_products.SingleProductResponse
import com.ralsadex.pakistan.models.flaship_store.FlagshipStoreResponse
import com.ralsadex.pakistan.models.guest_cart.GuestCartResponse
import com.ralsadex.pakistan.models.login.LoginResponse
import com.ralsadex.pakistan.models.more_item.MoreItem
import com.ralsadex.pakistan.models.promotion.Promotion
import com.ralsadex.pakistan.models.quote_id.QuoteID
import com.ralsadex.pakistan.models.user_cart.GetOrderStatusResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Some endpoints share a path or a name. getAllProduct and getProduct both hit home/products, but
 * getProduct adds product_id as a query parameter and parses a SingleProductResponse. The two
 * getGuestCart overloads reach different endpoints: with a quoteId they read that guest cart, and
 * without one they read checkout/getOrderReview. If getQuoteIdGuestCart is called without a body,
 * it posts a plain Any(), which Gson writes as an empty JSON object.
 */
interface ApiService {

    //Registration
    @POST("tcl-apiauth/register")
    fun signUp(@Body requestBody: RequestBody): Call<LoginResponse>

    //Delete User
    @POST("tcl-apiauth/deleteuser")
    fun deleteUser(@Body requestBody: RequestBody): Call<DeleteUserResponse>

    //Banners
    @GET("home/banners")
    fun getBanners(): Call<BannerResponse>

    //Categories
    @GET("home/categories")
    fun getCategories(): Call<CategoryResponse>

    //Feature products Product
    @GET("home/featured")
    fun getFeatureProducts(): Call<ProductResponse>

    //All Product
    @GET("home/products")
    fun getAllProduct(): Call<ProductResponse>

    //Single Product
    @GET("home/products")
    fun getProduct(@Query("product_id") id: String): Call<SingleProductResponse>

    //Product List
    @GET("home/category/products/{categoryId}")
    fun getProductList(@Path("categoryId") categoryId: String): Call<ProductResponse>

    //Maintaining Cart
    @GET("tcl-apicustomer/guestcart/{quoteId}")
    fun getGuestCart(@Path("quoteId") quoteId: String): Call<GuestCartResponse>

   // Maintaining Cart without login
    @GET("checkout/getOrderReview")
    fun getGuestCart(): Call<GuestCartResponse>

    //QuoteId generator
    @POST("tcl-apicustomer/guestcart/qouteid")
    fun getQuoteIdGuestCart(@Body body: Any = Any()): Call<QuoteID>

    //Flagship Stores
    @GET("homepage/stores")
    fun getFlagshipStores(): Call<FlagshipStoreResponse>

    //Flagship Cities
    @GET("tcl-apicustomer/guestcart/getstates")
    fun getCities(): Call<GetCitiesResponse>

    //Get order status by id
    @POST("tcl-apicustomer/guestcart/getorderstatus/{orderid}")
    fun getOrderStatus(@Path("orderid") orderId: String): Call<GetOrderStatusResponse>

    //Get Promotions
    @GET("homepage/promotions")
    fun getPromotions(): Call<Promotion>

    //Get MoreItems
    @GET("homepage/static")
    fun getMoreItems(): Call<MoreItem>

}

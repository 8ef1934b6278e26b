/*
 * Builds the single Retrofit-backed ApiService the app's repositories call. It configures one
 * OkHttp client with 60-second timeouts and a shared cookie jar, and adds Gson parsing.
 */
package com.ralsadex.pakistan.networking

import com.ralsadex.pakistan.BuildConfig
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.JavaNetCookieJar
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient {

    val apiService: ApiService

    companion object {
        private val BASE_URL = BuildConfig.END_POINT
        /**
         * Created eagerly with the companion, so every getInstance caller shares one client and
         * one cookie store.
         */
        private val instance = RetrofitClient()

        fun getInstance(): RetrofitClient {
            return instance
        }
    }

    init {

        val cookieManager: CookieManager = CookieManager()
        // ACCEPT_ALL keeps every cookie the server sets, and later calls through apiService send
        // those cookies back.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)

        val cookieJar: CookieJar = JavaNetCookieJar(cookieManager)

        val client: OkHttpClient = OkHttpClient().newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .build()

        val retrofit = Retrofit.Builder().baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
        apiService = retrofit.create<ApiService>(ApiService::class.java)
    }
}

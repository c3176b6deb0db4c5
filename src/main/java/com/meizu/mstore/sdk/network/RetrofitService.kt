package com.meizu.mstore.sdk.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitService {

    /**
     * Each call builds a new Retrofit; bodies are converted with Gson. The system property
     * lanvonia.meizu.base, when set, replaces the store server's base URL.
     */
    fun build2(): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("lanvonia.meizu.base", "https://api.example/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

package com.meizu.mstore.sdk.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitService {

    /**
     * Each call builds a new Retrofit; bodies are converted with Gson.
     */
    fun build2(): Retrofit = Retrofit.Builder()
        .baseUrl("https://api.example/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}

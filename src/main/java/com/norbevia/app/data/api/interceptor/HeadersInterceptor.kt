/*
 * An OkHttp interceptor that adds fixed identity headers, set once at construction, to each
 * request before passing it on.
 */
package com.norbevia.app.data.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's identity to every API request.
 */
class HeadersInterceptor(
        private val isClient: Boolean,
        private val appName: String,
        private val appVersion: String,
        private val build: String,
        private val apiVersion: String,
        private val osVersion: String
) : Interceptor {

    /**
     * header() replaces any value already set under the same name; isClient is sent as "true" or
     * "false".
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
            chain.request().newBuilder()
                    .header("X-Client-App", isClient.toString())
                    .header("X-App-Name", appName)
                    .header("X-App-Version", appVersion)
                    .header("X-App-Build", build)
                    .header("X-Api-Version", apiVersion)
                    .header("X-OS-Version", osVersion)
                    .build()
    )
}

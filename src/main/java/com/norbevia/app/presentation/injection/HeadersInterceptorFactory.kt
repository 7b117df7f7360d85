/*
 * Sets up the network layer as a Koin module. A factory builds a HeadersInterceptor from the
 * application's client flag, fixed header strings and the device's Android release. One Retrofit
 * instance is built from an injected base URL, HTTP client and Gson. The API interface is created
 * from that instance.
 */
package com.norbevia.app.presentation.injection

import com.norbevia.app.data.api.NorbeViaApi
import com.norbevia.app.data.api.interceptor.HeadersInterceptor
import com.norbevia.app.presentation.NorbeViaApplication
import org.koin.core.parameter.ParameterList
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

private object HeadersInterceptorFactory : (ParameterList) -> HeadersInterceptor {
    override fun invoke(parameters: ParameterList): HeadersInterceptor {
        // Read on every invocation, so each new interceptor reflects the client flag at that
        // moment.
        val isClient = NorbeViaApplication.instance.isClient()
        val buildVersion = android.os.Build.VERSION.RELEASE
        return HeadersInterceptor(
            isClient,
            "greenlight",
            "6.2.60",
            "36",
            "1.1.0",
            buildVersion
        )
    }

}

val apiDataModule = module {
    factory { params -> HeadersInterceptorFactory(ParameterList(*params.values.toTypedArray())) }
    single {
        Retrofit.Builder()
            .baseUrl(get<String>(named("apiUrl")))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
    single { get<Retrofit>().create(NorbeViaApi::class.java) }
}

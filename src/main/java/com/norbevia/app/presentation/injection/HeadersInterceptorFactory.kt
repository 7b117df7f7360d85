package com.norbevia.app.presentation.injection

import com.norbevia.app.data.api.interceptor.HeadersInterceptor
import com.norbevia.app.presentation.NorbeViaApplication
import org.koin.core.parameter.ParameterList
import org.koin.dsl.module

/**
 * Builds a new HeadersInterceptor on every call; the Koin parameter list is ignored.
 */
private object HeadersInterceptorFactory : (ParameterList) -> HeadersInterceptor {
    override fun invoke(p1: ParameterList): HeadersInterceptor {
        // The client flag and OS release are read when the interceptor is built.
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
}

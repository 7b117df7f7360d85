package com.norbevia.app.presentation.injection

import com.cloudfiveapp.push.PushMessageReceiver
import com.google.gson.Gson
import com.norbevia.app.data.api.interceptor.HeadersInterceptor
import com.norbevia.app.data.operation.GetConfigurationOperation
import com.norbevia.app.data.operation.GetProfileOperation
import com.norbevia.app.data.operation.GetTimezoneListOperation
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.logic.notification.NotificationPushMessageReceiver
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val baseDataModule = module {
    single { Gson() }
    single { OkHttpClient.Builder().addInterceptor(get<HeadersInterceptor>()).build() }
}

val dataModule = module {
    factory { GetProfileOperation(get()) }
    factory { GetConfigurationOperation(get()) }
    factory { GetTimezoneListOperation(get()) }
}

val domainModule = module {
}

val presentationModule = module {
    single<PushMessageReceiver> { NotificationPushMessageReceiver(get()) }
}

/**
 * The product's settings: the backend's URLs (system properties, this machine by default) and
 * the client flag.
 */
val productModule = module {
    single(named("apiUrl")) { System.getProperty("norbevia.api.url", "http://localhost:8080/api/") }
    single(named("socketUrl")) { System.getProperty("norbevia.socket.url", "ws://localhost:8080/cable") }
    single(named("isClient")) { NorbeViaApplication.instance.isClient() }
}

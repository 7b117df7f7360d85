package com.norbevia.app.presentation.injection

import com.cloudfiveapp.push.PushMessageReceiver
import com.google.gson.Gson
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.logic.notification.NotificationPushMessageReceiver
import org.koin.core.qualifier.named
import org.koin.dsl.module

val baseDataModule = module {
    single { Gson() }
}

val dataModule = module {
}

val domainModule = module {
}

val presentationModule = module {
    single<PushMessageReceiver> { NotificationPushMessageReceiver(get()) }
}

val productModule = module {
    single(named("isClient")) { NorbeViaApplication.instance.isClient() }
}

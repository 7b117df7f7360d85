// Stand-in for Koin 1.0's Android start and injection (Koin 1.0 is not served); hands on to
// koin-core-jvm 3.5. A new start replaces an earlier graph, as a new process starts with none.
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.standalone.StandAloneContext

fun ComponentCallbacks.startKoin(application: Application, modules: List<Module>): KoinContext {
    stopKoin()
    val androidModule = module {
        single<Context> { application }
        single { application }
    }
    val koin = org.koin.core.context.startKoin { modules(listOf(androidModule) + modules) }.koin
    return KoinContext(koin).also { StandAloneContext.koinContext = it }
}

fun ComponentCallbacks.getKoin(): KoinContext = StandAloneContext.koinContext

inline fun <reified T : Any> ComponentCallbacks.inject(): Lazy<T> = lazy { GlobalContext.get().get<T>() }

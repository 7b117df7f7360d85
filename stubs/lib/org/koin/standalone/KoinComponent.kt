// Stand-in for Koin 1.0's standalone API (Koin 1.0 is not served); hands on to koin-core-jvm 3.5.
package org.koin.standalone

import org.koin.core.KoinContext
import org.koin.core.context.GlobalContext

interface KoinComponent

object StandAloneContext {
    lateinit var koinContext: KoinContext
}

inline fun <reified T : Any> KoinComponent.inject(): Lazy<T> = lazy { GlobalContext.get().get<T>() }

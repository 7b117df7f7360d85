// Stand-in for Koin 1.0's KoinContext (Koin 1.0 is not served); hands on to koin-core-jvm 3.5.
package org.koin.core

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class KoinContext(val koin: Koin) {
    val instanceRegistry = InstanceRegistry(koin)

    inline fun <reified T : Any> get(): T = koin.get()
}

class InstanceRegistry(private val koin: Koin) {
    fun <T> resolve(request: InstanceRequest): T = koin.get(
        request.clazz,
        request.name.takeIf { it.isNotEmpty() }?.let { named(it) }
    ) { parametersOf(*request.parameters().values) }
}

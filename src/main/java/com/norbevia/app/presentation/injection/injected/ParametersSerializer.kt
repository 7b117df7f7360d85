package com.norbevia.app.presentation.injection.injected

import android.content.Intent
import com.google.gson.Gson
import kotlin.reflect.KClass

/**
 * Carries models between screens: each parameter travels as JSON under its class's name.
 */
class ParametersSerializer(private val gson: Gson) {

    fun write(intent: Intent, params: List<Any>): Intent {
        params.forEach { intent.putExtra(it.javaClass.name, gson.toJson(it)) }
        return intent
    }

    fun <T : Any> read(intent: Intent, type: KClass<T>): T? =
            intent.getStringExtra(type.javaObjectType.name)?.let { gson.fromJson(it, type.javaObjectType) }
}

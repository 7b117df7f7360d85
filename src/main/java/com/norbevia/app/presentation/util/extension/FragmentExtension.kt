package com.norbevia.app.presentation.util.extension

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.injection.injected.ParametersSerializer

/**
 * Hands the parameters to the fragment as its arguments, the way ParametersSerializer writes them.
 */
fun <T : Fragment> T.withExtras(vararg params: Any): T {
    val extras = NorbeViaApplication.instance.koin.get<ParametersSerializer>().write(Intent(), params.toList()).extras
    arguments = (arguments ?: Bundle()).apply { putAll(extras) }
    return this
}

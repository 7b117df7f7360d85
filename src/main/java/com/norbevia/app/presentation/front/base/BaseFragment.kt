/*
 * Base for fragments that inflate a data-binding layout and serve as the presenter's View. The
 * binding is created in onCreateView, onCreated runs from onViewCreated once the binding exists,
 * and onDestroying runs as the view is torn down. extra reads the fragment's arguments through the
 * shared ParametersSerializer by wrapping them in an Intent.
 */
package com.norbevia.app.presentation.front.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.injection.injected.ParametersSerializer

/**
 * A screen part inside a BaseActivity: loading, errors and skeletons show through that activity.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment(), View {
    lateinit var binding: B
        private set

    abstract val fragmentLayout: Int

    abstract fun onCreated()

    abstract fun onDestroying()

    /**
     * Needs an attached host activity that implements View; otherwise requireActivity or the cast
     * throws.
     */
    private val screen get() = requireActivity() as View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        // Passing false leaves attaching the view to the fragment manager.
        binding = DataBindingUtil.inflate(inflater, fragmentLayout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreated()
    }

    override fun onDestroyView() {
        onDestroying()
        super.onDestroyView()
    }

    override fun setLoading(loading: Boolean) = screen.setLoading(loading)

    override fun showError(error: Throwable) = screen.showError(error)

    override fun hideKeyboard() = screen.hideKeyboard()

    override fun hideSkeleton() = screen.hideSkeleton()

    /**
     * A parameter handed in with withExtras.
     */
    protected inline fun <reified T : Any> extra(): T? = NorbeViaApplication.instance.koin.get<ParametersSerializer>()
            .read(Intent().putExtras(arguments ?: Bundle()), T::class)
}

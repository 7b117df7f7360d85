/*
 * Base for activities whose content is a data-binding layout and that serve as the presenter's
 * View. onCreate inflates activityLayout and stores the binding before calling onCreated, so
 * subclasses can use binding there. onDestroying runs before the platform's own teardown. The
 * class also carries the View behaviour screens share: a loading overlay, error toasts, keyboard
 * hiding and a skeleton placeholder, which fragments reach through their activity.
 */
package com.norbevia.app.presentation.front.base

import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.faltenreich.skeletonlayout.Skeleton
import com.norbevia.app.R
import com.norbevia.app.databinding.DialogLoaderBinding
import com.norbevia.app.domain.architecture.mvp.View

abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity(), View {
    lateinit var binding: B
        /**
         * Assigned only in onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private set

    abstract val activityLayout: Int

    private var loader: android.view.View? = null
    private var skeleton: Skeleton? = null

    abstract fun onCreated()

    abstract fun onDestroying()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, activityLayout)
        onCreated()
    }

    override fun onDestroy() {
        onDestroying()
        super.onDestroy()
    }

    override fun setLoading(loading: Boolean) {
        // The loader is inflated into the content root on first use and reused after that, so
        // later calls only toggle its visibility.
        val loader = loader ?: DialogLoaderBinding.inflate(layoutInflater, findViewById<ViewGroup>(android.R.id.content), true).root
        this.loader = loader
        loader.isVisible = loading
    }

    override fun showError(error: Throwable) {
        // A throwable with no message falls back to error_unknown.
        Toast.makeText(this, error.message ?: getString(R.string.error_unknown), Toast.LENGTH_LONG).show()
    }

    override fun hideKeyboard() {
        // With no focused view there is no window token to use, so nothing happens.
        currentFocus?.let {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    fun presentSkeleton(skeleton: Skeleton) {
        // Any earlier skeleton is restored first, so only one is shown at a time.
        hideSkeleton()
        this.skeleton = skeleton.apply { showSkeleton() }
    }

    override fun hideSkeleton() {
        skeleton?.showOriginal()
        skeleton = null
    }
}

package com.norbevia.app.domain.architecture.mvp

/**
 * What every presenter can ask of its screen, beside the screen's own interface.
 */
interface View {
    fun setLoading(loading: Boolean)

    fun showError(error: Throwable)

    fun showSuccess() {}

    fun presentSkeleton() {}

    fun hideSkeleton() {}

    fun hideKeyboard() {}
}

package com.norbevia.app.domain.extension

import android.os.Looper
import com.norbevia.app.domain.architecture.mvp.View
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * Runs the work on io and hands its results to the main thread.
 */
fun <T> Observable<T>.threadWith(view: View): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Runs the work for a screen: loading is shown while it runs when any loading flag is on
 * (dialog, refresh, showLoader, showLoad, renderLoadingView) unless it is transparent, and is
 * cleared at the first result, or only at the end when persistent or cancelOnTerminate. An error
 * is reported to the view and ends the stream quietly, unless showError or renderErrorView is
 * false: then it goes on to the caller. A presenter may subscribe from an io thread, so the view
 * is touched on the main thread at subscription too.
 */
fun <T> Observable<T>.runWith(
        view: View,
        dialog: Boolean = false,
        persistent: Boolean = false,
        refresh: Boolean = false,
        showLoader: Boolean = dialog || refresh,
        showLoad: Boolean = showLoader,
        renderLoadingView: Boolean = showLoad,
        renderErrorView: Boolean = true,
        showError: Boolean = renderErrorView,
        showSuccess: Boolean = false,
        isTransparent: Boolean = false,
        withSkeleton: Boolean = false,
        withKeyboardHiding: Boolean = false,
        cancelOnTerminate: Boolean = false
): Observable<T> {
    val loading = renderLoadingView && !isTransparent
    val untilEnd = persistent || cancelOnTerminate
    return threadWith(view)
            .doOnSubscribe {
                onMainThread {
                    if (withKeyboardHiding) view.hideKeyboard()
                    if (withSkeleton) view.presentSkeleton()
                    if (loading) view.setLoading(true)
                }
            }
            .doOnNext {
                if (loading && !untilEnd) view.setLoading(false)
                if (withSkeleton) view.hideSkeleton()
                if (showSuccess) view.showSuccess()
            }
            .doFinally { if (loading) view.setLoading(false) }
            .onErrorResumeNext { error: Throwable ->
                if (showError && renderErrorView) {
                    view.showError(error)
                    Observable.empty()
                } else {
                    Observable.error(error)
                }
            }
}

private fun onMainThread(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) action() else AndroidSchedulers.mainThread().scheduleDirect(action)
}

/**
 * Reports an error to the view and ends the stream quietly.
 */
fun <T> Observable<T>.handleWith(view: View): Observable<T> =
        onErrorResumeNext { error: Throwable ->
            view.showError(error)
            Observable.empty()
        }

fun <A : Any, B : Any, R : Any> combineLatest(
        a: ObservableSource<A>,
        b: ObservableSource<B>,
        combiner: (A, B) -> R
): Observable<R> = Observable.combineLatest(a, b, BiFunction { x: A, y: B -> combiner(x, y) })

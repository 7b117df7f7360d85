/*
 * Base presenter that keeps one CompositeDisposable per view. The bag is created on the first
 * disposedBy for that view, and unsubscribe disposes and drops it, so a later subscription starts
 * a fresh bag.
 */
package com.norbevia.app.domain.architecture.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class Presenter<V : View> {
    private val bags = mutableMapOf<V, CompositeDisposable>()

    abstract fun onSubscribed(view: V)

    fun subscribe(view: V) {
        onSubscribed(view)
    }

    /**
     * Disposes every subscription that was made for this view.
     */
    fun unsubscribe(view: V) {
        bags.remove(view)?.dispose()
    }

    fun Disposable.disposedBy(view: V) {
        bags.getOrPut(view) { CompositeDisposable() }.add(this)
    }
}

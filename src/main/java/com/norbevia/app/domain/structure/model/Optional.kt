package com.norbevia.app.domain.structure.model

import io.reactivex.subjects.BehaviorSubject

/**
 * A value that may be absent, for streams, which carry no nulls.
 */
class Optional<T>(val value: T?) {
    companion object {
        fun <T> behaviorSubject(): BehaviorSubject<Optional<T>> = BehaviorSubject.createDefault(Optional(null))
    }
}

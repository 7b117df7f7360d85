package com.norbevia.app.domain.architecture.mvp

import io.reactivex.Observable

/**
 * One unit of work of the app (an API call, a download, a computation), started per input.
 */
interface Operation<I, O> {
    operator fun invoke(input: I): Observable<O>
}

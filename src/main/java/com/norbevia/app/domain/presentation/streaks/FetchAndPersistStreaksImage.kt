package com.norbevia.app.domain.presentation.streaks

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.logic.image.DownloadedImage
import com.norbevia.app.domain.structure.request.ShareMemberStreakRequest
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.net.URL

class FetchAndPersistStreaksImage(
        private val getMemberStreaksOperation: Operation<ShareMemberStreakRequest, URL>,
        private val imageDownloader: Operation<URL, DownloadedImage>
) : Operation<ShareMemberStreakRequest, DownloadedImage> {

    override fun invoke(input: ShareMemberStreakRequest): Observable<DownloadedImage> {
        // The request is rebuilt from only userID and organizationId. Each URL it yields is
        // downloaded and every image is passed on; a failure of either ends this stream with it,
        // and disposing this stream disposes both.
        return Observable.create<DownloadedImage> { emitter ->
            val subscriptions = CompositeDisposable().also(emitter::setDisposable)
            subscriptions.add(getMemberStreaksOperation(ShareMemberStreakRequest(
                    userID = input.userID,
                    organizationId = input.organizationId))
                    .map { url ->
                        subscriptions.add(imageDownloader(url).map { emitter.onNext(it) }.subscribe({}, emitter::onError))
                    }
                    .subscribe({}, emitter::onError))
        }
    }

}

package com.norbevia.app.domain.presentation.streaks

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.logic.image.DownloadedImage
import com.norbevia.app.domain.structure.request.ShareMemberStreakRequest
import io.reactivex.Observable
import java.net.URL

class FetchAndPersistStreaksImage(
        private val getMemberStreaksOperation: Operation<ShareMemberStreakRequest, URL>,
        private val imageDownloader: Operation<URL, DownloadedImage>
) : Operation<ShareMemberStreakRequest, DownloadedImage> {

    override fun invoke(input: ShareMemberStreakRequest): Observable<DownloadedImage> {
        // The request is rebuilt from only userID and organizationId. Each URL it yields is
        // downloaded and every image is passed on, but this stream itself only ever calls onNext.
        return Observable.create<DownloadedImage> { emitter ->
            getMemberStreaksOperation(ShareMemberStreakRequest(
                    userID = input.userID,
                    organizationId = input.organizationId))
                    .map { url ->
                        imageDownloader(url).map { emitter.onNext(it) }.subscribe()
                    }
                    .subscribe()
        }
    }

}

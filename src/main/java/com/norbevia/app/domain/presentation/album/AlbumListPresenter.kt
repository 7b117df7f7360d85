/*
 * Runs the album list query on every reload signal, using the view's request at that moment and
 * showing a loader, then passes the result to displayList. Album clicks go straight to openAlbum,
 * and both subscriptions are disposed with the view.
 */
package com.norbevia.app.domain.presentation.album

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.structure.model.AlbumList
import com.norbevia.app.domain.structure.request.GetAlbumListRequest

class AlbumListPresenter(
    private val getAlbumListOperation: Operation<GetAlbumListRequest, AlbumList>
) : Presenter<AlbumListView>()
{
    override fun onSubscribed(view: AlbumListView)
    {
        view.reloadTrigger
            .flatMap {
                getAlbumListOperation
                    .invoke(view.request)
                    .runWith(view, showLoader = true)
            }
            .subscribe(view::displayList)
            .disposedBy(view)
        
        view.itemClickTrigger
            .subscribe(view::openAlbum)
            .disposedBy(view)
    }
}

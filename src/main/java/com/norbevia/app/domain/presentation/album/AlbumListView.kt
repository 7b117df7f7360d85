/*
 * Album list contract: request names what to load, and the two triggers are the user's inputs.
 */
package com.norbevia.app.domain.presentation.album

import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.structure.model.AlbumList
import com.norbevia.app.domain.structure.request.GetAlbumListRequest
import io.reactivex.Observable

interface AlbumListView : View {
    /**
     * Star-typed, so only the fact of an emission can be used, not its value.
     */
    val reloadTrigger: Observable<*>
    val request: GetAlbumListRequest
    val itemClickTrigger: Observable<AlbumList.Album>

    fun displayList(list: AlbumList)

    fun openAlbum(album: AlbumList.Album)
}

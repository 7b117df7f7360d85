package com.norbevia.app.domain.structure.request

/**
 * Asks for the signed-in client's albums; it carries nothing more.
 */
class GetAlbumListRequest

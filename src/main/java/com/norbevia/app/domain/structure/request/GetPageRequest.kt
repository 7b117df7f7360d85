/*
 * Asks for the page with pageNumber, of size pageSize, from origin.
 */
package com.norbevia.app.domain.structure.request

data class GetPageRequest<T>(val origin: T, val pageNumber: Int, val pageSize: Int)

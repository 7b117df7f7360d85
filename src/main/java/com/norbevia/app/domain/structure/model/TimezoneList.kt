/*
 * Time zones to choose from, each with an id, a shown name and its TimeZone.
 */
package com.norbevia.app.domain.structure.model

import java.util.TimeZone

data class TimezoneList(val items: List<Item>) {
    data class Item(val id: String, val name: String, val origin: TimeZone)
}

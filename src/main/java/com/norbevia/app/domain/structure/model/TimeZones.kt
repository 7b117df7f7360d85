/*
 * Holds one shared UTC TimeZone, looked up once by its id.
 */
package com.norbevia.app.domain.structure.model

import java.util.TimeZone

object TimeZones {
    val UTC: TimeZone = TimeZone.getTimeZone("UTC")
}

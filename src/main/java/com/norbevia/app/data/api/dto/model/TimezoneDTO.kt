/*
 * Time zones as the server lists them, each resolved to a Java TimeZone.
 */
package com.norbevia.app.data.api.dto.model

import com.norbevia.app.domain.structure.model.TimezoneList
import java.util.TimeZone

data class TimezoneDTO(
    val id: String,
    val name: String
) {
    /**
     * An id that Java does not recognise yields the GMT zone.
     */
    fun toModel() = TimezoneList.Item(id, name, TimeZone.getTimeZone(id))
}

/*
 * Maps the configuration response: a null id stays null, and 42 becomes "42".
 */
package com.norbevia.app.data.api.dto.model

import com.norbevia.app.domain.structure.model.Configuration

data class ConfigurationDTO(
    val id: Int?
) {
    fun toModel() = Configuration(id?.toString())
}

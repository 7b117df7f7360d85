/*
 * A configuration, named by an id that may be null.
 */
package com.norbevia.app.domain.structure.model

data class Configuration(val id: String?)

/*
 * A streak count; result is null when there is none.
 */
package com.norbevia.app.domain.structure.model

data class Streaks(val result: Int?)

/*
 * Asks for a lesson's resource on a given day.
 */
package com.norbevia.app.domain.structure.request

import java.util.Date

data class GetResourceRequest(val lessonId: String, val day: Date)

package com.norbevia.app.domain.presentation.account

/**
 * A list row id that the screen's presenter does not handle.
 */
class SwitchError(id: String) : Exception(id)

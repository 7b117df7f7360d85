package com.norbevia.app.domain.presentation.apps

/**
 * The linked account that a connection deep link names: the user at the provider and the provider.
 */
data class ConnectedApp(val userId: String?, val resource: String?)

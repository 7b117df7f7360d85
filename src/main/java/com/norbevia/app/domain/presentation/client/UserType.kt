/*
 * Two kinds of user: a client, or a coach.
 */
package com.norbevia.app.domain.presentation.client

enum class UserType {
    CLIENT, COACH
}

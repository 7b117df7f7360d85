package com.norbevia.app.presentation.logic.model

import android.os.Parcel
import com.linkedin.android.spyglass.mentions.Mentionable

/**
 * A community user as the composer suggests and shows them: "@Name", deleted as a whole.
 */
class UserMentionable(val id: Int, val name: String) : Mentionable {
    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode) = "@$name"

    override fun getDeleteStyle() = Mentionable.MentionDeleteStyle.FULL_DELETE

    override fun getSuggestibleId() = id

    override fun getSuggestiblePrimaryText() = name

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }
}

/*
 * Runs the "@" mention flow of a MentionsEditText and turns stored mention markup back into
 * mentions. setEditor connects the editor's tokenizer, query receiver, suggestion visibility and
 * mention watcher to MentionTokenHandler, and finds the suggestion list among the editor's
 * siblings. setup supplies the users that onQueryReceived filters, and each query refills the
 * inner Suggestions adapter, whose list is visible only while it has rows. Tapping a row inserts
 * the mention and empties the list; added and deleted mentions then arrive through the watcher
 * callbacks and reach the two constructor callbacks. MentionsEditHandler works on its own: it
 * swaps each `@[uid=N]` in the editor's text for "@Name" and marks that range as a mention.
 */
package com.norbevia.app.presentation.logic.manager

import android.text.Spanned
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.norbevia.app.R
import com.norbevia.app.domain.presentation.communities.UserMention
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.Mention
import com.norbevia.app.presentation.logic.model.UserMentionable

/**
 * Suggests the community's users while "@name" is typed, in the list beside the editor
 * (mentionsRecycler); a pick becomes a mention, and added or deleted mentions are reported.
 */
class MentionTokenHandler(
    private val onMentionUpdate: ((UserMention) -> Unit)?,
    private val onMentionDelete: ((UserMention) -> Unit)?
) : QueryTokenReceiver, SuggestionsVisibilityManager, MentionsEditText.MentionWatcher {
    /**
     * Empty until setup is called, so a query typed before then finds no one and shows no list.
     */
    private var users = emptyList<CommunityUser>()
    private var editor: MentionsEditText? = null
    private var suggestionsView: RecyclerView? = null
    private var onSuggestionAvailable: ((List<UserMentionable>, String) -> Unit)? = null
    private val suggestions = Suggestions()

    /**
     * Replaces the whole list; only queries made after this call see the new users.
     */
    fun setup(users: List<CommunityUser>) {
        this.users = users
    }

    fun setEditor(editor: MentionsEditText) {
        // Giving the same editor again returns at once, so the watcher is never added twice.
        // Switching editors detaches the watcher from the old one first.
        if (this.editor === editor) return
        this.editor?.removeMentionWatcher(this)
        this.editor = editor
        editor.tokenizer = WordTokenizer()
        editor.setQueryTokenReceiver(this)
        editor.setSuggestionsVisibilityManager(this)
        editor.addMentionWatcher(this)
        // The list is looked up only in the editor's direct parent. If it is not there,
        // suggestionsView stays null, show() changes no visibility and isDisplayingSuggestions
        // answers false.
        suggestionsView = (editor.parent as ViewGroup).findViewById<RecyclerView>(R.id.mentionsRecycler)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = suggestions
        }
    }

    /**
     * Called after every query with the matches and the typed keywords, including when there are
     * no matches.
     */
    fun setOnSuggestionAvailable(onSuggestionAvailable: (List<UserMentionable>, String) -> Unit) {
        this.onSuggestionAvailable = onSuggestionAvailable
    }

    /**
     * Only explicit tokens search. A match is a case-insensitive substring of the name, so "sa"
     * finds "Sam Ortiz". The same single bucket name is returned every time, and the matches go
     * straight to the adapter.
     */
    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        val found = if (!queryToken.isExplicit) emptyList() else
            users.filter { it.name.contains(queryToken.keywords, ignoreCase = true) }.map { UserMentionable(it.id, it.name) }
        suggestions.show(found)
        onSuggestionAvailable?.invoke(found, queryToken.keywords)
        return listOf(BUCKET)
    }

    /**
     * Only hiding does anything here. Showing is already decided in show(), which makes the list
     * visible when there are results.
     */
    override fun displaySuggestions(display: Boolean) {
        if (!display) suggestions.show(emptyList())
    }

    override fun isDisplayingSuggestions() = suggestionsView?.isVisible == true

    /**
     * Mentions of any other Mentionable type are ignored. A fresh UserMention is built from the id
     * and name on each call.
     */
    override fun onMentionAdded(mention: Mentionable, text: String, start: Int, end: Int) {
        (mention as? UserMentionable)?.let { onMentionUpdate?.invoke(UserMention(id = it.id, name = it.name)) }
    }

    override fun onMentionDeleted(mention: Mentionable, text: String, start: Int, end: Int) {
        (mention as? UserMentionable)?.let { onMentionDelete?.invoke(UserMention(id = it.id, name = it.name)) }
    }

    override fun onMentionPartiallyDeleted(mention: Mentionable, text: String, start: Int, end: Int) {}

    /**
     * Inner, so that it can reach suggestionsView and editor.
     */
    private inner class Suggestions : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items = emptyList<UserMentionable>()

        /**
         * The list is visible exactly when there are items, so show(emptyList()) is how the list
         * is hidden everywhere in this class.
         */
        fun show(items: List<UserMentionable>) {
            this.items = items
            suggestionsView?.isVisible = items.isNotEmpty()
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        /**
         * Each row is a plain TextView. Its padding is given in pixels, not dp.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 16, 32, 16) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val mention = items[position]
            (holder.itemView as TextView).text = mention.name
            // Inserts the picked user into the editor, then clears and hides the list.
            holder.itemView.setOnClickListener {
                editor?.insertMention(mention)
                show(emptyList())
            }
        }
    }

    private companion object {
        const val BUCKET = "community-users"
    }
}

/**
 * Turns the `@[uid=N]` markup of an edited text back into mentions in the editor.
 */
class MentionsEditHandler {
    fun setMentions(editor: MentionsEditText, mentions: List<Mention>) {
        mentions.forEach { mention ->
            val markup = "@[uid=${mention.id}]"
            val mentionable = UserMentionable(mention.id, mention.name)
            val shown = mentionable.getTextForDisplayMode(Mentionable.MentionDisplayMode.FULL)
            // The search restarts from the beginning after each replacement and stops at -1, when
            // no markup is left.
            var start = editor.text.indexOf(markup)
            while (start >= 0) {
                editor.text.replace(start, start + markup.length, shown)
                // The span covers exactly the "@Name" just inserted. EXCLUSIVE_EXCLUSIVE keeps
                // text typed at either edge outside the mention.
                editor.mentionsText.setSpan(MentionSpan(mentionable), start, start + shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = editor.text.indexOf(markup)
            }
        }
    }
}

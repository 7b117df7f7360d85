/*
 * Turns a day's TaskListView items into RecyclerView rows, choosing each row's layout from the
 * item's subtype. getItemViewType returns the layout resource itself, so onCreateViewHolder
 * inflates the view type directly and onBindViewHolder casts the holder's binding to the class
 * that layout produces. Workout and lesson items expand into child rows added to a container,
 * while form and task items fill a single row. A tap on any entry goes to onItemClick with that
 * entry. setItems replaces the whole list and redraws every row, and setStreak rebuilds the list
 * through it.
 */
package com.norbevia.app.presentation.front.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.databinding.ActionItemBinding
import com.norbevia.app.databinding.ActionLessonItemBinding
import com.norbevia.app.databinding.ActionLessonsListBinding
import com.norbevia.app.databinding.ActionWorkoutItemBinding
import com.norbevia.app.databinding.ActionWorkoutsListBinding
import com.norbevia.app.databinding.ItemTaskEntryBinding
import com.norbevia.app.databinding.ItemTaskLabelBinding
import com.norbevia.app.databinding.ProgressItemStreaksBinding
import com.norbevia.app.domain.presentation.task.TaskListView
import com.norbevia.app.domain.presentation.task.TaskListView.Item
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.presentation.front.base.adapter.BaseViewHolder

/**
 * The rows of a day: streak, empty, workouts, lessons, labels, forms and tasks.
 */
class TaskListAdapter(
        private val onItemClick: (Item.Entry<TaskList.Item>) -> Unit,
        private val onShareStreak: () -> Unit
) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Replaced whole by setItems and never changed in place; setStreak also goes through setItems.
     */
    private var items: List<Item> = emptyList()

    fun setItems(items: List<Item>) {
        this.items = items
        // Every row is redrawn, since no diff is kept between the old list and the new one.
        notifyDataSetChanged()
    }

    /** Shows [count] in the day's streak row, if it has one. */
    fun setStreak(count: Int) = setItems(items.map { if (it is Item.Streak) Item.Streak(count) else it })

    override fun getItemCount() = items.size

    /**
     * The layout id doubles as the view type, so each subtype maps to exactly one layout;
     * ActionEntry and plain Entry both land on item_task_entry.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is Item.Streak -> R.layout.progress_item_streaks
        is Item.Empty -> R.layout.item_task_empty
        is Item.WorkoutEntry -> R.layout.action_workouts_list
        is Item.Label -> R.layout.item_task_label
        is Item.LessonsEntry -> R.layout.action_lessons_list
        is Item.FormEntry -> R.layout.action_item
        is Item.ActionEntry, is Item.Entry<*> -> R.layout.item_task_entry
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BaseViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Each branch's cast matches the layout chosen for the same item in getItemViewType; the
        // empty row and other items fall to else and keep the layout as inflated.
        when (val item = items[position]) {
            is Item.Streak -> (holder.binder as ProgressItemStreaksBinding).apply {
                // The count picks the plural form and also fills the placeholder, so for example 1
                // and 5 can get different wordings of streak_days.
                count.text = root.resources.getQuantityString(R.plurals.streak_days, item.count, item.count)
                share.setOnClickListener { onShareStreak() }
            }
            is Item.WorkoutEntry -> (holder.binder as ActionWorkoutsListBinding).container.addRows(item.items) { parent, entry ->
                ActionWorkoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
                    // Every child of a workout row must have a Workout origin, or this cast throws
                    // ClassCastException.
                    title.text = (entry.origin as TaskList.Item.Workout).title
                    status.showStatus(entry.status)
                }.root
            }
            is Item.Label -> (holder.binder as ItemTaskLabelBinding).label.text = item.text
            is Item.LessonsEntry -> (holder.binder as ActionLessonsListBinding).container.addRows(item.items) { parent, entry ->
                ActionLessonItemBinding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
                    title.text = (entry.origin as TaskList.Item.Lesson).title
                    status.showStatus(entry.status)
                }.root
            }
            is Item.FormEntry -> (holder.binder as ActionItemBinding).apply {
                title.text = (item.entry.origin as TaskList.Item.Form).title
                status.showStatus(item.entry.status)
                root.setOnClickListener { onItemClick(item.entry) }
            }
            is Item.ActionEntry -> (holder.binder as ItemTaskEntryBinding).apply {
                // The origin must be a Task; any other type makes the cast throw
                // ClassCastException.
                val task = item.entry.origin as TaskList.Item.Task
                title.text = task.title
                text.text = task.text
                status.showStatus(item.entry.status)
                // The listener is set again on every bind, so a recycled row reports its current
                // entry and not the one it showed before.
                root.setOnClickListener { onItemClick(item.entry) }
            }
            else -> Unit
        }
    }

    /**
     * Rebuilds a container's child rows. The row lambda inflates each child already attached to
     * the container and returns its root, and that root gets the click handler for its entry.
     */
    private fun LinearLayout.addRows(entries: List<Item.Entry<TaskList.Item>>, row: (LinearLayout, Item.Entry<TaskList.Item>) -> android.view.View) {
        // A recycled holder still carries the previous item's children, so they are cleared first;
        // without this, rows would pile up on each bind.
        removeAllViews()
        entries.forEach { entry -> row(this, entry).setOnClickListener { onItemClick(entry) } }
    }

    /**
     * Maps each of the six statuses to its label. The when is used as an expression, so a new
     * status value will not compile until it gets a string.
     */
    private fun TextView.showStatus(status: TaskListView.Status) {
        setText(when (status) {
            TaskListView.Status.DONE -> R.string.status_done
            TaskListView.Status.UNDONE -> R.string.status_undone
            TaskListView.Status.TODO -> R.string.status_todo
            TaskListView.Status.LOCKED -> R.string.status_locked
            TaskListView.Status.NONE -> R.string.status_none
            TaskListView.Status.UNKNOWN -> R.string.status_unknown
        })
    }
}

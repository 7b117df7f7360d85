/*
 * Shows a workout as a flat list of group headers and their exercise rows, using each item's
 * layout resource as its view type so onCreateViewHolder can inflate it directly. setItems
 * replaces the list and redraws it all. A header tap does not call back into the adapter; instead
 * it sends a local broadcast named openGroup that carries the group. setsAndReps is declared at
 * top level so code outside the adapter can format an exercise's sets and reps.
 */
package com.norbevia.app.presentation.front.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.databinding.ItemWorkoutEntryBinding
import com.norbevia.app.databinding.ItemWorkoutHeaderBinding
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.model.WorkoutListItem
import com.norbevia.app.presentation.front.base.adapter.BaseViewHolder

/**
 * The workout's groups with their exercises; tapping a group opens it through the "openGroup"
 * broadcast.
 */
class WorkoutListAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private var items: List<WorkoutListItem> = emptyList()

    fun setItems(items: List<WorkoutListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is WorkoutListItem.Group -> R.layout.item_workout_header
        is WorkoutListItem.Exercise -> R.layout.item_workout_entry
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BaseViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (val item = items[position]) {
            is WorkoutListItem.Group -> (holder.binder as ItemWorkoutHeaderBinding).title.apply {
                text = item.group.group.title
                // The listener is set on the title view only, so only the title reacts to taps.
                setOnClickListener {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("openGroup").putExtra("group", item.group))
                }
            }
            is WorkoutListItem.Exercise -> (holder.binder as ItemWorkoutEntryBinding).apply {
                label.text = item.exercise.circuitLabel
                title.text = item.exercise.title
                detail.text = root.context.setsAndReps(item.exercise)
            }
        }
    }
}

/**
 * A missing value shows as "-": with sets 3 and reps null, exercise_sets_reps gets 3 and "-".
 */
fun Context.setsAndReps(exercise: TaskList.Item.Workout.Exercise): String =
        getString(R.string.exercise_sets_reps, exercise.sets ?: "-", exercise.reps ?: "-")

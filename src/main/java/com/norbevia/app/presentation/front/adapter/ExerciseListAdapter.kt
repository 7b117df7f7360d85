/*
 * Shows a header row, then one row per exercise, with an editable performance field in each. The
 * text shown comes from the performances map when it has an entry for the exercise id, and
 * otherwise from the exercise's own value. Edits, clicks and focus are reported through the
 * constructor callbacks. A flag keeps the text set during binding from being reported as an edit.
 */
package com.norbevia.app.presentation.front.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.databinding.ItemExerciseEntryBinding
import com.norbevia.app.databinding.ItemExerciseHeaderBinding
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.presentation.front.base.adapter.BaseViewHolder

/**
 * One circuit of a group: its label, then its exercises, each with the performance typed for it
 * (or the one saved before).
 */
class ExerciseListAdapter(
        private val performances: Map<Int, String>,
        private val onClick: (TaskList.Item.Workout.Exercise) -> Unit,
        private val onPerformance: (TaskList.Item.Workout.Exercise, String) -> Unit,
        private val onFocus: (Int) -> Unit
) : RecyclerView.Adapter<BaseViewHolder>() {
    private var exercises: List<TaskList.Item.Workout.Exercise> = emptyList()
    /**
     * True only while onBindViewHolder sets the text, so doAfterTextChanged does not report that
     * text as a user edit.
     */
    private var binding = false

    fun setItems(exercises: List<TaskList.Item.Workout.Exercise>) {
        this.exercises = exercises
        notifyDataSetChanged()
    }

    /**
     * The header appears only when there are exercises. For example, 3 exercises give 4 rows, and
     * none gives 0.
     */
    override fun getItemCount() = if (exercises.isEmpty()) 0 else exercises.size + 1

    /**
     * Layout ids serve as view types, so onCreateViewHolder can inflate viewType directly.
     */
    override fun getItemViewType(position: Int) = if (position == 0) R.layout.item_exercise_header else R.layout.item_exercise_entry

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false))
        (holder.binder as? ItemExerciseEntryBinding)?.apply {
            // Row positions are shifted by one for the header: row 1 is exercise 0. The position
            // is read when the click happens, not at bind time.
            root.setOnClickListener { onClick(exercises[holder.adapterPosition - 1]) }
            performance.doAfterTextChanged {
                if (!binding) onPerformance(exercises[holder.adapterPosition - 1], it.toString())
            }
            // onFocus receives the adapter row, which includes the header offset, not the exercise
            // index.
            performance.setOnFocusChangeListener { _, focused -> if (focused) onFocus(holder.adapterPosition) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (val binder = holder.binder) {
            is ItemExerciseHeaderBinding -> binder.title.text = binder.root.context.getString(R.string.circuit, exercises[0].circuitLabel)
            is ItemExerciseEntryBinding -> exercises[position - 1].let {
                binder.title.text = it.title
                binder.detail.text = binder.root.context.setsAndReps(it)
                binding = true
                // A value typed earlier, taken from performances by exercise id, wins over the
                // saved performance.
                binder.performance.setText(performances[it.id] ?: it.performance)
                binding = false
            }
        }
    }
}

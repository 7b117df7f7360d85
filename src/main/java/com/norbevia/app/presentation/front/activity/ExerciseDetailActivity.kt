/*
 * Shows one exercise from the intent. The toolbar carries its title, and a single text view shows
 * its details as paragraphs separated by a blank line.
 */
package com.norbevia.app.presentation.front.activity

import com.norbevia.app.R
import com.norbevia.app.databinding.ActivityExercisedetailBinding
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.presentation.front.adapter.setsAndReps
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.front.view.ToolbarType
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import org.koin.android.ext.android.inject

/**
 * An exercise: its sets and reps, what to do, and the last performance.
 */
class ExerciseDetailActivity : BaseActivity<ActivityExercisedetailBinding>() {
    private val parametersSerializer by inject<ParametersSerializer>()

    override val activityLayout = R.layout.activity_exercisedetail

    override fun onCreated() {
        val exercise = parametersSerializer.read(intent, TaskList.Item.Workout.Exercise::class)!!
        binding.toolbarView.configure(ToolbarType.Compact, exercise.title) { finish() }
        // listOfNotNull drops null fields, so a missing part leaves no paragraph. An empty string
        // would still add one.
        binding.content.text = listOfNotNull(setsAndReps(exercise), exercise.description, exercise.details,
                exercise.videoLink, exercise.performance).joinToString("\n\n")
    }

    override fun onDestroying() {}
}

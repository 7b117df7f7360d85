package com.norbevia.app.domain.presentation.workout

import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.structure.model.TaskList
import java.io.Serializable

interface WorkoutView : View {

    data class WorkoutData(val userId: String, val workout: TaskList.Item.Workout) : Serializable
}

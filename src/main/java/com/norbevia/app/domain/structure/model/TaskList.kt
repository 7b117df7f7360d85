/*
 * A day's task list, whose items are tasks, workouts, lessons or forms. Each item decides equality
 * by its class and its identity value, not by all of its fields. So withStatus returns a copy that
 * still equals the original, and a list can find or replace an item after its status has changed.
 * Workouts carry their groups of exercises and the day they are planned for, and lessons carry
 * their day.
 */
package com.norbevia.app.domain.structure.model

import java.io.Serializable

data class TaskList(val items: List<Item>) {

    /**
     * An item is the same item whatever its status, so a list with a changed status still finds
     * it (the status update and its rollback rely on that).
     */
    sealed class Item : Serializable {
        abstract val status: TaskStatus

        /**
         * Only this value, together with the class, decides equality, so a Task and a Form with
         * the same identity are never equal.
         */
        protected abstract val identity: Any?

        abstract fun withStatus(status: TaskStatus): Item

        /**
         * Being final stops the data subclasses from generating their own field-by-field equals
         * and hashCode.
         */
        final override fun equals(other: Any?) =
                other is Item && other.javaClass == javaClass && other.identity == identity

        /**
         * A null identity, as for a Workout without workoutId, hashes to 0, and two such workouts
         * count as equal.
         */
        final override fun hashCode() = identity.hashCode()

        data class Task(
                val answerId: String,
                val title: String?,
                val text: String,
                val imperative: String?,
                val iconUrl: String?,
                override val status: TaskStatus
        ) : Item() {
            // A Task is told apart by answerId alone, so changes to its title, text or status keep
            // it equal.
            override val identity get() = answerId
            override fun withStatus(status: TaskStatus) = copy(status = status)
        }

        data class Workout(
                val workoutId: String?,
                val title: String,
                val description: String?,
                val favorite: Boolean?,
                val groups: List<Group>,
                val day: CalendarDay,
                override val status: TaskStatus
        ) : Item() {
            override val identity get() = workoutId
            override fun withStatus(status: TaskStatus) = copy(status = status)

            data class Group(
                    val id: Int,
                    val title: String?,
                    val description: String?,
                    val exercises: List<Exercise>
            ) : Serializable

            data class Exercise(
                    val id: Int,
                    val title: String,
                    val description: String?,
                    val details: String?,
                    val videoLink: String?,
                    val sets: String?,
                    val reps: String?,
                    val performance: String?,
                    val circuitLabel: String
            ) : Serializable
        }

        data class Lesson(
                val lessonId: String,
                val title: String,
                val readingMinutes: Int,
                val day: CalendarDay,
                override val status: TaskStatus
        ) : Item() {
            /**
             * A lesson counts as one item only on one day: the same lessonId on two days gives two
             * distinct items, since the Pair compares both parts.
             */
            override val identity get() = lessonId to day
            override fun withStatus(status: TaskStatus) = copy(status = status)
        }

        data class Form(
                val id: Int,
                val title: String,
                val eventDate: String,
                override val status: TaskStatus
        ) : Item() {
            override val identity get() = id
            override fun withStatus(status: TaskStatus) = copy(status = status)
        }
    }
}

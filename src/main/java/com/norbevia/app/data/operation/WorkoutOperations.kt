/*
 * Four operations, each turning one request into a single API call: fetching a workout for a day,
 * saving performances, setting a favorite flag and moving a workout's date. Only the fetch maps
 * its answer, from DTO to model.
 */
package com.norbevia.app.data.operation

import com.norbevia.app.data.api.NorbeViaApi
import com.norbevia.app.data.api.dto.mapper.toModel
import com.norbevia.app.data.api.dto.model.FavoriteWorkoutDTO
import com.norbevia.app.data.api.dto.model.SavePerformanceDTO
import com.norbevia.app.data.api.dto.model.WorkoutDateDTO
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.CalendarDay
import com.norbevia.app.domain.structure.model.TaskList
import com.norbevia.app.domain.structure.request.FavoriteWorkoutRequest
import com.norbevia.app.domain.structure.request.SavePerformanceRequest
import com.norbevia.app.domain.structure.request.WorkoutDateRequest
import com.norbevia.app.domain.structure.request.WorkoutHistoryRequest
import io.reactivex.Observable

/**
 * A workout as it was planned on the request's day.
 */
class GetWorkoutOperation(private val api: NorbeViaApi) : Operation<WorkoutHistoryRequest, TaskList.Item.Workout> {
    /**
     * The same day is sent as a date string and passed to toModel, so the model carries the day
     * that was asked for.
     */
    override fun invoke(input: WorkoutHistoryRequest): Observable<TaskList.Item.Workout> =
            api.getWorkout(input.workoutId, input.userId, input.day.toDateString(), input.organizationId).map { it.toModel(input.day) }
}

class SavePerformanceOperation(private val api: NorbeViaApi) : Operation<SavePerformanceRequest, Unit> {
    /**
     * Each map entry becomes one ExerciseDTO of its key and value, in the map's iteration order;
     * an empty map sends an empty list.
     */
    override fun invoke(input: SavePerformanceRequest): Observable<Unit> = api.savePerformance(SavePerformanceDTO(
            input.userId, input.performances.map { SavePerformanceDTO.ExerciseDTO(it.key, it.value) }))
}

class FavoriteWorkoutOperation(private val api: NorbeViaApi) : Operation<FavoriteWorkoutRequest, Unit> {
    override fun invoke(input: FavoriteWorkoutRequest): Observable<Unit> =
            api.favoriteWorkout(input.workout_id, FavoriteWorkoutDTO(input.favorite))
}

/**
 * Moves the workout to today.
 */
class UpdateWorkoutDateOperation(private val api: NorbeViaApi) : Operation<WorkoutDateRequest, Unit> {
    /**
     * The date comes from CalendarDay.current() when invoke is called, not when the returned
     * Observable is subscribed.
     */
    override fun invoke(input: WorkoutDateRequest): Observable<Unit> = api.updateWorkoutDate(
            input.request.workoutId, WorkoutDateDTO(input.request.userId, CalendarDay.current().toDateString()))
}

/*
 * Form screen contract: the view emits Next or Previous moves and changed answers. The presenter
 * shows one question at a time with its position among the total, and gates moving on with
 * blockNext and allowNext.
 */
package com.norbevia.app.domain.presentation.form

import com.norbevia.app.domain.architecture.mvp.View
import com.norbevia.app.domain.structure.model.Answer
import com.norbevia.app.domain.structure.model.FormContentList
import com.norbevia.app.domain.structure.model.FormRequest
import io.reactivex.Observable

enum class FormState { Next, Previous }

interface FormView : View {
    val formRequest: FormRequest?
    val currentState: Observable<FormState>
    val onAnswerChanged: Observable<Answer>

    fun isClient(): Boolean

    fun displayForm(content: FormContentList)

    fun displayContent(question: FormContentList.Question, position: Int, total: Int)

    fun presentNext()

    fun presentPrevious()

    fun hidePrevious()

    fun presentFinish()

    fun presentFinished()

    fun blockNext()

    fun allowNext()
}

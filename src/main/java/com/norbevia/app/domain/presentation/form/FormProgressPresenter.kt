/*
 * Runs a step-by-step questionnaire: it loads a form, fills an answer map from answers the form
 * already holds, moves through the questions on the view's navigation events, and saves all
 * answers once the user steps past the last one. Four subjects hold the shared state: the loaded
 * form, the current question index, the answers keyed by question id, and the id of the user who
 * answers. The navigation and answer streams read these subjects' latest values instead of waiting
 * for them. So the form must have loaded before navigation shows questions, and the user id must
 * have arrived before the save is built.
 */
package com.norbevia.app.domain.presentation.form

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.structure.model.Answer
import com.norbevia.app.domain.structure.model.Client
import com.norbevia.app.domain.structure.model.FormAnswer
import com.norbevia.app.domain.structure.model.FormContentList
import com.norbevia.app.domain.structure.model.FormDescriptionRequest
import com.norbevia.app.domain.structure.model.FormMetricRequest
import com.norbevia.app.domain.structure.model.FormRequest
import com.norbevia.app.domain.structure.model.QuestionType
import com.norbevia.app.domain.structure.model.SaveFormRequest
import com.norbevia.app.domain.structure.model.UserProfile
import io.reactivex.subjects.BehaviorSubject

class FormProgressPresenter(
    private val getUsersForm: Operation<FormRequest, FormContentList>,
    private val saveUsersForm: Operation<SaveFormRequest, Unit>,
    private val getImpersonatedUser: Operation<Unit, Client>,
    private val getUserProfile: Operation<Unit, UserProfile>
) : Presenter<FormView>() {
    // Prefix that marks a free-text "other" choice inside a multiple-choice answer
    private val otherTag = "Other#"
    /**
     * The subjects are created inside each subscription, so each subscribed view starts with an
     * empty form, index and answer map.
     */
    override fun onSubscribed(view: FormView) {
        val content = BehaviorSubject.create<FormContentList>()
        val current = BehaviorSubject.create<Int>()

        val answers = BehaviorSubject.create<HashMap<Int, Answer>>()

        val userId = BehaviorSubject.create<Int>()

        // A client answers for their own profile. Any other user answers for the impersonated
        // client, whose id goes into the save request.
        if (view.isClient()) {
            getUserProfile.invoke(Unit).runWith(view, true, false, false).subscribe {
                userId.onNext(it.id.toInt())
            }.disposedBy(view)
        } else {
            getImpersonatedUser.invoke(Unit).runWith(view, true, false, false).map {
                userId.onNext(it.id.toInt())
            }.subscribe().disposedBy(view)
        }

        // When the view carries no form request, -1 is sent as the form id.
        getUsersForm.invoke(FormRequest(view.formRequest?.id ?: -1)).runWith(view, true, true, true)
            .map {
                content.onNext(it)

                answers.onNext(HashMap<Int, Answer>().also { hashMap ->
                    it.questions.map {
                        val list =
                            if (it.type() == QuestionType.MULTIPLE && it.answer != null) {
                                ArrayList<String>().also { list ->
                                    it.answer!!.split(",").forEach {
                                        list.add(it.replace("[", "").replace("]", "").replace("\"", ""))
                                    }
                                }

                            } else {
                                null
                            }

                        // Only questions that already hold an answer get an entry, so unanswered
                        // questions start out missing from the map.
                        it.answer?.let { answerText ->
                            hashMap.put(
                                it.id,
                                Answer(
                                    it.id,
                                    answerText,
                                    list,
                                    it.isRequired,
                                    it.multipleSelection,
                                    false,
                                    it.otherOption
                                )
                            )
                        }
                    }
                })

                view.displayForm(it)
            }.subscribe().disposedBy(view)


        view.currentState.map {
            // The first event starts at index 0 whatever its state. After that, Previous lowers
            // the index by one and any other state raises it by one.
            val currentValue = current.value?.let { value ->
                if (it == FormState.Previous) {
                    value - 1
                } else {
                    value + 1
                }
            } ?: 0

            // Before the form loads, total is 1, so the first event counts as the last question.
            val total = content.value?.questions?.size ?: 1

            current.onNext(currentValue)
            // With 5 questions, index 4 shows question 5 of 5 and offers Finish. One more step
            // reaches index 5, which equals the total and triggers the save.
            if (isLastQuestion(currentValue, total)) {
                // The question's answer is overwritten with the edited answer from the map, so
                // going back shows what the user entered.
                content.value?.questions?.get(currentValue)?.let {
                    it.answer = answers.value?.get(it.id)?.answer
                    view.displayContent(it, currentValue+1, total)
                }

                view.presentFinish()
            } else if(hasFinished(currentValue, total)){
                saveUsersForm.invoke(
                    buildFormRequest(
                        answers,
                        content,
                        userId
                    )
                ).runWith(view, true, true, true).map {
                    view.presentFinished()
                }.subscribe().disposedBy(view)
            } else {
                content.value?.questions?.let {
                    // The bounds check keeps a step past the list from reading outside it.
                    if (currentValue < it.size) {
                        it[currentValue].let {
                            it.answer = answers.value?.get(it.id)?.answer
                            view.displayContent(it, currentValue+1, total)
                        }
                    }
                }
                view.presentNext()

                // Previous is offered on every question but the first.
                if (currentValue > 0) {
                    view.presentPrevious()
                } else {
                    view.hidePrevious()
                }
            }
        }.subscribe().disposedBy(view)

        view.onAnswerChanged.map { answer ->
            answers.value?.let {
                if (answer.isMultiple) {
                    // A missing question id is looked up as -1. An update without an id is stored
                    // under 0.
                    var currentAnswer = it[answer.questionId ?: -1]

                    var currentList = currentAnswer?.choices?.toMutableList()

                    if (currentAnswer != null) {
                        if (answer.remove) {
                            // Every stored choice whose trimmed text matches the first incoming
                            // choice is dropped.
                            var remainingList =
                                currentList?.filter { it.trim() != answer.choices?.first()?.trim() }

                            // Removing the free-text option also drops every tagged free-text
                            // entry, whatever its text.
                            if (answer.isOther) {
                                remainingList = remainingList?.filter {
                                    !it.contains(otherTag)
                                }
                            }

                            // remainingList is null only when the stored answer had no choice
                            // list. In that case the whole entry is removed.
                            if (remainingList == null) {
                                it.remove(answer.questionId)
                            } else {
                                currentAnswer.choices = remainingList
                                it.put(answer.questionId ?: 0, currentAnswer)
                                // Next is blocked only when a required question is left with no
                                // choices.
                                if (remainingList.isEmpty() && answer.isRequired == true) {
                                    view.blockNext()
                                }
                            }

                        } else {
                            if (currentList == null) {
                                currentList = mutableListOf()
                            }

                            var choice = answer.choices?.first()

                            // Only one free-text choice is kept: the new one replaces any earlier
                            // tagged entry and is stored with the tag.
                            if (answer.isOther) {
                                currentList = currentList.filter {
                                    !it.contains(otherTag)
                                }.toMutableList()
                                choice = otherTag + choice
                            }

                            if (choice != null) {
                                currentList.add(choice)
                                currentAnswer.choices = currentList
                                it.put(answer.questionId ?: 0, currentAnswer)
                                if (answer.isRequired == true) {
                                    view.allowNext()
                                }
                            } else {
                                // An update without a choice still allows Next when the stored
                                // answer already has choices.
                                if (currentAnswer.choices != null && answer.isRequired == true) {
                                    view.allowNext()
                                }
                            }
                        }
                    } else {
                        // The first change to a multiple-choice question is stored as it arrives,
                        // a free-text choice tagged as every later one is.
                        if (answer.isOther) answer.choices = answer.choices?.map { otherTag + it }
                        it.put(answer.questionId ?: 0, answer)
                    }
                } else {
                    // Single-answer questions keep one entry each. Removing it blocks Next when
                    // the question is required.
                    if (answer.remove) {
                        it.remove(answer.questionId ?: 0)
                        if (answer.isRequired == true) {
                            view.blockNext()
                        }
                    } else {
                        it.put(answer.questionId ?: 0, answer)
                    }
                }

                // The same mutated map is emitted again so that later reads of the subject's value
                // see the change.
                answers.onNext(it)

                // Each stored answer is printed to standard output as "questionId => answer".
                it.map {
                    println("${it.value.questionId} => ${it.value.answer}")
                }
            }
        }.subscribe().disposedBy(view)
    }

    private fun hasFinished(
        currentValue: Int,
        total: Int
    ): Boolean {
        return currentValue == total
    }

    private fun isLastQuestion(currentValue: Int, total: Int) =
        currentValue == total - 1

    /**
     * Turns the answer map into a save request. Each answer is paired with its question's metric
     * data, and multiple-choice answers are rebuilt into the same bracketed text that loading
     * splits apart.
     */
    private fun buildFormRequest(
        answers: BehaviorSubject<HashMap<Int, Answer>>,
        content: BehaviorSubject<FormContentList>,
        userId: BehaviorSubject<Int>
    ): SaveFormRequest {
        val formAnswers = ArrayList<FormAnswer>()

        val questions = content.value?.questions

        answers.value?.asIterable()?.map { value ->
            val currentQuestion = questions?.first { it.id == value.key }

            var answer = value.value.answer

            // Choices are joined into quoted text, and free-text ones lose their tag. For example,
            // [Red, Other#Teal] becomes ["Red", "Teal"].
            if (currentQuestion?.type() == QuestionType.MULTIPLE) {
                var answerList = ""
                value.value.choices?.forEachIndexed { index, s ->
                    if (index > 0) {
                        answerList += ", "
                    }
                    var sCopy = s

                    if (sCopy.contains(otherTag)){
                        // Only the text between the first tag and any later one is kept.
                        sCopy = sCopy.split(otherTag).let {
                            if (it.size > 1) {
                                it[1]
                            } else {
                                sCopy
                            }
                        }

                    }

                    answerList += "\"" + sCopy + "\""
                }
                answer = "[$answerList]"
            }

            // A missing answer is sent as an empty string. Metric fields stay null when the
            // question has no metric.
            formAnswers.add(
                FormAnswer(
                    value.key,
                    answer ?: "",
                    currentQuestion?.metric?.id,
                    currentQuestion?.connectedToMetric,
                    currentQuestion?.questionType,
                    currentQuestion?.metric?.let {
                        FormMetricRequest(it.id, it.organizationId)
                    }
                )
            )
        }

        // The form id is force-unwrapped, so saving before the form has loaded throws.
        return SaveFormRequest(
            userId.value,
            FormDescriptionRequest(
                content.value?.id!!,
                formAnswers
            )
        )
    }
}

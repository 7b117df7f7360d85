package com.norbevia.app.domain.structure.model

data class FormRequest(val id: Int)

/**
 * A form with its questions; a question's answer is the one given earlier, if any.
 */
data class FormContentList(val id: Int, val title: String, val description: String?, val questions: List<Question>) {
    data class Question(
        val id: Int,
        val text: String,
        val questionType: String?,
        val isRequired: Boolean?,
        val multipleSelection: Boolean,
        val otherOption: Boolean,
        val options: List<String>,
        val metric: Metric?,
        val connectedToMetric: Boolean?,
        var answer: String?
    ) {
        fun type() = when (questionType) {
            "multiple_choice" -> QuestionType.MULTIPLE
            "number" -> QuestionType.NUMBER
            "scale" -> QuestionType.SCALE
            else -> QuestionType.TEXT
        }
    }

    data class Metric(val id: Int, val organizationId: Int?)
}

enum class QuestionType { TEXT, NUMBER, MULTIPLE, SCALE }

/**
 * A change the user made to a question's answer: a text, or a choice added or removed.
 */
class Answer(
    val questionId: Int?,
    val answer: String?,
    var choices: List<String>?,
    val isRequired: Boolean?,
    val isMultiple: Boolean,
    val remove: Boolean,
    val isOther: Boolean
)

data class FormAnswer(
    val questionId: Int,
    val answer: String,
    val metricId: Int?,
    val connectedToMetric: Boolean?,
    val questionType: String?,
    val metric: FormMetricRequest?
)

data class FormMetricRequest(val id: Int, val organizationId: Int?)

data class FormDescriptionRequest(val formId: Int, val answers: List<FormAnswer>)

data class SaveFormRequest(val userId: Int?, val form: FormDescriptionRequest)

/*
 * Form content as fetched, the answers sent back, and the impersonated client and album lists;
 * GetFormOperation and SaveFormOperation map these to and from domain forms.
 */
package com.norbevia.app.data.api.dto.model

/**
 * A form's questions; options are a multiple-choice question's choices or a scale's points.
 */
data class FormDTO(
    val id: Int,
    val title: String,
    val description: String?,
    val questions: List<QuestionDTO>
) {
    /**
     * The nullable fields may be absent from the JSON; a null options list becomes an empty list
     * once mapped.
     */
    data class QuestionDTO(
        val id: Int,
        val text: String,
        val question_type: String?,
        val required: Boolean?,
        val multiple_selection: Boolean,
        val other_option: Boolean,
        val options: List<String>?,
        val metric: MetricDTO?,
        val connected_to_metric: Boolean?,
        val answer: String?
    )
}

/**
 * Used both in questions and in answers, so an answer can carry its question's metric back.
 */
data class MetricDTO(
    val id: Int,
    val organization_id: Int?
)

data class SaveFormDTO(
    val user_id: Int?,
    val answers: List<AnswerDTO>
) {
    /**
     * answer is always a string, whatever question_type is.
     */
    data class AnswerDTO(
        val question_id: Int,
        val answer: String,
        val metric_id: Int?,
        val connected_to_metric: Boolean?,
        val question_type: String?,
        val metric: MetricDTO?
    )
}

/**
 * When mapped to Client, id becomes a string while member_id stays an Int.
 */
data class ClientDTO(
    val id: Int,
    val member_id: Int,
    val name: String?
)

data class AlbumDTO(
    val id: Int,
    val title: String,
    val photos: List<String>
)

/*
 * Operations for forms, the impersonated client and photo albums. Each makes one NorbeViaApi call
 * and maps between the DTOs and the domain types FormContentList, SaveFormRequest, Client and
 * AlbumList.
 */
package com.norbevia.app.data.operation

import com.norbevia.app.data.api.NorbeViaApi
import com.norbevia.app.data.api.dto.model.MetricDTO
import com.norbevia.app.data.api.dto.model.SaveFormDTO
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.AlbumList
import com.norbevia.app.domain.structure.model.Client
import com.norbevia.app.domain.structure.model.FormContentList
import com.norbevia.app.domain.structure.model.FormRequest
import com.norbevia.app.domain.structure.model.SaveFormRequest
import com.norbevia.app.domain.structure.request.GetAlbumListRequest
import io.reactivex.Observable

class GetFormOperation(private val api: NorbeViaApi) : Operation<FormRequest, FormContentList> {
    /**
     * Questions keep the server's order; a null options list becomes empty, and a metric, if any,
     * becomes a FormContentList.Metric with the same id and organization.
     */
    override fun invoke(input: FormRequest): Observable<FormContentList> = api.getForm(input.id).map { form ->
        FormContentList(form.id, form.title, form.description, form.questions.map {
            FormContentList.Question(it.id, it.text, it.question_type, it.required, it.multiple_selection, it.other_option,
                    it.options ?: emptyList(), it.metric?.let { metric -> FormContentList.Metric(metric.id, metric.organization_id) },
                    it.connected_to_metric, it.answer)
        })
    }
}

class SaveFormOperation(private val api: NorbeViaApi) : Operation<SaveFormRequest, Unit> {
    /**
     * The form id goes in the path; the user id and the answers go in the body.
     */
    override fun invoke(input: SaveFormRequest): Observable<Unit> = api.saveForm(input.form.formId, SaveFormDTO(input.userId,
            input.form.answers.map {
                // Each answer carries its question's metric data back to the server.
                SaveFormDTO.AnswerDTO(it.questionId, it.answer, it.metricId, it.connectedToMetric, it.questionType,
                        it.metric?.let { metric -> MetricDTO(metric.id, metric.organizationId) })
            }))
}

/**
 * The client a coach is acting for.
 */
class GetImpersonatedClientOperation(private val api: NorbeViaApi) : Operation<Unit, Client> {
    override fun invoke(input: Unit): Observable<Client> =
            api.getImpersonatedClient().map { Client(it.id.toString(), it.member_id, it.name) }
}

class GetAlbumListOperation(private val api: NorbeViaApi) : Operation<GetAlbumListRequest, AlbumList> {
    /**
     * The request is not read; getAlbums takes no parameters.
     */
    override fun invoke(input: GetAlbumListRequest): Observable<AlbumList> = api.getAlbums()
            .map { list -> AlbumList(list.map { AlbumList.Album(it.id, it.title, it.photos) }) }
}

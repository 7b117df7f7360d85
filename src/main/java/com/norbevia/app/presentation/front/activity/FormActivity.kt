/*
 * Takes the user through a form, driven by a presenter that listens to page moves and answers and
 * calls back to fill the pages. The start page is the activity's layout. One question page is
 * reused for every question, with its options rebuilt or restored each time. Next is first enabled
 * from the page contents and the required flag, and the presenter may then override it. The
 * closing page replaces the question page in the same slot.
 */
package com.norbevia.app.presentation.front.activity

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import com.norbevia.app.R
import com.norbevia.app.databinding.FormCheckBoxOptionBinding
import com.norbevia.app.databinding.FormEditTextNumberOptionBinding
import com.norbevia.app.databinding.FormEditTextOptionBinding
import com.norbevia.app.databinding.FormScaleItemOptionBinding
import com.norbevia.app.databinding.FragmentFormFinishBinding
import com.norbevia.app.databinding.FragmentFormQuestionBinding
import com.norbevia.app.databinding.FragmentFormStartBinding
import com.norbevia.app.domain.presentation.form.FormProgressPresenter
import com.norbevia.app.domain.presentation.form.FormState
import com.norbevia.app.domain.presentation.form.FormView
import com.norbevia.app.domain.structure.model.Answer
import com.norbevia.app.domain.structure.model.FormContentList
import com.norbevia.app.domain.structure.model.FormRequest
import com.norbevia.app.domain.structure.model.QuestionType
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * Answers a form: a start page, a page for each question with previous and next, and a closing
 * page. The pages take turns as the screen's content.
 */
class FormActivity : BaseActivity<FragmentFormStartBinding>(), FormView {
    private val presenter by inject<FormProgressPresenter>()
    private val parametersSerializer by inject<ParametersSerializer>()

    override val activityLayout = R.layout.fragment_form_start
    /**
     * Read lazily from the intent; it may be null.
     */
    override val formRequest by lazy { parametersSerializer.read(intent, FormRequest::class) }

    private val states = PublishSubject.create<FormState>()
    private val answers = PublishSubject.create<Answer>()
    /**
     * Inflated once and reused for every question.
     */
    private val page by lazy { FragmentFormQuestionBinding.inflate(layoutInflater) }
    /**
     * The layout's parent; its first child is the page currently shown.
     */
    private val screen by lazy { binding.root.parent as ViewGroup }
    /**
     * Whether the question on the page must be answered; refreshNext reads it.
     */
    private var required = false

    /**
     * Each question's answer views, kept as the user left them for when the question comes back.
     */
    private val pages = HashMap<Int, List<View>>()

    override val currentState: Observable<FormState> = states
    override val onAnswerChanged: Observable<Answer> = answers

    override fun onCreated() {
        binding.start.setOnClickListener {
            // The question page takes the start page's place before the first Next asks for
            // question one.
            show(page.root)
            states.onNext(FormState.Next)
        }
        page.previous.setOnClickListener { states.onNext(FormState.Previous) }
        page.next.setOnClickListener { states.onNext(FormState.Next) }
        presenter.subscribe(this)
    }

    override fun onDestroying() {
        presenter.unsubscribe(this)
    }

    override fun isClient() = NorbeViaApplication.instance.isClient()

    override fun displayForm(content: FormContentList) {
        binding.title.text = content.title
        binding.description.text = content.description
        binding.start.isEnabled = true
    }

    override fun displayContent(question: FormContentList.Question, position: Int, total: Int) {
        page.progress.text = getString(R.string.form_progress, position, total)
        page.question.text = question.text
        page.options.removeAllViews()
        // Scale points sit in a row, and every other kind of answer sits in a column.
        page.options.orientation = if (question.type() == QuestionType.SCALE) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        required = question.isRequired == true
        val shown = pages[question.id]
        if (shown != null) {
            // Cached views go back in as they are, keeping their state and listeners, so restoring
            // them sends nothing.
            shown.forEach(page.options::addView)
        } else {
            when (question.type()) {
                QuestionType.MULTIPLE -> showChoices(question)
                QuestionType.SCALE -> showScale(question)
                else -> showInput(question)
            }
            // Caches the views just built, before refreshNext reads them.
            pages[question.id] = page.options.children.toList()
        }
        refreshNext()
    }

    /**
     * A multiple-choice answer given earlier reads `["a", "b"]`, compared trimmed as the presenter
     * does; a value that is none of the choices is the "other" text, removed on the field's first
     * change. A single choice clears the other choices and the other text before it is sent, and
     * other text clears the choices before it is sent, so one answer shows.
     */
    private fun showChoices(question: FormContentList.Question) {
        // Strips the brackets, then each entry's spaces and quotes. For example, ["a", " b "]
        // gives [a, b], and a null answer gives an empty list.
        val given = question.answer?.removeSurrounding("[", "]")?.split(",")?.map { it.trim().removeSurrounding("\"").trim() }.orEmpty()
        question.options.forEach { option ->
            FormCheckBoxOptionBinding.inflate(layoutInflater, page.options, true).check.apply {
                text = option
                // Set before the listener is attached, so restoring a given answer sends nothing.
                isChecked = option in given
                setOnCheckedChangeListener { box, checked ->
                    if (checked && !question.multipleSelection) page.options.children.filter { it != box }.forEach { (it as? CheckBox)?.isChecked = false; (it as? EditText)?.text?.clear() }
                    // Unchecking sends the option with remove set.
                    send(question, option, listOf(option), !checked)
                }
            }
        }
        if (question.otherOption) {
            // The given answers that are not among the options. It is a var because the first edit
            // sends their removal and then empties it.
            var earlier = given.filter { it !in question.options }
            FormEditTextOptionBinding.inflate(layoutInflater, page.options, true).input.apply {
                setHint(R.string.form_other)
                setText(earlier.joinToString(", "))
                doAfterTextChanged {
                    if (!it.isNullOrEmpty() && !question.multipleSelection) page.options.children.filterIsInstance<CheckBox>().forEach { box -> box.isChecked = false }
                    // Removes the earlier other answers, once, on the first change.
                    earlier.forEach { text -> send(question, text, listOf(text), true) }
                    earlier = emptyList()
                    // An emptied field sends a removal flagged as other.
                    send(question, it.toString(), listOf(it.toString()), it.isNullOrEmpty(), isOther = true)
                }
            }
        }
    }

    private fun showScale(question: FormContentList.Question) {
        question.options.forEach { point ->
            FormScaleItemOptionBinding.inflate(layoutInflater, page.options, true).value.apply {
                text = point
                // The given answer must match a point exactly; it is not trimmed.
                isSelected = point == question.answer
                setOnClickListener { item ->
                    page.options.children.forEach { it.isSelected = it == item }
                    send(question, point, null, false)
                }
            }
        }
    }

    private fun showInput(question: FormContentList.Question) {
        val input = if (question.type() == QuestionType.NUMBER) {
            FormEditTextNumberOptionBinding.inflate(layoutInflater, page.options, true).input
        } else {
            FormEditTextOptionBinding.inflate(layoutInflater, page.options, true).input
        }
        // The text is restored before the listener is attached, so showing the answer sends
        // nothing.
        input.setText(question.answer)
        input.doAfterTextChanged { send(question, it.toString(), null, it.isNullOrEmpty()) }
    }

    /**
     * Next follows what is on the page first, so the presenter's blockNext and allowNext have
     * the last word.
     */
    private fun send(question: FormContentList.Question, text: String, choices: List<String>?, remove: Boolean, isOther: Boolean = false) {
        refreshNext()
        // The answer counts as multiple selection only when choices are given and the question
        // allows several, so scale and typed answers always send false.
        answers.onNext(Answer(question.id, text, choices, question.isRequired, choices != null && question.multipleSelection, remove, isOther))
    }

    private fun refreshNext() {
        // Next is enabled for an optional question. For a required one, some option must be
        // selected or checked, or a field must hold text.
        page.next.isEnabled = !required || page.options.children.any {
            it.isSelected || (it as? CheckBox)?.isChecked == true || (it is EditText && it.text.isNotEmpty())
        }
    }

    /**
     * Puts the page in place of the current one, under the loader if it shows.
     */
    private fun show(content: View) {
        // Index 0 is the current page, so each call swaps exactly one page and leaves the later
        // children in place.
        screen.removeViewAt(0)
        screen.addView(content, 0)
    }

    override fun presentNext() = page.next.setText(R.string.form_next)

    override fun presentFinish() = page.next.setText(R.string.form_finish)

    override fun presentPrevious() {
        page.previous.visibility = View.VISIBLE
    }

    override fun hidePrevious() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        page.previous.visibility = View.INVISIBLE
    }

    override fun blockNext() {
        page.next.isEnabled = false
    }

    override fun allowNext() {
        page.next.isEnabled = true
    }

    /**
     * The closing page is inflated fresh; its only action closes the screen.
     */
    override fun presentFinished() = show(FragmentFormFinishBinding.inflate(layoutInflater).apply {
        close.setOnClickListener { finish() }
    }.root)
}

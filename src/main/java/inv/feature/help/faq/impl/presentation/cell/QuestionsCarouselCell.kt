/*
 * Fills help_faq_questions_carousel_cell with one inflated help_faq_question_card per question, in
 * list order. A tap on a card records the question's title with analytics. It then finds the
 * router from the tapped view and moves forward to the answer screen with the question's id,
 * category id and title.
 */
package inv.feature.help.faq.impl.presentation.cell

import analytics.HelpFaqAnalytics
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.cells.BindableItem
import help.faq.HelpFaqCategory
import inv.feature.help.faq.api.presentation.navigation.HelpFaqAnswerScreen
import ru.melrano.investor.R
import unnamed.findConveyRouter
import unnamed.navigateForward

/**
 * The popular questions in one scrolled row. A tap on a question opens its answer.
 */
internal class QuestionsCarouselCell(
    private val questions: List<HelpFaqCategory.Question>,
    private val analytics: HelpFaqAnalytics,
) : BindableItem<FaqQuestionsCarouselBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.help_faq_questions_carousel_cell

    override fun createBinding(view: View): FaqQuestionsCarouselBinding = FaqQuestionsCarouselBinding.bind(view)

    override fun bind2(binding: FaqQuestionsCarouselBinding, position: Int) {
        val container = binding.questions
        // Cards from an earlier bind are cleared first, or a reused view would show them twice.
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        questions.forEach { question ->
            val item = inflater.inflate(R.layout.help_faq_question_card, container, false) as TextView
            item.text = question.title
            item.setOnClickListener {
                analytics.trackQuestionClick(question.title)
                it.findConveyRouter().navigateForward(HelpFaqAnswerScreen(question.id, question.categoryId, question.title))
            }
            container.addView(item)
        }
    }
}

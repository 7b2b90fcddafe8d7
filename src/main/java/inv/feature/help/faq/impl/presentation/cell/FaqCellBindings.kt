/*
 * Binds the views of four FAQ cell layouts by id. Each binding's bind casts the view it gets to
 * the layout's root type. It finds the children through requireChild, whose type is inferred from
 * the constructor parameter it fills. A missing child throws a NullPointerException with its
 * resource name, and a child or root of the wrong type throws ClassCastException.
 */
package inv.feature.help.faq.impl.presentation.cell

import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R

/*
 * The views of the FAQ cells' layouts, looked up by id.
 */

private fun <T : View> View.requireChild(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")

/** help_faq_text_cell: a title, a description under it and a divider. */
internal class FaqTextCellBinding(
    private val rootView: LinearLayout,
    val title: TextView,
    val description: TextView,
    val divider: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Children are looked up in argument order, so the first missing id is the one reported.
         */
        fun bind(view: View) = FaqTextCellBinding(
            view as LinearLayout, view.requireChild(R.id.title), view.requireChild(R.id.description),
            view.requireChild(R.id.divider),
        )
    }
}

/** help_faq_state_cell: an illustration, a title, a subtitle, a retry and a close button. */
internal class FaqStateCellBinding(
    private val rootView: LinearLayout,
    val icon: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val retry: Button,
    val close: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * All five children are required; binding help_faq_state_cell fails if any is absent, even
         * when the cell hides retry and close.
         */
        fun bind(view: View) = FaqStateCellBinding(
            view as LinearLayout, view.requireChild(R.id.icon), view.requireChild(R.id.title),
            view.requireChild(R.id.subtitle), view.requireChild(R.id.retry), view.requireChild(R.id.close),
        )
    }
}

/** help_faq_answer_cell: one paragraph of an answer. */
internal class FaqAnswerCellBinding(
    private val rootView: LinearLayout,
    val title: TextView,
    val text: TextView,
    val image: ImageView,
    val tryAgain: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * try_again is required here, though AnswerCell shows it only after an image load fails.
         */
        fun bind(view: View) = FaqAnswerCellBinding(
            view as LinearLayout, view.requireChild(R.id.title), view.requireChild(R.id.text),
            view.requireChild(R.id.image), view.requireChild(R.id.try_again),
        )
    }
}

/** help_faq_questions_carousel_cell: a horizontally scrolled row of questions. */
internal class FaqQuestionsCarouselBinding(
    private val rootView: HorizontalScrollView,
    val questions: LinearLayout,
) : ViewBinding {
    override fun getRoot(): HorizontalScrollView = rootView

    companion object {
        /**
         * The root must be a HorizontalScrollView; the question cards go into the questions
         * LinearLayout inside it.
         */
        fun bind(view: View) = FaqQuestionsCarouselBinding(view as HorizontalScrollView, view.requireChild(R.id.questions))
    }
}

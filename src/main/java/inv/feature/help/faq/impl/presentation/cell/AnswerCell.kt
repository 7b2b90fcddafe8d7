/*
 * Binds one answer paragraph to help_faq_answer_cell, showing each part only when its value is
 * non-blank. The HTML text is rebuilt into a spannable whose link spans are swapped for clickable
 * spans that call onUrlClick. The image loads through coil from the path that imageLoader
 * resolves.
 */
package inv.feature.help.faq.impl.presentation.cell

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import app.cells.BindableItem
import app.format3.PathResolver
import coil.load
import help.faq.HelpFaqCategory
import ru.melrano.investor.R

/**
 * One paragraph of an answer: its title, its text (HTML; links go to onUrlClick) and its image.
 * When the image fails to load, the try-again button shows.
 */
internal class AnswerCell(
    private val data: HelpFaqCategory.Question.Paragraph,
    private val imageLoader: PathResolver,
    private val onUrlClick: (String) -> Unit,
    private val onBtnTryAgainClick: () -> Unit,
) : BindableItem<FaqAnswerCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.help_faq_answer_cell

    override fun createBinding(view: View): FaqAnswerCellBinding = FaqAnswerCellBinding.bind(view)

    override fun bind2(binding: FaqAnswerCellBinding, position: Int) = with(binding) {
        title.text = data.title
        title.isVisible = !data.title.isNullOrBlank()

        val html = data.text
        text.isVisible = !html.isNullOrBlank()
        if (!html.isNullOrBlank()) {
            // The builder makes the parsed text mutable so its spans can be replaced; compact mode
            // separates block elements with single line breaks.
            val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT))
            // Links open through onUrlClick instead of the framework's default handler
            spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                // start and end are read before removing, since a removed span no longer has a
                // position in the text.
                spanned.removeSpan(span)
                spanned.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = onUrlClick(span.url)
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text.text = spanned
            // Without LinkMovementMethod the TextView does not pass taps on to clickable spans.
            text.movementMethod = LinkMovementMethod.getInstance()
        }

        // Hidden on every bind so a reused view does not keep the button from an earlier failed
        // load.
        tryAgain.isVisible = false
        tryAgain.setOnClickListener { onBtnTryAgainClick() }
        val imageUrl = data.imageURL
        image.isVisible = !imageUrl.isNullOrBlank()
        if (!imageUrl.isNullOrBlank()) {
            image.load(imageLoader.resolve(imageUrl)) {
                listener(onError = { _, _ -> tryAgain.isVisible = true })
            }
        }
    }
}

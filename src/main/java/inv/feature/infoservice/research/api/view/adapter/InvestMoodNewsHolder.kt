/*
 * Binds one ResearchDailyNewsInfo row. It shows the label, builds a description from a punctuated
 * title plus the first content text in a dimmed colour, and shows a forecast line only when the
 * forecast is complete.
 */
package inv.feature.infoservice.research.api.view.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.appcompat.content.res.AppCompatResources
import io.noties.markwon.Markwon
import inv.coreui.view.EllipsizingTextView
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyForecast
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyNewsInfo
import itembinding.LoadingItemBinding
import androidx.viewbinding.ViewBindings
import app.recycler.BaseViewHolder
import ru.melrano.investor.R
import spans.appendColorSpan

class InvestMoodNewsHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    /**
     * Built on first use and reused for later binds. NONE skips locking, so it must only be
     * touched from the binding thread.
     */
    val markwon by lazy(LazyThreadSafetyMode.NONE) {
        Markwon.builder(context).build()
    }
    val binding: LoadingItemBinding

    init {
        val description = ViewBindings.findChildViewById(itemView, R.id.description) as EllipsizingTextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.description))
        val forecast = ViewBindings.findChildViewById(itemView, R.id.forecast) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.forecast))
        val label = ViewBindings.findChildViewById(itemView, R.id.label) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.label))
        binding = LoadingItemBinding(itemView as LinearLayout, description, forecast, label)
    }

    override fun bindItem(item: Any?) {
        // The cast throws for any other type, so the adapter's predicate must route only news info
        // here.
        val newsInfo = item as ResearchDailyNewsInfo
        (binding.label as TextView).text = newsInfo.label
        // Header
        var header: CharSequence = newsInfo.title
        // An empty title stays empty. Otherwise it is trimmed and given a period, so " Rates up "
        // becomes "Rates up.", and a title of only spaces becomes ".".
        if (newsInfo.title.isNotEmpty()) {
            header = header.trim()
            if (!header.endsWith('.')) {
                header = "$header."
            }
        }
        // Content
        val hasMarkdown = newsInfo.content.first().text.isMarkdown()
        var markdownText: CharSequence = newsInfo.content.first().text.text
        if (hasMarkdown) {
            // Markwon parses the markdown, and toString keeps only the plain text, dropping its
            // styling spans.
            markdownText = markwon.toMarkdown(markdownText.toString()).toString()
        }
        // Description
        (binding.description as EllipsizingTextView).text = buildSpannedString {
            // For a title "Rates up" and content "Banks gain", the text is "Rates up. Banks gain"
            // with the content part coloured.
            if (header.isNotEmpty()) {
                append(header).append(" ")
            }
            appendColorSpan(
                markdownText,
                context.getColor(R.color.ds_color_white_alpha47)
            )
        }
        binding.forecast.run {
            val forecast = newsInfo.forecast
            val direction = forecast?.direction
            // The view is hidden in every other case, so a reused row never keeps an earlier
            // forecast.
            if (forecast != null
                && forecast.type != ResearchDailyForecast.Type.UNKNOWN
                && direction != null
            ) {
                isVisible = true
                // A null iconRes leaves no start drawable.
                setCompoundDrawablesWithIntrinsicBounds(
                    direction.iconRes?.let { AppCompatResources.getDrawable(this@InvestMoodNewsHolder.context, it) },
                    null, null, null
                )
                // The type's format string, chosen with the flag true, receives forecast.value as
                // its argument.
                setText(
                    this@InvestMoodNewsHolder.context.resources.getString(
                        forecast.type.textResId(true),
                        forecast.value
                    )
                )
            } else {
                isVisible = false
            }
        }
    }
}

/*
 * Renders one consensus recommendation as a list cell: an optional title, a Markdown description,
 * a coloured badge with the consensus text, and up to three progress rows with the vote breakdown.
 * createBinding looks up every child view by id and fails at once, naming the missing resource, if
 * one is absent. bind2 then fills those views from the item given to the constructor. equals and
 * hashCode use only that item, so two cells built from equal data count as the same content.
 */
package inv.feature.infoservice.forecast.impl.presentation.cell

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.binding.ConsensusRecommendationCellBinding
import app.cells.BindableItem
import forecast.TargetPricesForecast.ConsensusRecommendation as ConsensusSummary
import forecast.TargetPricesForecast.ConsensusRecommendation.RecommendationAction
import inv.feature.infoservice.forecast.api.domain.model.Recommendation
import io.noties.markwon.Markwon
import app.text.links.LinkTextRenderer
import markdown.image.MarkdownQuoteConfig
import io.noties.markwon.SoftBreakAddsNewLinePlugin as MarkwonBasePlugin
import io.noties.markwon.ext.tables.TablePlugin
import ru.melrano.investor.R
import ui.common.ThemeAttrs.resolveColor

internal class ForecastDetailConsensusRecommendationCell(
    private val consensusRecommendation: ConsensusSummary
) : BindableItem<ConsensusRecommendationCellBinding>(0) {

    /**
     * The renderer is built on first use, because it needs the cell's context. With
     * LazyThreadSafetyMode.NONE it has no locking, so it must only be reached from the thread that
     * binds the cell.
     */
    private val markwon by lazy(LazyThreadSafetyMode.NONE) {
        Markwon.builder(getContext2()).apply {
            usePlugin(MarkwonBasePlugin())
            usePlugin(LinkTextRenderer(getContext2()) { })
            usePlugin(MarkdownQuoteConfig(getContext2()))
            usePlugin(TablePlugin.create(getContext2()))
        }.build()
    }

    override fun getLayoutRes(): Int = R.layout.forecast_detail_consensus_recommendation_cell

    /**
     * Any missing id throws during binding, and the root must be a ConstraintLayout or the cast
     * fails.
     */
    override fun createBinding(view: View): ConsensusRecommendationCellBinding {
        return ConsensusRecommendationCellBinding(
            description = requireChildView(view, R.id.description),
            forecastType = requireChildView(view, R.id.forecastType),
            progressBar1 = requireChildView(view, R.id.progressOne),
            progressBar3 = requireChildView(view, R.id.progressThree),
            progressTitle1 = requireChildView(view, R.id.progressTitleOne),
            progressTitle3 = requireChildView(view, R.id.progressTitleThree),
            progressTitle2 = requireChildView(view, R.id.progressTitleTwo),
            progressBar2 = requireChildView(view, R.id.progressTwo),
            progressResult1 = requireChildView(view, R.id.progressValueOne),
            progressResult3 = requireChildView(view, R.id.progressValueThree),
            progressResult2 = requireChildView(view, R.id.progressValueTwo),
            title = requireChildView(view, R.id.title),
            root = view as ConstraintLayout
        )
    }

    // Падаем с именем ресурса, если обязательной вьюхи нет в разметке
    private fun <T : View> requireChildView(view: View, id: Int): T =
        ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Each view is set in both branches of every check, so a recycled view never keeps state from
     * an earlier item.
     */
    override fun bind2(viewHolder: ConsensusRecommendationCellBinding, position: Int) = with(viewHolder) {
        val item = consensusRecommendation

        val title = item.title
        // A blank title hides the view entirely and frees its space, rather than showing empty
        // text.
        if (title.isNotBlank()) {
            this.title.text = title
            this.title.isVisible = true
        } else {
            this.title.isVisible = false
        }

        markwon.setMarkdown(description, item.description)

        // A blank consensus uses isInvisible rather than isVisible, so the badge keeps its space
        // in the layout while hidden.
        val forecastText = item.consensus.takeIf { it.isNotBlank() }
        if (forecastText != null) {
            forecastType.isInvisible = false

            // The badge colours come from item.recommendation, not from the consensus text. For
            // example, HOLD gives a warning background with warning-coloured text. Both when
            // blocks cover every Recommendation value, so adding one requires a new branch here.
            val backgroundAttr = when (item.recommendation) {
                Recommendation.BUY -> R.attr.ds_investorBadgeBackgroundSuccess
                Recommendation.HOLD -> R.attr.ds_investorBadgeBackgroundWarning
                Recommendation.SELL -> R.attr.ds_investorCardBackgroundCritical
            }
            val textColorAttr = when (item.recommendation) {
                Recommendation.BUY -> R.attr.ds_textBrand1
                Recommendation.HOLD -> R.attr.ds_textWarning
                Recommendation.SELL -> R.attr.ds_textCritical
            }
            forecastType.backgroundTintList = ColorStateList.valueOf(resolveColor(backgroundAttr, getContext2()))
            forecastType.setTextColor(resolveColor(textColorAttr, getContext2()))
            forecastType.text = forecastText
        } else {
            forecastType.isInvisible = true
        }

        // All nine row views are hidden first. Rows without data then stay hidden, even when the
        // view was last bound to an item with more entries. For example, an item with two values
        // leaves row three hidden.
        listOf(progressTitle1, progressResult1, progressBar1, progressTitle2, progressResult2, progressBar2,
            progressTitle3, progressResult3, progressBar3).forEach { it.isVisible = false }
        // Each entry's bar drawable depends on its action type (Buy, Hold or Sell). The drawable
        // is fetched before the index check, but only indices 0 to 2 are shown; any further
        // entries are ignored.
        item.values.forEachIndexed { index, recommendationAction ->
            val progressDrawable = ContextCompat.getDrawable(
                /* context = */ getContext2(),
                /* id = */ when (recommendationAction) {
                    is RecommendationAction.Buy -> R.drawable.forecast_detail_buy_progress
                    is RecommendationAction.Hold -> R.drawable.forecast_detail_hold_progress
                    is RecommendationAction.Sell -> R.drawable.forecast_detail_sell_progress
                }
            )
            when (index) {
                0 -> {
                    bindProgressRow(
                        progressBar = progressBar1,
                        progressDrawable = progressDrawable,
                        progressResult = progressResult1,
                        progressTitle = progressTitle1,
                        recommendationAction = recommendationAction,
                    )
                }

                1 -> {
                    bindProgressRow(
                        progressBar = progressBar2,
                        progressDrawable = progressDrawable,
                        progressResult = progressResult2,
                        progressTitle = progressTitle2,
                        recommendationAction = recommendationAction,
                    )
                }

                2 -> {
                    bindProgressRow(
                        progressBar = progressBar3,
                        progressDrawable = progressDrawable,
                        progressResult = progressResult3,
                        progressTitle = progressTitle3,
                        recommendationAction = recommendationAction,
                    )
                }
            }
        }
    }

    /**
     * Fills one row and makes its three views visible again, undoing the blanket hide in bind2.
     */
    private fun bindProgressRow(
        progressTitle: TextView,
        progressResult: TextView,
        progressBar: ProgressBar,
        progressDrawable: Drawable?,
        recommendationAction: RecommendationAction
    ) {
        progressTitle.text = recommendationAction.title
        // For example, a percentage of 40 and a quantity of 7 are shown as "40% (7)".
        progressResult.text = "${recommendationAction.percentage}% (${recommendationAction.quantity})"
        // If converting the percentage to Int throws, the bar falls back to 0 instead of failing
        // the bind.
        progressBar.progress = runCatching { recommendationAction.percentage.toInt() }.getOrDefault(0)
        progressBar.progressDrawable = progressDrawable
        progressTitle.isVisible = true
        progressResult.isVisible = true
        progressBar.isVisible = true
    }

    /**
     * Equality depends only on consensusRecommendation, since the cell holds no other state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForecastDetailConsensusRecommendationCell) return false

        if (consensusRecommendation != other.consensusRecommendation) return false

        return true
    }

    override fun hashCode(): Int {
        return consensusRecommendation.hashCode()
    }

    /**
     * The text includes the whole recommendation item, matching the field used by equals.
     */
    override fun toString(): String {
        return "ForecastDetailConsensusRecommendationCell(consensusRecommendation=$consensusRecommendation)"
    }

}

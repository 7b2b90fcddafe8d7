/*
 * Binds an InstrumentViewState into an InstrumentCardView row. A full bind loads the logo and sets
 * every text. A payload bind repeats the same steps but skips the logo reload when the url is
 * unchanged. The change row is coloured by the sign of the difference. A final pass greys out
 * instruments not active for trade or outdated, overriding styles set earlier. Clicks are
 * throttled and report whatever item the holder currently holds.
 */
package app.velnotro.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding5.SwitchingBinding as InstrumentCardBinding2
import app.clicks2.ClickListeners
import app.recycler.BaseViewHolder
import ui.avatar2.LetterAvatarDrawable
import coil.load
import coil.transform.CircleCropTransformation
import inv.design.components.icons.BadgeType
import inv.design.view.card.InstrumentCardView
import inv.design.view.dividerTextView
import inv.design.view.percentTextView
import inv.design.view.primaryImageView
import inv.design.view.secondaryImageView
import inv.design.view.valueTextView
import instrument.view.InstrumentViewState
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import app.velnotro.ui.GrayscaleColorFilter.GRAYSCALE_FILTER

class InstrumentCardHolder(
    view: View,
    val onItemClick: (InstrumentViewState) -> Unit
) : BaseViewHolder<InstrumentViewState>(view) {
    /**
     * The holder's view must be an InstrumentCardView; any other view fails this cast when the
     * holder is built.
     */
    val binding = InstrumentCardBinding2(view as InstrumentCardView, 1)

    init {
        // The item is read at click time, so this one listener serves every later bind; a click
        // while item is null does nothing.
        ClickListeners.setThrottledClickListener({ item?.let(onItemClick) }, view)
    }

    /** The base holder's untyped call, passed on to the typed bind below. */
    override fun bindWithPayloads(payloads: List<*>, item: Any) =
        bindWithPayloads(payloads.filterNotNull(), item as InstrumentViewState)

    /**
     * An empty payload list means a full bind. Otherwise only the first payload counts, and only
     * if it is an InstrumentViewState; for example, payloads holding only a String bind nothing
     * and leave the view as it was.
     */
    fun bindWithPayloads(payloads: List<Any>, model: InstrumentViewState) {
        if (payloads.isEmpty()) {
            bindInstrument(instrument = model, newInstrument = null)
        } else {
            payloads.firstOrNull().let { it as? InstrumentViewState }?.let { payload ->
                bindInstrument(instrument = model, newInstrument = payload)
            }
        }
    }

    /**
     * newInstrument is used only for the url comparison; every displayed field comes from
     * instrument. Step order matters, because the trading-state block at the end overrides
     * change-row styles and icons set before it.
     */
    fun bindInstrument(
        instrument: InstrumentViewState,
        newInstrument: InstrumentViewState?
    ) = with(binding.root as InstrumentCardView) {
        // A payload with the same url skips the reload. On a full bind newInstrument is null, so
        // the logo always loads.
        if (newInstrument == null || instrument.url != newInstrument.url) {
            logo.load(instrument.url) {
                transformations(CircleCropTransformation())
                // Letter avatar is shown while loading and when loading fails
                val letterAvatar = LetterAvatarDrawable(this@with.context, instrument.name)
                placeholder(letterAvatar)
                error(letterAvatar)
            }
        }

        titleText = instrument.name
        // A non-empty bond description wins; otherwise the general description is shown.
        descriptionText = instrument.bondDescription.description.ifEmpty { instrument.description }
        descriptionContentText = instrument.bondDescription.contentDescription
        amountText = instrument.mainValue ?: "\u2014"

        setChangeVisible(instrument.isChangeShowing)

        // The badge shows for any badge type other than DEFAULT.
        setDifficultyBadgeVisible(instrument.instrumentBadge != BadgeType.DEFAULT)

        // When change is hidden, the row's texts and colours keep whatever an earlier bind left in
        // them.
        if (instrument.isChangeShowing) {
            val changeView = cardBinding.changeView
            // The row hides when there is no percent, but its texts are still set below.
            changeView.isVisible = instrument.relativePercent != null

            with(changeView.binding) {
                valueTextView.text = instrument.secondaryValue
                dividerTextView.setText(R.string.dot_text)
                dividerTextView.visibility = View.VISIBLE
                // The percent is shown as an absolute value, so the sign is carried only by colour
                // and icon; for example, -1.50 becomes 1.50 in percent_pattern. A null percent
                // gives empty text.
                percentTextView.text = instrument.relativePercent
                    ?.let { changeView.context.resources.getString(R.string.percent_pattern, it.abs().toPlainString()) }
                    .orEmpty()

                // Positive is tested first, so it wins if both flags are set; anything else that
                // is not flagged as no-diff is styled negative.
                when {
                    instrument.isDiffPositive -> {
                        valueTextView.setTextColor(changeView.positiveColor)
                        percentTextView.setTextColor(changeView.positiveColor)
                        primaryImageView.setImageDrawable(changeView.positiveDrawable)
                    }
                    instrument.isNotDiff -> {
                        // This branch resets the text appearance instead of setting a colour, so
                        // the colour comes from the style.
                        valueTextView.setTextAppearance(R.style.TextAppearance_DS_Caption_Secondary)
                        percentTextView.setTextAppearance(R.style.TextAppearance_DS_Caption_Secondary)
                        primaryImageView.setImageDrawable(null)
                    }
                    else -> {
                        valueTextView.setTextColor(changeView.negativeColor)
                        percentTextView.setTextColor(changeView.negativeColor)
                        primaryImageView.setImageDrawable(changeView.negativeDrawable)
                    }
                }

                primaryImageView.isVisible = !instrument.isNotDiff
                secondaryImageView.visibility = View.GONE
                dividerTextView.setTextAppearance(R.style.TextAppearance_DS_Caption_Secondary)
                // The colour is applied after the appearance, so the theme attribute colour is the
                // one that remains.
                dividerTextView.setTextColor(
                    ThemeAttrs.resolveColor(R.attr.instrumentChangeDividerColor, changeView.context)
                )
            }
        }

        // The title is dimmed only when the instrument is not active for trade; the amount is also
        // dimmed when outdated.
        setTitleTextAppearance(
            if (instrument.isNotActiveForTrade) R.style.TextAppearance_DS_Body2_Secondary
            else R.style.TextAppearance_DS_Body2)

        setAmountTextAppearance(
            if (instrument.isNotActiveForTrade || instrument.isOutdated) R.style.TextAppearance_DS_Body2_Secondary
            else R.style.TextAppearance_DS_Body2)

        // Both branches assign the filter, so a recycled card never keeps the grey filter from an
        // earlier item.
        if (instrument.isNotActiveForTrade) {
            logo.colorFilter = GRAYSCALE_FILTER
            difficultyBadge.colorFilter = GRAYSCALE_FILTER

        } else {
            logo.colorFilter = null
            difficultyBadge.colorFilter = null
        }

        // This runs even when the change row is hidden, and it replaces the colours and icons
        // chosen above.
        if (instrument.isNotActiveForTrade || instrument.isOutdated) {
            val changeView = cardBinding.changeView
            with(changeView.binding) {
                val color = R.color.ds_color_black_alpha55
                // The secondary icon is preferred over the primary one. It is copied through its
                // constant state and mutated before tinting, so the tint does not reach other
                // drawables sharing that state. When neither view has a drawable, both are set to
                // null.
                val drawable =
                    (secondaryImageView.drawable ?: primaryImageView.drawable)?.let {
                        it.constantState?.newDrawable()?.mutate() ?: it.mutate()
                    }
                val newDrawable = drawable?.apply {
                    setTint(ContextCompat.getColor(changeView.context, color))
                }

                secondaryImageView.setImageDrawable(newDrawable)
                primaryImageView.setImageDrawable(newDrawable)

                valueTextView.setTextAppearance(R.style.TextAppearance_DS_Caption_Secondary)
                percentTextView.setTextAppearance(R.style.TextAppearance_DS_Caption_Secondary)
                dividerTextView.setTextAppearance(R.style.TextAppearance_DS_Caption_Secondary)
            }
        }
    }

    companion object {
        const val zero = 0
    }
}

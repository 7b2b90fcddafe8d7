/*
 * Shows an instrument's detail block: an optional fund description that can be collapsed, a card
 * leading to company info, and up to four label-value rows under a header. The view inflates its
 * layout and resolves every child into a binding while it is being constructed, and fails at once
 * if any child is missing. The owner drives it through bindInstrument, which reads an
 * InstrumentDetailsState plus the first-show, toggle and skeleton flags and sets visibility, text
 * and dividers. The collapse state of the description is settled after layout by a posted step
 * that reads the line count, and the expandable toggle then calls setDescriptionExpanded. The
 * lambda properties carry clicks and empty-description events back to the owner.
 */
package inv.feature.instrument.overview.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.companyprofile.CompanyProfileFormatter
import inv.design.components.icons.BadgeType
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.feature.instrument.core.domain.model.InstrumentTypeFamily
import inv.feature.instrument.overview.presentation.model.ExchangeType
import inv.feature.instrument.overview.presentation.model.InstrumentRequirement
import io.noties.markwon.Markwon as MarkupRenderer
import ui.holders.InstrumentDetailsBinding
import ru.pellalor.nova.components.editable.DesignExpandableField
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.pellalor.nova.components.readonly.DesignLeftAndRightText
import ru.melrano.investor.R
import app.instrument.ui.InstrumentDetailsState
import androidx.viewbinding.ViewBindings

class InstrumentDetailsView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {

    /**
     * Built during construction, so the layout and all children exist before any other member is
     * used, and a missing child throws from the constructor itself.
     */
    val binding = bindViews()

    /**
     * Invoked from the company card's click listener, which reads this property on each click, so
     * assigning a new lambda later still takes effect.
     */
    @JvmField
    var aboutCompanyClick: () -> Unit = {}
    var fundDescriptionStateChangeListener: (Boolean) -> Unit = {}
    /**
     * Called from bindInstrument when a fund's formatted description comes out blank, so the owner
     * can react to the empty profile.
     */
    var onCompanyInfoEmptyListener: () -> Unit = {}

    private fun bindViews(): InstrumentDetailsBinding {
        // Passing this as the root attaches the inflated children directly to this layout, so the
        // lookups below search this view's own hierarchy.
        LayoutInflater.from(context).inflate(R.layout.instrument_overview_layout_instrument_details, this)
        // Id of the first view that could not be found, reported in the exception below
        var missingId = R.id.aboutCompany
        // Each lookup runs only after the previous child was found, so the first absent id ends
        // the chain and falls through to the throw.
        val aboutCompany = ViewBindings.findChildViewById(this, R.id.aboutCompany) as AboutCompanyCardView?
        if (aboutCompany != null) {
            missingId = R.id.description
            val description = ViewBindings.findChildViewById(this, R.id.description) as TextView?
            if (description != null) {
                missingId = R.id.descriptionToggle
                val descriptionToggle =
                    ViewBindings.findChildViewById(this, R.id.descriptionToggle) as DesignExpandableField?
                if (descriptionToggle != null) {
                    missingId = R.id.exchange
                    val exchange = ViewBindings.findChildViewById(this, R.id.exchange) as DesignLeftAndRightText?
                    if (exchange != null) {
                        missingId = R.id.header
                        val header = ViewBindings.findChildViewById(this, R.id.header) as DesignHeaderBasicField?
                        if (header != null) {
                            missingId = R.id.isin
                            val isin = ViewBindings.findChildViewById(this, R.id.isin) as DesignLeftAndRightText?
                            if (isin != null) {
                                missingId = R.id.peculiar
                                val peculiar =
                                    ViewBindings.findChildViewById(this, R.id.peculiar) as DesignLeftAndRightText?
                                if (peculiar != null) {
                                    missingId = R.id.schedule
                                    val schedule =
                                        ViewBindings.findChildViewById(this, R.id.schedule) as DesignLeftAndRightText?
                                    if (schedule != null) {
                                        return InstrumentDetailsBinding(
                                            this,
                                            aboutCompany,
                                            description,
                                            descriptionToggle,
                                            exchange,
                                            header,
                                            isin,
                                            peculiar,
                                            schedule
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and the id is turned into its resource name
        // to make the error readable.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Collapsed caps the text at six lines and expanded lifts the cap, while the toggle label
     * switches to match. setUpDescription also registers this method as the toggle's listener.
     */
    fun setDescriptionExpanded(isExpanded: Boolean) = with(binding) {
        description.maxLines = if (isExpanded) Int.MAX_VALUE else 6
        descriptionToggle.setTitleText(
            if (isExpanded) R.string.instrument_overview_collapse_description
            else R.string.instrument_overview_expand_description
        )
    }

    fun bindInstrument(
        instrumentDetailsState: InstrumentDetailsState,
        markwon: MarkupRenderer,
        isFirstShow: Boolean,
        isDetailsToggledOn: Boolean,
        isSceletonVisible: Boolean,
    ) {
        // The fund description is filled only when the skeleton flag and the details toggle are
        // both true, and either one being false hides the description and its toggle.
        val needSetDescription = isSceletonVisible && isDetailsToggledOn
        val isCurrency = instrumentDetailsState.instrumentTypeFamily == InstrumentTypeFamily.CURRENCIES
        val isFund = instrumentDetailsState.instrumentTypeFamily == InstrumentTypeFamily.FUNDS
        with(binding) {
            if (isFund) {
                val companyProfileData = instrumentDetailsState.companyProfileModel
                if (companyProfileData == null || !needSetDescription) {
                    description.visibility = View.GONE
                    descriptionToggle.visibility = View.GONE
                } else {
                    // The profile text goes through the formatter with the Markwon renderer. A
                    // blank result hides both views and fires onCompanyInfoEmptyListener instead
                    // of setting any text.
                    val description1 =
                        CompanyProfileFormatter.formatProfile(companyProfileData.description, context, markwon)
                    description.visibility = if (description1.isBlank()) View.GONE else View.VISIBLE
                    descriptionToggle.visibility = if (description1.isBlank()) View.GONE else View.VISIBLE
                    if (description1.isBlank()) {
                        onCompanyInfoEmptyListener.invoke()
                    } else {
                        description.text = description1
                        // Deferred with post so it runs after the new text has been laid out,
                        // because lineCount, which setUpDescription uses to decide on the toggle,
                        // is not reliable before then.
                        description.post {
                            setUpDescription(this@InstrumentDetailsView)
                        }
                    }
                }
            } else {
                description.visibility = View.GONE
                descriptionToggle.visibility = View.GONE
            }

            // The company card appears only on the first show with details toggled on, and never
            // for funds or currencies. In every other case it is hidden, even if an earlier bind
            // showed it.
            if (isFirstShow &&
                isDetailsToggledOn &&
                !isFund &&
                !isCurrency
            ) {
                aboutCompany.binding.subtitleText.text = instrumentDetailsState.companyName
                (aboutCompany.binding.secondaryView as DesignInstrumentLogoWithBadgeView)
                    .apply {
                        badgeType = BadgeType.DEFAULT
                        loadLogo(instrumentDetailsState.companyLogo, instrumentDetailsState.companyName, true)
                    }

                // Wrapped in a lambda so the current aboutCompanyClick is read when the click
                // happens, not captured at bind time.
                aboutCompany.setOnClickListener { aboutCompanyClick() }
                aboutCompany.visibility = View.VISIBLE
            } else {
                aboutCompany.visibility = View.GONE
            }

            val fields = listOf(
                isin,
                peculiar,
                exchange,
                schedule
            )
            // With details toggled off all four rows are hidden, and their divider settings are
            // left as they were.
            if (!isDetailsToggledOn) {
                fields.forEach { it.visibility = View.GONE }
            } else {
                isin.apply {
                    rightText = instrumentDetailsState.isin
                    visibility = if (isCurrency || instrumentDetailsState.isin.isEmpty()) View.GONE else View.VISIBLE
                }
                peculiar.apply {
                    // The string is resolved before the visibility check, so every requirement,
                    // NOTHING included, must map to a valid string resource or getString throws.
                    rightText = context.getString(instrumentDetailsState.instrumentRequirement.textId)
                    visibility = if (
                        isCurrency ||
                        instrumentDetailsState.instrumentRequirement
                        == InstrumentRequirement.NOTHING
                    ) View.GONE else View.VISIBLE
                }
                exchange.apply {
                    // Resolved before the UNKNOWN check, so UNKNOWN also needs a valid exchange
                    // name resource.
                    rightText = context.getString(instrumentDetailsState.exchangeType.exchangeNameResId)
                    visibility = if (instrumentDetailsState.exchangeType != ExchangeType.UNKNOWN) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                schedule.apply {
                    rightText = instrumentDetailsState.schedule
                    visibility = if (instrumentDetailsState.schedule.isEmpty()) View.GONE else View.VISIBLE
                }

                // A field shows its divider only when a visible field follows it
                fields.forEachIndexed { index, elementPrevious ->
                    val isDividerNecessary = index != fields.lastIndex && fields
                        .takeLast(fields.lastIndex - (index))
                        .any { element -> element.visibility == View.VISIBLE }
                    // Example: with isin and schedule visible and peculiar and exchange hidden,
                    // index 0 takes the last three rows, finds schedule and gets a divider. Index
                    // 1 takes exchange and schedule and also gets one, although peculiar itself is
                    // hidden. Schedule is the last index and never gets one.
                    elementPrevious.dividerVisible = if (isDividerNecessary) View.VISIBLE else View.GONE
                }
            }

            // The header follows the details toggle alone, whether or not any row ended up
            // visible.
            setUpHeader(isDetailsToggledOn)
        }
    }

    private fun setUpHeader(isDetailsToggledOn: Boolean) {
        binding.header.visibility = if (isDetailsToggledOn) View.VISIBLE else View.GONE
    }

    companion object {
        const val DEFAULT_FLAG = 0
        private fun setUpDescription(view: InstrumentDetailsView) {
            with(view.binding) {
                // At ten lines or fewer the toggle is hidden and maxLines stays as it is. Longer
                // text shows the toggle, wires it to setDescriptionExpanded and starts collapsed
                // at six lines.
                if (description.lineCount <= 10) {
                    descriptionToggle.visibility = View.GONE
                } else {
                    descriptionToggle.apply {
                        visibility = View.VISIBLE
                        setExpandableStateListener(view::setDescriptionExpanded)
                    }
                    view.setDescriptionExpanded(false)
                }
            }
        }
    }
}

/*
 * Shows one row built from a logo view with badge, a title, a subtitle, a star or rice rating bar,
 * an info text, an additional info and subtitle, and a divider. All of these views are found once,
 * when the cell is built, and kept in binding. Callers fill the row through setters that change
 * text, TalkBack descriptions and visibility. The subtitle and rating setters then call
 * updateSubtitleVisibility, so the second row hides when none of its contents show. Most
 * visibility setters finish with updateInfoBias, which moves the info text between vertical bias 0
 * and 0.5, and setActive swaps the text styles and the logo tint.
 */
package inv.design.components.cell

import android.content.Context
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.views.ProductCellBinding
import androidx.viewbinding.ViewBindings
import app.display.DisplayText
import com.google.android.material.imageview.ShapeableImageView
import drawable.PlaceholderDrawable
import inv.design.components.icons.BadgeType
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.design.view.RiceRatingBar
import ru.melrano.investor.R

/**
 * attrs has no default value, so the cell must be created with an AttributeSet, as happens when it
 * is inflated from XML; defStyleAttr is fixed at 0.
 */
class DesignProductCell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {
    // Inflates the layout and binds its views; the first missing view is reported by its resource name
    val binding: ProductCellBinding = run {
        // Passing this as the root attaches the layout's children directly to the cell, which is
        // why every lookup below searches this.
        LayoutInflater.from(context).inflate(R.layout.design_product_cell_view, this)
        // missingId is advanced just before each lookup, so a null result falls out of the nested
        // ifs to the throw with that view's id still set.
        var missingId = R.id.additional_info
        val additionalInfoView = ViewBindings.findChildViewById(this, R.id.additional_info) as TextView?
        if (additionalInfoView != null) {
            missingId = R.id.additional_subtitle
            val additionalSubtitleView = ViewBindings.findChildViewById(this, R.id.additional_subtitle) as TextView?
            if (additionalSubtitleView != null) {
                missingId = R.id.divider
                val dividerView: View? = ViewBindings.findChildViewById(this, R.id.divider)
                if (dividerView != null) {
                    missingId = R.id.info
                    val infoView = ViewBindings.findChildViewById(this, R.id.info) as TextView?
                    if (infoView != null) {
                        missingId = R.id.info_barrier
                        // This barrier, like rating_barrier further down, is only checked for
                        // presence and is not passed to ProductCellBinding.
                        if (ViewBindings.findChildViewById(this, R.id.info_barrier) as Barrier? != null) {
                            missingId = R.id.logo
                            val logoView = ViewBindings.findChildViewById<View>(this, R.id.logo)
                                    as DesignInstrumentLogoWithBadgeView?
                            if (logoView != null) {
                                missingId = R.id.middle_column
                                val middleColumnView =
                                    ViewBindings.findChildViewById(this, R.id.middle_column) as LinearLayout?
                                if (middleColumnView != null) {
                                    missingId = R.id.rating_barrier
                                    if (ViewBindings.findChildViewById(this, R.id.rating_barrier) as Barrier? != null) {
                                        missingId = R.id.rating_rice
                                        val ratingRiceView =
                                            ViewBindings.findChildViewById(this, R.id.rating_rice) as RiceRatingBar?
                                        if (ratingRiceView != null) {
                                            missingId = R.id.rating_star
                                            val ratingStarView =
                                                ViewBindings.findChildViewById(this, R.id.rating_star) as RatingBar?
                                            if (ratingStarView != null) {
                                                missingId = R.id.second_row
                                                val secondRowView = ViewBindings.findChildViewById<View>(this, R.id.second_row)
                                                        as ConstraintLayout?
                                                if (secondRowView != null) {
                                                    missingId = R.id.subtitle
                                                    val subtitleView =
                                                        ViewBindings.findChildViewById(this, R.id.subtitle) as TextView?
                                                    if (subtitleView != null) {
                                                        missingId = R.id.title
                                                        val titleView =
                                                            ViewBindings.findChildViewById(this, R.id.title) as TextView?
                                                        if (titleView != null) {
                                                            missingId = R.id.tv_single_line_info
                                                            val singleLineInfoView = ViewBindings.findChildViewById(
                                                                this, R.id.tv_single_line_info
                                                            ) as TextView?
                                                            if (singleLineInfoView != null) {
                                                                // The arguments must follow the ProductCellBinding
                                                                // constructor order, with the cell itself as the
                                                                // first argument.
                                                                return@run ProductCellBinding(
                                                                    this, additionalInfoView, additionalSubtitleView,
                                                                    dividerView, infoView, logoView, middleColumnView,
                                                                    ratingRiceView, ratingStarView, secondRowView,
                                                                    subtitleView, titleView, singleLineInfoView
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form, so a missing title produces a message
        // ending in id/title.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    init {
        // SHOW_DIVIDER_MIDDLE draws the divider drawable only between children, never before the
        // first or after the last; the drawable is built from the ds_margin_tiny dimension
        // converted to pixels.
        binding.middleColumn.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        binding.middleColumn.dividerDrawable =
            PlaceholderDrawable(context.resources.getDimensionPixelSize(R.dimen.ds_margin_tiny))
    }

    /**
     * The getter returns an empty string rather than null when no text is set, even though the
     * type is nullable, and toString drops any spans; the info, subtitle and title getters behave
     * the same way.
     */
    var additionalSubtitle: String?
        get() = binding.additionalSubtitle.text.toString()
        set(value) = binding.additionalSubtitle.setText(value)

    /**
     * DisplayText supplies both the spanned text shown on screen and a separate string for
     * TalkBack, which reads the content description in place of the visible spans.
     */
    fun setAdditionalInfo(text: DisplayText) {
        binding.additionalInfo.text = text.toSpannedText(context)
        binding.additionalInfo.contentDescription = text.talkbackText(context)
    }

    fun setAdditionalInfoVisible(value: Boolean) {
        binding.additionalInfo.isVisible = value
        // Additional info visibility is the hasRightContent input of updateInfoBias, so the bias
        // has to be recomputed.
        updateInfoBias()
    }

    fun setAdditionalSubtitleVisible(value: Boolean) {
        binding.additionalSubtitle.isVisible = value
        // Additional subtitle visibility feeds the hasSubtitle input of updateInfoBias.
        updateInfoBias()
    }

    fun setDividerVisible(value: Boolean) {
        // The divider is not an input of updateInfoBias, so no bias update follows.
        binding.divider.isVisible = value
    }

    var info: String?
        get() = binding.info.text.toString()
        set(value) = binding.info.setText(value)

    /**
     * Unlike the text getters, this one can return null when no content description is set.
     */
    var infoContentDescription: String?
        get() = binding.info.contentDescription?.toString()
        set(value) = binding.info.setContentDescription(value)

    fun setInfoVisible(value: Boolean) {
        binding.info.isVisible = value
        // updateInfoBias does not read info's own visibility; the call just reapplies the bias for
        // the current state.
        updateInfoBias()
    }

    fun setLogo(logoUrl: String?, ratingText: String?, badgeType: BadgeType = BadgeType.DEFAULT,
                isRoundedIcon: Boolean = true) {
        // A null logoUrl or ratingText is turned into an empty string, so loadLogo receives
        // non-null values; the badge type is applied after loading.
        binding.logo.loadLogo(logoUrl ?: "", ratingText.orEmpty(), isRoundedIcon)
        binding.logo.badgeType = badgeType
    }

    fun setNoData(value: Boolean) {
        binding.isNoDataView.isVisible = value
    }

    /**
     * contentDescription defaults to sourceText, so TalkBack reads exactly what is shown. A null
     * textAppearanceId keeps the current appearance, which may be one set earlier by setActive.
     */
    fun setInfoWithAppearance(
        sourceText: String?, contentDescription: String? = sourceText,
        textAppearanceId: Int? = null){
        binding.info.setText(sourceText)
        binding.info.contentDescription = contentDescription
        textAppearanceId?.let {
            this.binding.info.setTextAppearance(it)
        }
    }

    var subtitle: String?
        get() = binding.subtitle.text.toString()
        set(value) = binding.subtitle.setText(value)

    /**
     * Takes a CharSequence, so spans survive, unlike the String subtitle setter. It changes
     * neither visibility nor the second row.
     */
    fun setSubtitleText(cs: CharSequence?, contentDescription: String?) {
        binding.subtitle.text = cs
        binding.subtitle.contentDescription = contentDescription
    }

    /**
     * The getter passes the current text through SpannedString.valueOf, so plain text also comes
     * back as a Spanned, one that has no spans.
     */
    var subtitleSpannable: Spanned?
        get() = SpannedString.valueOf(binding.subtitle.text)
        set(value) = binding.subtitle.setText(value)

    fun setSubtitleVisible(value: Boolean) {
        // Order matters here: the subtitle must be shown or hidden before updateSubtitleVisibility
        // reads it, and the second row must be settled before updateInfoBias reads it.
        binding.subtitle.isVisible = value; updateSubtitleVisibility();  updateInfoBias() }
    /**
     * Both values are in pixels, as TextView reports them.
     */
    val subtitleLineHeight: Int get() = binding.subtitle.lineHeight
    val subtitleTextSize: Float get() = binding.subtitle.textSize

    var title: String?
        get() = binding.title.text.toString()
        set(value) = binding.title.setText(value)
    /**
     * Sets only the text and its TalkBack description; visibility and bias are left as they are.
     */
    fun setTitleText(titleText: String?, titleContentDescription: String?) {
        binding.title.text = titleText
        binding.title.contentDescription = titleContentDescription
    }
    fun setTitleVisible(value: Boolean) {
        // updateInfoBias does not read the title's visibility, so this call only reapplies the
        // current bias.
        binding.title.isVisible = value; updateInfoBias() }

    /**
     * After this call exactly one rating bar is visible. The rice bar takes whole numbers, and
     * toInt truncates toward zero, so 3.7 becomes 3 there, while the star bar receives 3.7
     * unchanged.
     */
    fun setRating(count: Float, type: RatingBarType) {
        when (type) {
            RatingBarType.STARS_BAR -> {
                binding.ratingStar.rating = count
                binding.ratingStar.isVisible = true
                binding.ratingRice.isVisible = false
            }
            RatingBarType.RICE_BAR -> {
                binding.ratingRice.rating = count.toInt()
                binding.ratingRice.isVisible = true
                binding.ratingStar.isVisible = false
            }
        }
        // Showing a rating bar can make the second row visible even while the subtitle is hidden,
        // so the row is refreshed first and the bias after it.
        updateSubtitleVisibility()
        updateInfoBias()
    }

    /**
     * Public so that callers who change those views directly can resync the row. For example, with
     * the subtitle hidden and the star bar shown the row stays visible, and with all three hidden
     * it is set to GONE.
     */
    fun updateSubtitleVisibility() {
        val showSubtitle = binding.subtitle.isVisible ||
                binding.ratingRice.isVisible ||
                binding.ratingStar.isVisible
        binding.secondRow.isVisible = showSubtitle
    }

    /**
     * Once both bars are hidden, the second row stays visible only if the subtitle is visible.
     */
    fun hideRatings() {
        binding.ratingStar.isVisible = false
        binding.ratingRice.isVisible = false
        updateSubtitleVisibility()
        updateInfoBias()
    }

    /**
     * Reads the same view that setNoData toggles.
     */
    val isNoDataVisible: Boolean
        get() = binding.isNoDataView.isVisible

    /**
     * Info is pinned at bias 0 only when additional info is visible and either the second row or
     * the additional subtitle is visible; in every other case it is centred at 0.5. For example,
     * additional info shown, second row hidden and additional subtitle shown gives 0f, while
     * additional info hidden gives 0.5f whatever else is visible.
     */
    fun updateInfoBias() {
        val hasRightContent = binding.additionalInfo.isVisible
        val hasSubtitle =
            binding.secondRow.isVisible || binding.additionalSubtitle.isVisible

        val infoLayoutParams = binding.info.layoutParams as LayoutParams
        infoLayoutParams.verticalBias = when {
            hasSubtitle && hasRightContent -> 0f
            else -> 0.5f
        }

        // Assigning layoutParams back requests a new layout, so the changed bias takes effect.
        binding.info.layoutParams = infoLayoutParams
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // When the root is clickable, accessibility services get Button as the class name, so
        // TalkBack announces the cell as a button.
        if (binding.root.isClickable) {
            val button = Button::class.java
            info.className = button.canonicalName
        }
    }

    /**
     * Active clears the color filters on the logo's first and second image views and uses Body1.
     * Inactive tints the logo through applyTertiaryTint and switches to Body1_Secondary. Either
     * branch replaces any appearance given earlier to setInfoWithAppearance.
     */
    fun setActive(isActive: Boolean) =
        if (isActive) {
            (binding.logo.binding.secondView as ShapeableImageView).colorFilter = null
            (binding.logo.binding.firstView as ImageView).colorFilter = null
            binding.ratingRice.activeStatus = true
            binding.title.setTextAppearance(R.style.TextAppearance_DS_Body1)
            binding.info.setTextAppearance(R.style.TextAppearance_DS_Body1)
        } else {
            binding.logo.applyTertiaryTint()
            binding.ratingRice.activeStatus = false
            binding.title.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
            binding.info.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
        }
}

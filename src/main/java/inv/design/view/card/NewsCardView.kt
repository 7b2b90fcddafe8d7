/*
 * A vertical news card that shows content text, a meta line made from the source and the publish
 * time, and a row of tag chips. The init block reads required styled attributes for the card
 * background, the text appearances and the chip and separator colors, and the view fields keep
 * those values. Assigning source or publishTime rebuilds the meta line. Assigning tags clears the
 * chip row and waits for the row's layout before TagLayouter builds the chips. TagLayouter
 * measures tag names with a caption TextPaint, fits at most two chips into the row's width and
 * adds an ellipsis chip when there are more tags.
 */
package inv.design.view.card

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.buildSpannedString
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import app.binding.views.InfoCardBinding
import app.binding.views.NewsChipBinding
import outline.ChipOutline
import ru.melrano.investor.R
import app.text4.TextFormatKt
import styles.StyledAttributes
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import androidx.activity.t_2

class NewsCardView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Set once in the init block from the styled attributes, then read by setChipAppearance and
     * updateMetaText.
     */
    private val chipBackgroundColor: Int
    private val chipTextColor: Int
    private val separatorColor: Int
    /**
     * Used as the chip start margin and in TagLayouter's width estimate, where it stands for chip
     * padding.
     */
    private val spacing: Int
    private val inflater = LayoutInflater.from(context)

    // Inflates the layout and binds its child views, failing on the first missing one.
    private val binding: InfoCardBinding = run {
        LayoutInflater.from(context).inflate(R.layout.dsgn_news_card_view, this)
        var id = R.id.chip_container
        val chipContainer = ViewBindings.findChildViewById(this, R.id.chip_container) as LinearLayout?
        if (chipContainer != null) {
            id = R.id.text_content
            val textContent = ViewBindings.findChildViewById(this, R.id.text_content) as TextView?
            if (textContent != null) {
                id = R.id.text_source
                val textSource = ViewBindings.findChildViewById(this, R.id.text_source) as TextView?
                if (textSource != null) {
                    return@run InfoCardBinding(this, chipContainer, textContent, textSource, 0)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * Both lazies use NONE, which is valid only while the card is touched from one thread,
     * normally the UI thread.
     */
    private val chipOutline: ChipOutline by lazy(LazyThreadSafetyMode.NONE) {
        ChipOutline()
    }
    private val textPaint: TextPaint by lazy(LazyThreadSafetyMode.NONE) {
        TextPaint().apply {
            // Applies the caption text appearance to the paint so measured widths match the chip
            // text.
            TextAppearanceSpan(context, R.style.TextAppearance_DS_Caption).updateMeasureState(this)
        }
    }

    /**
     * When true, puts the lightning icon at the start of the meta text; the drawable is loaded
     * again on every assignment.
     */
    var flash: Boolean = false
        set(value) {
            field = value
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_10_lightning)
            binding.valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (field) drawable else null,
                null,
                null,
                null
            )
        }

    var content: CharSequence
        get() = (binding.titleView as TextView).text
        set(value) {
            (binding.titleView as TextView).text = value
        }

    var source: CharSequence = ""
        set(value) {
            field = value
            updateMetaText()
        }

    var publishTime: CharSequence = ""
        set(value) {
            field = value
            updateMetaText()
        }

    var tags: List<Tag> = emptyList<Tag>()
        set(value) {
            field = value
            // An empty list only hides the chip row; chips from an earlier list stay inside the
            // hidden row.
            if (value.isEmpty()) {
                binding.subtitleView.isVisible = false
            } else {
                binding.subtitleView.isVisible = true
                (binding.subtitleView as LinearLayout).apply {
                    // Clears the old chips at once, so stale tags are not shown while the new
                    // layout is pending.
                    removeAllViews()
                    doOnLayout {
                        // The identity check skips the callback if tags was reassigned before this
                        // layout happened, so only the newest list is built.
                        if (this@NewsCardView.tags === value) {
                            removeAllViews()
                            TagLayouter(this, value, this@NewsCardView).run()
                        }
                    }
                }
            }
        }

    /**
     * Read only while chips are created, so a listener set later does not reach chips that already
     * exist.
     */
    var onTagClickListener: ((Tag) -> Unit)? = null

    init {
        orientation = VERTICAL
        isClickable = true
        isFocusable = true
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.ds_padding_medium)
        // Replaces only the vertical padding and keeps the horizontal padding.
        setPadding(paddingLeft, verticalPadding, paddingRight, verticalPadding)
        // Attribute indices 0 to 5 follow the order of this array, and the default style applies
        // when the XML leaves an attribute out.
        val array = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.newsCardBackground, R.attr.newsChipBackgroundColor, R.attr.newsChipTextColor, R.attr.newsContentTextAppearance, R.attr.newsSourceTextAppearance, R.attr.newsSourceTextSecondaryColor), 0, R.style.Widget_Sbrf_NewsCardView)
        // Each attribute is passed to requireAttribute before it is read.
        StyledAttributes.requireAttribute(array, 0)
        setBackgroundResource(array.getResourceId(0, 0))
        StyledAttributes.requireAttribute(array, 3)
        (binding.titleView as TextView).setTextAppearance(array.getResourceId(3, 0))
        StyledAttributes.requireAttribute(array, 4)
        binding.valueView.setTextAppearance(array.getResourceId(4, 0))
        StyledAttributes.requireAttribute(array, 5)
        separatorColor = array.getColor(5, 0)
        StyledAttributes.requireAttribute(array, 1)
        chipBackgroundColor = array.getColor(1, 0)
        StyledAttributes.requireAttribute(array, 2)
        chipTextColor = array.getColor(2, 0)
        // Recycled only after all six values have been copied out.
        array.recycle()
        spacing = resources.getDimensionPixelSize(R.dimen.ds_padding_xsmall)
    }

    private fun setChipAppearance(chip: TextView) {
        chip.setTextColor(chipTextColor)
        chip.setBackgroundColor(chipBackgroundColor)
        // The solid background is clipped to the chipOutline shape instead of filling the full
        // rectangle.
        chip.clipToOutline = true
        chip.outlineProvider = chipOutline
    }

    // Shows "source · time", with the separator and the time tinted.
    private fun updateMetaText() {
        val textView = binding.valueView
        textView.text = buildSpannedString {
            val hasSource = source.isNotEmpty()
            val separatorColor = separatorColor
            if (hasSource) {
                append(source)
                TextFormatKt.appendColorSpan(this, context.getText(R.string.dot), separatorColor)
            }
            TextFormatKt.appendColorSpan(this, publishTime, separatorColor)
        }
    }

    data class Tag(
        val name: String,
        val id: String?
    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Tag> {
                // Reads name and then id, the same order writeToParcel uses; name must be present,
                // id may be null.
                override fun createFromParcel(parcel: Parcel) = Tag(
                    name = parcel.readString()!!,
                    id = parcel.readString()
                )

                override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(id)
        }
    }

    /**
     * Gets the Tag from the clicked view's tag field, so it works only on chips whose tag was set
     * to a Tag.
     */
    private class TagClickListener(
        private val listener: (Tag) -> Unit
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val tag = view.tag as Tag
            listener.invoke(tag)
        }
    }

    // Adds at most two tag chips that fit the available width, plus an ellipsis chip when there are more tags.
    private class TagLayouter(
        private val layout: LinearLayout,
        private val tags: List<Tag>,
        private val card: NewsCardView
    ) : Runnable {

        override fun run() {
            // With more than two tags, room is set aside for the ellipsis chip before the tag
            // chips are sized.
            val hasCollapse = tags.size > 2
            val width = layout.width - if (hasCollapse) {
                val minimalWidth = card.textPaint.measureText("\u2026").toInt()
                // Ellipsis width plus two spacings for its padding and one for its margin; for
                // example, a 300 px row with a 10 px ellipsis and 8 px spacing leaves 300 - (10 +
                // 16 + 8) = 266 px.
                minimalWidth + 2 * card.spacing + card.spacing
            } else 0
            var available = width
            val binding = card.binding
            val inflater = card.inflater
            for (i in 0 until kotlin.math.min(2, tags.size)) {
                // Stops adding chips once the width is used up, so a long first name can leave
                // room for just one chip.
                if (available <= 0) break
                val tag = tags[i]
                // Text width plus two spacings of padding and one of margin; in that example, a 20
                // px name costs 44 px and leaves 222 px.
                val desiredWidth = card.spacing * 2 +
                        card.textPaint.measureText(tag.name).toInt() + card.spacing
                val tagBinding = NewsChipBinding.inflate(inflater, binding.subtitleView as LinearLayout)
                val view = tagBinding.rootView as TextView
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                // Only chips after the first get a start margin, which keeps the first chip flush
                // with the row's start edge.
                if (i > 0) layoutParams.marginStart = card.spacing
                if (desiredWidth > available) {
                    // A chip that is too wide is narrowed to the width that is left, without
                    // dropping it.
                    layoutParams.width = available
                }
                view.layoutParams = layoutParams
                view.tag = tag
                view.text = tag.name
                card.setChipAppearance(view)
                card.onTagClickListener?.let {
                    view.setOnClickListener(TagClickListener(it))
                }
                available -= desiredWidth
            }
            // The ellipsis chip is added even when the tag chips used up all the width, and it has
            // no Tag and no click listener.
            if (hasCollapse) {
                val view = NewsChipBinding.inflate(inflater, binding.subtitleView as LinearLayout)
                    .rootView as TextView
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginStart = card.spacing
                view.layoutParams = layoutParams
                view.text = "\u2026"
                card.setChipAppearance(view)
            }
        }
    }
}

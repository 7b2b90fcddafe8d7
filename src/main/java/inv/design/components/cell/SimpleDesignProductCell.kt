/*
 * Shows a lighter row with title, subtitle, info, additional info and additional subtitle text
 * views, with no logo, rating or divider. Setters change the text, TalkBack descriptions and
 * visibility of the bound views. The additional info setter also rewires the constraints of the
 * view the info getter reads. The binding is built once when the cell is created, and each member
 * then reads the binding property named in its own code.
 */
package inv.design.components.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding.views.MarketItemBinding
import androidx.viewbinding.ViewBindings
import app.display.DisplayText
import ru.melrano.investor.R

/**
 * attrs has no default value, so the cell is created with an AttributeSet, as it is during XML
 * inflation.
 */
class SimpleDesignProductCell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {
    // Inflates the layout and binds its views; the first missing view is reported by its resource name
    val binding: MarketItemBinding = run {
        // The children are attached to this cell, so each lookup below searches this.
        LayoutInflater.from(context).inflate(R.layout.simple_design_product_cell_view, this)
        var missingId = R.id.additional_info
        val additionalInfoView = ViewBindings.findChildViewById(this, R.id.additional_info) as TextView?
        if (additionalInfoView != null) {
            missingId = R.id.additional_subtitle
            val additionalSubtitleView = ViewBindings.findChildViewById(this, R.id.additional_subtitle) as TextView?
            if (additionalSubtitleView != null) {
                missingId = R.id.info
                val infoView = ViewBindings.findChildViewById(this, R.id.info) as TextView?
                if (infoView != null) {
                    missingId = R.id.info_barrier
                    // Unlike in DesignProductCell, this barrier is kept and handed to the binding.
                    val infoBarrier = ViewBindings.findChildViewById(this, R.id.info_barrier) as Barrier?
                    if (infoBarrier != null) {
                        missingId = R.id.subtitle
                        val subtitleView = ViewBindings.findChildViewById(this, R.id.subtitle) as TextView?
                        if (subtitleView != null) {
                            missingId = R.id.title
                            val titleView = ViewBindings.findChildViewById(this, R.id.title) as TextView?
                            if (titleView != null) {
                                missingId = R.id.tv_single_line_info
                                val singleLineInfoView =
                                    ViewBindings.findChildViewById(this, R.id.tv_single_line_info) as TextView?
                                if (singleLineInfoView != null) {
                                    // The arguments must follow the MarketItemBinding constructor
                                    // order, starting with the cell itself.
                                    return@run MarketItemBinding(
                                        this, additionalInfoView, additionalSubtitleView, infoView, infoBarrier,
                                        subtitleView, titleView, singleLineInfoView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and missingId then holds that view's
        // id.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The getter yields an empty string rather than null when no text is set, and spans are
     * dropped.
     */
    var additionalSubtitle: String?
        get() = binding.descText.text.toString()
        set(value) = binding.descText.setText(value)

    /**
     * titleText is also the view toggled by setInfoVisible and re-constrained by
     * setAdditionalInfoVisible.
     */
    var info: String?
        get() = binding.titleText.text.toString()
        set(value) = binding.titleText.setText(value)

    /**
     * Read-only; setSubtitle writes to the same view.
     */
    val subtitle: String
        get() = (binding.totalView as TextView).text.toString()

    /**
     * Read-only; setTitle writes to the same view.
     */
    val title: String
        get() = (binding.warningView as TextView).text.toString()

    /**
     * The visible spanned text and the TalkBack string come separately from DisplayText.
     */
    fun setAdditionalInfo(text: DisplayText) {
        binding.amountText.text = text.toSpannedText(context)
        binding.amountText.contentDescription = text.talkbackText(context)
    }

    /**
     * Both branches give topToTop the id of the view the title getter reads. Only bottomToTop differs: NO_ID while
     * additional info is visible, the additional subtitle view's id while it is hidden.
     */
    fun setAdditionalInfoVisible(value: Boolean) {
        // No vertical bias is updated in this class; the constraints set below are what reposition
        // titleText.
        binding.amountText.isVisible = value
        if (value) {
            val layoutParams = binding.titleText.layoutParams as LayoutParams
            layoutParams.topToTop = (binding.warningView as TextView).id
            // NO_ID clears the bottom constraint, leaving titleText held by its top edge alone.
            layoutParams.bottomToTop = NO_ID
            // Assigning the params back requests a layout, so the new constraints apply.
            binding.titleText.layoutParams = layoutParams
        } else {
            val layoutParams = binding.titleText.layoutParams as LayoutParams
            layoutParams.topToTop = (binding.warningView as TextView).id
            // While additional info is hidden, titleText's bottom is tied to the top of descText.
            layoutParams.bottomToTop = binding.descText.id
            binding.titleText.layoutParams = layoutParams
        }
    }

    fun setAdditionalSubtitleVisible(value: Boolean) {
        // Changes no constraints, unlike setAdditionalInfoVisible.
        binding.descText.isVisible = value
    }

    fun setInfoVisible(value: Boolean) {
        // Changes visibility only; its constraints stay as setAdditionalInfoVisible last left
        // them.
        binding.titleText.isVisible = value
    }

    /**
     * isNoDataVisible has no counterpart here, so this visibility cannot be read back through the
     * cell.
     */
    fun setNoData(noData: Boolean) {
        (binding.expandView as TextView).isVisible = noData
    }

    fun setSubtitle(txt: String?) {
        (binding.totalView as TextView).text = txt
    }

    fun setSubtitleVisible(value: Boolean) {
        (binding.totalView as TextView).isVisible = value
    }


    fun setTitle(txt: String?) {
        (binding.warningView as TextView).text = txt
    }

    fun setTitleVisible(value: Boolean) {
        (binding.warningView as TextView).isVisible = value
    }

    /**
     * When the root is clickable, TalkBack announces the cell as a Button.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        if (binding.root.isClickable) {
            val button = Button::class.java
            info.className = button.canonicalName
        }
    }
}

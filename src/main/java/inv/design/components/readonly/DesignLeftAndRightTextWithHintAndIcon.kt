/*
 * Displays a row with left and right texts, a help icon that opens a tooltip, an optional round
 * image loaded from a URL, and a divider. The constructor inflates the layout, wires both help
 * icons to showHelpTooltip, and applies texts, margins, divider visibility and text styles from
 * XML attributes, picking one of the two help icons as helpIcon. The setters only store the help
 * text and the optional action, which are read when showHelpTooltip builds a popup. That popup is
 * kept so onDetachedFromWindow can dismiss it.
 */
package inv.design.components.readonly

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.t_2
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import inv.design.components.tooltip.TooltipLayout
import ru.melrano.investor.R
import textview.TextViewHelper
import app.ui.tooltip.TooltipPopup

class DesignLeftAndRightTextWithHintAndIcon : ConstraintLayout {

    private val textBlock: ConstraintLayout
    @JvmField val leftTextView: TextView
    private val rightTextView: TextView
    private val rightIcon: ImageView
    private val divider: View
    private var helpText: CharSequence? = null
    /**
     * Either the left or the right help icon, chosen in the constructor. The help setters below
     * change only this one, so the other keeps its inflated visibility.
     */
    private lateinit var helpIcon: ImageView
    private var helpTooltip: TooltipPopup? = null
    private var helpActionLabel: String? = null
    /**
     * Only invoked from the tooltip button, which is built only when helpActionLabel is non-empty.
     */
    private var helpAction: () -> Unit = {}

    val rightText: String
        get() = rightTextView.text.toString()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        View.inflate(context, R.layout.dsgn_left_and_right_text_with_hint_and_icon_internal, this)

        minimumHeight = context.resources.getDimension(R.dimen.field_height_s).toInt()

        textBlock = findViewById(R.id.text_block)!!
        leftTextView = findViewById(R.id.left_text_view)!!
        rightTextView = findViewById(R.id.right_text_view)!!
        val leftIcon = findViewById<ImageView>(R.id.left_icon_help)!!.apply {
            setOnClickListener { showHelpTooltip() }
        }
        // This local shadows the rightIcon property: it is the right help icon, while
        // this.rightIcon below is the slot for the URL image.
        val rightIcon = findViewById<ImageView>(R.id.right_icon_help)!!.apply {
            setOnClickListener { showHelpTooltip() }
        }
        this.rightIcon = findViewById(R.id.right_icon)!!
        divider = findViewById(R.id.divider_view)!!

        TextViewHelper.applyDefaults(leftTextView)
        TextViewHelper.applyDefaults(rightTextView)

        // With defStyleAttr 0, Widget_Sbrf_Field supplies any attribute not set in XML.
        val attributes = context.obtainStyledAttributes(
            attrs,
            t_2.dividerRowAttrs,
            0,
            R.style.Widget_Sbrf_Field
        )
        // Attribute indexes: 3 left text, 6 right text, 1 help icon on the right,
        // 2 left margin, 5 right margin, 0 divider visibility, 4 left style, 7 right style
        try {
            leftTextView.text = attributes.getString(3)
            leftTextView.contentDescription = null
            setRightTextAndDescription(
                attributes.getString(6),
                null
            )
            // A true help-on-right flag makes the right help icon (the local above, not the image
            // slot) the target of setHelpText and setHelpIconVisible. Otherwise the left help icon
            // is the target.
            helpIcon = if (attributes.getBoolean(
                    1,
                    false
                )
            ) rightIcon else leftIcon
            // An absent margin returns the Float.MIN_VALUE default, which the margin setters treat
            // as "keep the inflated margin".
            setLeftMargin(attributes.getDimension(2, Float.MIN_VALUE))
            setRightMargin(attributes.getDimension(5, Float.MIN_VALUE))
            setDividerVisible(attributes.getBoolean(0, true))
            // Missing style attributes default to key 3 for the left text and key 0 for the right
            // text in TEXT_APPEARANCES.
            setLeftTextStyle(
                attributes.getInt(
                    4,
                    3
                )
            )
            setRightTextStyle(
                attributes.getInt(
                    7,
                    0
                )
            )
        } finally {
            // Recycling sits in finally so the TypedArray is released even if one of the setters
            // throws.
            attributes.recycle()
        }
    }

    fun setDividerVisible(isVisible: Boolean) {
        divider.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setHelpIconVisible(isVisible: Boolean) {
        helpIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setHelpText(text: CharSequence?) {
        helpText = text
        // Null or empty text hides the icon, so no empty tooltip can be opened from it.
        helpIcon.visibility =
            if (text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    fun setHelpText(@StringRes text: Int) {
        helpText = context.getString(text)
        // Always shows the icon, even if the resource string is empty.
        helpIcon.visibility = View.VISIBLE
    }

    fun setIcon(url: String) {
        // The image slot is shown before the load finishes and is hidden again only if Coil
        // reports an error. The result is circle-cropped.
        rightIcon.visibility = View.VISIBLE

        with(rightIcon) {
            context.imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(url)
                    .target(this)
                    .transformations(CircleCropTransformation())
                    .listener(
                        onError = { _, _ ->
                            rightIcon.visibility = View.GONE
                        }
                    )
                    .build()
            )
        }
    }

    fun setLeftText(@StringRes text: Int) {
        leftTextView.setText(text)
    }

    fun setLeftMargin(dimension: Float) {
        // Float.MIN_VALUE marks "no margin given", so passing it does nothing. Other values are
        // truncated, for example 12.7f becomes 12 px, and written into the text block's existing
        // params.
        if (dimension == Float.MIN_VALUE) return
        (textBlock.layoutParams as LayoutParams).marginStart = dimension.toInt()
    }

    fun setLeftTextStyle(style: Int) {
        // Unknown keys fall back to the entry for key 3. Keys 4 and 6 have no entry, so they get
        // that fallback too.
        val leftTextStyle = TEXT_APPEARANCES.get(style, TEXT_APPEARANCES.get(3))
        leftTextView.setTextAppearance(leftTextStyle)
    }


    fun setRightText(@StringRes text: Int) {
        rightTextView.setText(text)
    }

    fun setRightMargin(dimension: Float) {
        if (dimension == Float.MIN_VALUE) return
        (textBlock.layoutParams as LayoutParams).marginEnd = dimension.toInt()
    }

    fun setRightTextStyle(style: Int) {
        // Same lookup and fallback as the left style.
        val rightTextStyle = TEXT_APPEARANCES.get(style, TEXT_APPEARANCES.get(3))
        rightTextView.setTextAppearance(rightTextStyle)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The popup is built against the root view, so it is dismissed here and does not outlive
        // this row.
        helpTooltip?.dismiss()
    }

    fun setHelpAction(@StringRes actionLabel: Int?, action: () -> Unit) {
        // A null label clears both label and action, so the next tooltip uses the plain form with
        // no button. A given label is resolved to a string now, not at show time.
        if (actionLabel == null) {
            helpActionLabel = null
            helpAction = {}
        } else {
            helpActionLabel = context.getString(actionLabel)
            helpAction = action
        }
    }

    fun setRightTextAndDescription(text: CharSequence?, description: CharSequence?) {
        rightTextView.text = text
        rightTextView.contentDescription = description
    }

    // Shows the help tooltip, with an action button when an action label is set
    fun showHelpTooltip() {

        // Each call builds a new popup and stores it here, replacing the reference that
        // onDetachedFromWindow dismisses.
        helpTooltip =
            if (helpActionLabel.isNullOrEmpty()) {
                // With no action label, the factory builds a plain tooltip from the icon and the
                // root, and a null helpText shows as an empty message.
                TooltipPopup.TooltipFactory.show(
                    helpIcon,
                    rootView as ViewGroup,
                    helpText ?: ""
                )
            } else {
                val root = rootView as ViewGroup
                val message = helpText ?: ""
                val actionLabel = helpActionLabel.orEmpty()
                // Captures the action now, so calling setHelpAction while this tooltip is open
                // does not change what its button runs.
                val action = helpAction
                // Positioned from the icon's and the root's rectangles in window coordinates.
                val tooltip = TooltipPopup(
                    helpIcon.context,
                    TooltipPopup.TooltipFactory.getRectInWindow(helpIcon),
                    TooltipPopup.TooltipFactory.getRectInWindow(root),
                    root
                )
                val tooltipBinding = tooltip.binding
                if (actionLabel.isNotEmpty()) {
                    (tooltipBinding.root as TooltipLayout).button.visibility = View.VISIBLE
                    val tooltipLayout = tooltipBinding.root as TooltipLayout
                    tooltipLayout.button.setOnClickListener {
                        // The tooltip is dismissed before the action runs, so it is already gone
                        // when the action executes.
                        tooltip.dismiss()
                        action()
                    }
                    tooltipLayout.buttonText.text = actionLabel
                } else {
                    (tooltipBinding.root as TooltipLayout).button.visibility = View.GONE
                }
                tooltip.setMessage(message)
                tooltip
            }

    }

    companion object {
        // Text style keys from the XML attributes mapped to text appearances
        private val TEXT_APPEARANCES = SparseIntArray().apply {
            append(0, R.style.TextAppearance_DS_Footnote1)
            append(2, R.style.TextAppearance_DS_Footnote1_Brand)
            append(
                5,
                R.style.TextAppearance_DS_Footnote1_Dp_Critical
            )
            append(
                3,
                R.style.TextAppearance_DS_Footnote1_Secondary
            )
            append(
                8,
                R.style.TextAppearance_DS_Body2
            )
            append(
                9,
                R.style.TextAppearance_DS_Body1
            )
            append(
                7,
                R.style.TextAppearance_DS_Body1_Secondary
            )
            append(
                1,
                R.style.TextAppearance_DS_Body1_Critical
            )
        }
    }
}

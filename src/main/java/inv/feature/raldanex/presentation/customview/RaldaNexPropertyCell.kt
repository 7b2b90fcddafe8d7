/*
 * Label and value row whose label can end in an info icon that opens a tooltip. The icon is an
 * image span on a placeholder character appended by setName, so iconVisible must be set before the
 * name is written, and toggling it rebuilds the label text. Touches on the label go to a
 * TooltipTouchListener, and showTooltipListener pops tooltipText at a given point and reports the
 * label text. Styled attributes supply the initial icon flag, texts and text appearances.
 */
package inv.feature.raldanex.presentation.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.views.ListItemBinding
import ru.melrano.investor.R
import app.ui.segment.DrawableSpan
import ui.common.ThemeAttrs
import app.ui.tooltip.TooltipPopup
import touch.TooltipTouchListener
import androidx.viewbinding.ViewBindings
import views.ViewFinder

@SuppressLint("ClickableViewAccessibility")
class RaldaNexPropertyCell(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding: ListItemBinding
    private val infoIconSpan: DrawableSpan

    /**
     * Read by setName; changing it alone does not update the label, which is why setIconVisible
     * re-runs setName.
     */
    private var iconVisible: Boolean = false

    var tooltipText: String? = null

    var onTooltipShownListener: ((String) -> Unit)? = {}

    /**
     * Does nothing while tooltipText is null. The point is a zero-size rect at the given
     * coordinates, and the popup is bounded by the root view's drawing rect; the reported label
     * text includes the trailing space and placeholder when the icon is on.
     */
    val showTooltipListener: (Int, Int) -> Unit = { x, y ->
        tooltipText?.let { text ->
            val visibleBounds = Rect().also { rootView.getDrawingRect(it) }
            val point = Rect(x, y, x, y)

            TooltipPopup(context, point, visibleBounds, rootView as ViewGroup)
                .setMessage(text)

            onTooltipShownListener?.invoke((binding.titleView as TextView).text.toString())
        }
    }

    var onInfoIconClickListener: (Int, Int) -> Unit = showTooltipListener

    init {

        LayoutInflater.from(context).inflate(R.layout.cp_view_property_cell, this)
        binding = run {
            var id = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(this, R.id.divider)
            if (divider != null) {
                id = R.id.name
                val name = ViewBindings.findChildViewById(this, R.id.name) as TextView?
                if (name != null) {
                    id = R.id.value
                    val value = ViewBindings.findChildViewById(this, R.id.value) as TextView?
                    if (value != null) {
                        return@run ListItemBinding(this, divider, name, value, 1)
                    }
                }
            }
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // mutate keeps the tint from reaching other users of the same drawable resource, and
        // bounds at intrinsic size give the span its width and height; the !! fails construction
        // if the drawable is missing.
        infoIconSpan = ContextCompat.getDrawable(context, R.drawable.ic_16_info)!!
            .apply {
                mutate()
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                setTint(ThemeAttrs.resolveColor(R.attr.ds_iconSecondary, context))
            }
            .let { DrawableSpan(it) }


        with(binding.titleView as TextView) {
            movementMethod = LinkMovementMethod.getInstance()
            setOnTouchListener(
                TooltipTouchListener(this@RaldaNexPropertyCell, 1)
            )
        }
        // Attributes: icon visible, name appearance, name, value, value appearance. The array
        // must be recycled after reading.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RaldaNexPropertyCell, 0, 0)

        // Read before setName so a name given in XML gets its icon; the name and value are only
        // set when present.
        iconVisible = typedArray.getBoolean(R.styleable.RaldaNexPropertyCell_cpIconVisible, false)
        typedArray.getString(R.styleable.RaldaNexPropertyCell_cpName)?.let(::setName)
        typedArray.getString(R.styleable.RaldaNexPropertyCell_cpValue)?.let(::setValue)
        setNameTextAppearance(typedArray.getResourceId(R.styleable.RaldaNexPropertyCell_cpNameTextAppearance, R.style.TextAppearance_DS_Body1_Secondary))
        setValueTextAppearance(typedArray.getResourceId(R.styleable.RaldaNexPropertyCell_cpValueTextAppearance, R.style.TextAppearance_DS_Body1))

        typedArray.recycle()
    }

    fun setDividerVisible(value: Boolean) {
        binding.iconView.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setIconVisible(value: Boolean) {
        if (iconVisible != value) {
            iconVisible = value

            // Strips a trailing space and placeholder, then rebuilds with the new flag. Example:
            // label "Yield" with the icon is stored as "Yield", a space and the placeholder;
            // turning the icon off strips those two characters and sets "Yield"; turning it on
            // finds no suffix and appends them.
            setName((binding.titleView as TextView).text.toString().removeSuffix(" " + DEFAULT_INDEX.toChar()))
        }
    }

    fun setName(value: String) {
        (binding.titleView as TextView).text = SpannableStringBuilder()
            .append(value)
            .apply {
                if (iconVisible) {
                    append(" ")
                    val start = length
                    // Placeholder character that carries the info icon span
                    append(DEFAULT_INDEX.toChar())
                    val end = length

                    // The span covers only the one placeholder character, so the icon is drawn in
                    // its place.
                    setSpan(infoIconSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            .let { SpannedString(it) }
    }

    fun setNameTextAppearance(@StyleRes value: Int) {
        (binding.titleView as TextView).setTextAppearance(value)
    }

    fun setValue(value: String) {
        (binding.valueView as TextView).text = value
    }

    fun setValueTextAppearance(@StyleRes value: Int) {
        (binding.valueView as TextView).setTextAppearance(value)
    }

    private companion object {
        const val DEFAULT_INDEX = 0
    }
}

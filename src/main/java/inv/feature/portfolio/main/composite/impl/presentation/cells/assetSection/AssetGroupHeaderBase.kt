/*
 * Compound header view that inflates the group header layout into itself, checks that each
 * expected child exists and keeps the ones it uses in a binding. Cells fill the title, subtitle,
 * value, profit, error and long/short texts through its setters and read them back through the
 * getters. The expanded flag is shared by the click handler installed with the chevron, the title
 * view and the accessibility delegate, which rebuilds the spoken description from the children's
 * content descriptions whenever node info is requested. An optional ExpandableStateListener hears
 * each toggle and is dropped on detach only while listenerAttached is true.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.viewbinding.ViewBindings
import bindings.AssetGroupHeaderBaseBinding
import app.display.DisplayText
import inv.feature.portfolio.main.composite.impl.presentation.view.AssetGroupTitleView
import ru.melrano.investor.R
import ui.common.ThemeAttrs

internal class AssetGroupHeaderBase @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs, 0) {

    val binding: AssetGroupHeaderBaseBinding

    /**
     * Called after each click on the main container toggles expansion; cells assign it directly or
     * through setExpandableStateListener.
     */
    @JvmField
    var expandableStateListener: ExpandableStateListener? = null

    /**
     * When true, onDetachedFromWindow clears the listener; a caller that sets it to false keeps
     * its listener across detach and reattach.
     */
    @JvmField
    var listenerAttached: Boolean = false
    /**
     * Mirror of the title view's expanded state, read by the click handler and the accessibility
     * delegate.
     */
    private var expanded: Boolean = false
    /**
     * Affects only the spoken description: when it is true and the header is expanded, the long
     * and short details are appended.
     */
    private var longShortAreaCollapsible: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.assets_group_header_base, this)
        // looks the inflated views up in order and fails on the first missing one
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        // Views looked up only to check that they exist (divider, long and short titles, barriers)
        // are not kept in the binding.
        requireView<View>(R.id.header_group_divider)
        val errorText = requireView<TextView>(R.id.header_group_error)
        val longShortContainer = requireView<ConstraintLayout>(R.id.header_group_long_short_container)
        val longSubtitle = requireView<TextView>(R.id.header_group_long_subtitle)
        requireView<TextView>(R.id.header_group_long_title)
        val longValue = requireView<TextView>(R.id.header_group_long_value)
        requireView<Barrier>(R.id.header_group_ls_barrier)
        val mainContainer = requireView<ConstraintLayout>(R.id.header_group_main_container)
        val pnl = requireView<TextView>(R.id.header_group_pnl)
        val shortSubtitle = requireView<TextView>(R.id.header_group_short_subtitle)
        requireView<TextView>(R.id.header_group_short_title)
        val shortValue = requireView<TextView>(R.id.header_group_short_value)
        val subtitle = requireView<TextView>(R.id.header_group_subtitle)
        val titleView = requireView<AssetGroupTitleView>(R.id.header_group_title_view)
        val value = requireView<TextView>(R.id.header_group_value)
        requireView<Barrier>(R.id.header_group_value_barrier)
        binding = AssetGroupHeaderBaseBinding(
            this, errorText, longShortContainer, longSubtitle, longValue, mainContainer,
            pnl, shortSubtitle, shortValue, subtitle, titleView, value
        )
        // Starts true, so a listener set before any cell changes the flag is released when the
        // view detaches.
        listenerAttached = true
        orientation = VERTICAL
        background = ThemeAttrs.resolveDrawable(R.attr.ds_background1, context)
        with(mainContainer) {
            isClickable = true
            // The container is marked clickable before any click listener is set, and
            // HeaderAccessibilityDelegate builds its node info.
            ViewCompat.setAccessibilityDelegate(this, HeaderAccessibilityDelegate())
        }
    }

    fun setTitle(title: String, description: CharSequence?) = with(binding.titleView) {
        titleView.text = title
        titleView.contentDescription = description
        requestLayout()
    }

    fun getTitle(): String = binding.titleView.title

    fun setSubTitle(subTitle: CharSequence, description: CharSequence?) = with(binding.subtitle) {
        // Visibility follows emptiness: an empty subtitle hides the view, and any other text shows
        // it.
        setSubTitleVisibility(subTitle.isNotEmpty())
        text = subTitle
        contentDescription = description
    }

    fun getSubTitle(): String = binding.subtitle.text.toString()

    fun setSubTitleVisibility(value: Boolean) = with(binding.subtitle) {
        visibility = if (value) VISIBLE else GONE
    }

    fun getSubTitleVisibility(): Boolean = binding.subtitle.visibility == VISIBLE

    fun setValue(value: String, description: CharSequence?) {
        setValueVisibility(value.isNotEmpty())
        binding.value.text = value
        binding.value.contentDescription = description
    }

    fun getGroupValue(): String = binding.value.text.toString()

    fun setGroupValueGray(value: Boolean) = with(binding.value) {
        if (value) setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
        else setTextAppearance(R.style.TextAppearance_DS_Body1)
    }

    fun setValueVisibility(value: Boolean) = with(binding.value) {
        visibility = if (value) VISIBLE else GONE
    }

    fun getValueVisibility(): Boolean = binding.value.visibility == VISIBLE

    /**
     * The description falls back from the given one to the display text's talkback text and then
     * to an empty string, so null is never assigned.
     */
    fun setPnlValue(displayText: DisplayText, description: CharSequence?) =
        with(binding.pnl) {
            text = displayText.toSpannedText(context)
            contentDescription = description
                ?: displayText.talkbackText(context)
                ?: ""
        }

    fun setPnlVisibility(value: Boolean) = with(binding.pnl) {
        visibility = if (value) VISIBLE else GONE
    }

    fun getPnlVisibility(): Boolean = binding.pnl.visibility == VISIBLE

    fun setErrorTitle(value: String) = with(binding.errorText) {
        text = value
    }

    fun getErrorTitle(): String = binding.errorText.text.toString()

    fun setErrorVisibility(value: Boolean) = with(binding.errorText) {
        visibility = if (value) VISIBLE else GONE
    }

    fun getErrorVisibility(): Boolean = binding.errorText.visibility == VISIBLE

    fun setLongShortSectionVisibility(value: Boolean) = with(binding.longShortContainer) {
        visibility = if (value) VISIBLE else GONE
    }

    fun getLongShortSectionVisibility(): Boolean = binding.longShortContainer.visibility == VISIBLE

    fun setLongShortAreaCollapsible(value: Boolean) {
        longShortAreaCollapsible = value
    }

    fun getLongValue(): String = binding.longValue.text.toString()

    fun getShortValue(): String = binding.shortValue.text.toString()

    /**
     * Showing the chevron also installs the click handler that flips expanded and reports the new
     * state; each call with true replaces the previous handler.
     */
    fun setChevronVisibility(value: Boolean) {
        binding.titleView.chevronVisibility = value
        if (value) with(binding.mainContainer) {
            setOnClickListener {
                setExpanded(!expanded)
                expandableStateListener?.onExpandedChanged(expanded)
            }
        }
    }

    fun getChevronVisibility(): Boolean = binding.titleView.chevronVisibility

    fun setExpandableStateListener(listener: ExpandableStateListener?) {
        expandableStateListener = listener
        listenerAttached = true
    }

    /**
     * The qualified assignment updates this view's own flag, while the bare expanded inside with
     * is resolved against the title view receiver first.
     */
    fun setExpanded(isExpanded: Boolean) = with(binding.titleView) {
        this@AssetGroupHeaderBase.expanded = isExpanded
        expanded = isExpanded
    }

    fun getClickableContainer(): View = binding.mainContainer

    override fun onDetachedFromWindow() {
        if (listenerAttached) {
            expandableStateListener = null
        }
        super.onDetachedFromWindow()
    }

    fun interface ExpandableStateListener {
        fun onExpandedChanged(expanded: Boolean)
    }

    private inner class HeaderAccessibilityDelegate : AccessibilityDelegateCompat() {

        /**
         * Runs each time node info is requested, so the description reflects the current expanded
         * state and child descriptions.
         */
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val expandedDescription = if (expanded) {
                context.getString(R.string.portfolio_cell_expanded_content_description)
            } else {
                context.getString(R.string.portfolio_cell_collapsed_content_description)
            }
            // The expanded or collapsed state description is set only while the chevron is
            // visible.
            if (getChevronVisibility()) info.stateDescription = expandedDescription
            info.isClickable = true
            info.className = Button::class.java.canonicalName
            // The main format string receives the title, subtitle, value and profit descriptions
            // in that order.
            val spannableString = StringBuilder(context.getString(
                R.string.portfolio_cell_header_description_main,
                binding.titleView.titleContentDescription,
                binding.subtitle.contentDescription,
                binding.value.contentDescription,
                binding.pnl.contentDescription
            ))
            // Long and short details are added only when the header is expanded and the area was
            // marked collapsible; for example, an account header passes false and never gets them.
            if (expanded && longShortAreaCollapsible) {
                spannableString
                    .append(context.getString(
                        R.string.portfolio_cell_header_description_detail,
                        binding.longSubtitle.contentDescription,
                        binding.longValue.contentDescription,
                        binding.shortSubtitle.contentDescription,
                        binding.shortValue.contentDescription
                    ))
            }
            info.contentDescription = spannableString.toString()
        }
    }
}

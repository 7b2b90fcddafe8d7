/*
 * Builds a clickable one-row field with an optional icon, a title and a divider, configured from
 * XML attributes in the init block. setFieldStyle picks a text appearance and an icon tint
 * attribute and stores both in textStyleRes and iconColorAttr. setEnabled switches to secondary
 * styling when disabled and restores those stored values when re-enabled. A custom accessibility
 * delegate reports the row as a button and joins the icon's description and the title into one
 * spoken description.
 */
package ru.pellalor.nova.components.readonly

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import ui.color.ColorFilterFactory
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import ru.melrano.investor.R
import ui.common.ViewResourcesKt

class DesignButtonHintField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    private val titleView: TextView
    private val iconView: ImageView
    private val dividerView: ImageView

    /**
     * Icon tint attribute chosen by setFieldStyle and reapplied by setEnabled(true); stays 0 until
     * a style from 0 to 2 is set.
     */
    private var iconColorAttr: Int = 0
    /**
     * Title text appearance chosen by setFieldStyle and reapplied by setEnabled(true).
     */
    private var textStyleRes: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.ds_button_hint_field_internal, this, true)
        // Starting height only; setFieldSize below replaces it for sizes 0 and 1, so it stays in
        // effect only for other size values.
        minHeight = context.resources.getDimension(R.dimen.ds_field_height_l).toInt()
        titleView = findViewById(R.id.dbhf_title)!!
        iconView = findViewById(R.id.dbhf_icon)!!
        dividerView = findViewById(R.id.dbhf_divider_view)!!

        // Widget_DS_Field supplies the values for attributes the XML leaves out.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.DesignButtonHintField,
            0,
            R.style.Widget_DS_Field
        ).apply {
            try {
                // Indexes must match the order of the DesignButtonHintField styleable. Defaults are
                // divider 0 (VISIBLE), size 0 and style 0.
                titleText = getString(5)
                // Goes through the icon setter, so a missing drawable hides the icon view.
                icon = getDrawable(0)
                setDividerVisibility(getInt(3, 0))
                setFieldSize(getInt(1, 0))
                setFieldStyle(getInt(2, 0))
                setIconContentDescription(getString(4))
            } finally {
                recycle()
            }
        }

        val typedValue = TypedValue()
        // Resolves the theme's selectable background to a resource id so the row shows press
        // feedback like other clickable views.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        setBackgroundResource(typedValue.resourceId)
        isClickable = true
        isFocusable = true

        // The delegate reads the child views each time node info is built, so later text and icon
        // changes are reflected.
        ViewCompat.setAccessibilityDelegate(this, getDelegate())
    }

    /**
     * Has no backing field, so the init block can use it before this declaration; it reads and
     * writes titleView directly.
     */
    var titleText: CharSequence?
        get() = titleView.text
        set(value) = titleView.setText(value)

    var icon: Drawable?
        get() = iconView.drawable
        set(value) {
            // A null drawable hides the icon view so the title can take its space; a non-null one
            // shows it again.
            if (value == null) {
                iconView.visibility = View.GONE
            } else {
                iconView.visibility = View.VISIBLE
                iconView.setImageDrawable(value)
            }
        }

    fun setTitleText(@StringRes resId: Int) {
        titleView.setText(resId)
    }

    fun setIcon(@DrawableRes resId: Int) {
        // Goes through the icon property, so the view's visibility follows the resolved drawable.
        icon = ViewResourcesKt.getDrawableSafe(context, resId)
    }

    fun setDividerVisibility(visibility: Int) {
        dividerView.visibility = visibility
    }

    /**
     * Disabling forces the secondary text and icon look; enabling restores whatever setFieldStyle
     * stored last.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            titleView.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
            iconView.setColorFilter(ColorFilterFactory.fromAttr(R.attr.ds_iconSecondary, context))
        } else {
            titleView.setTextAppearance(textStyleRes)
            iconView.setColorFilter(ColorFilterFactory.fromAttr(iconColorAttr, context))
        }
    }

    /**
     * 0 selects the small height and 1 the extra-small one; any other value keeps the current
     * minHeight.
     */
    fun setFieldSize(size: Int) {
        when (size) {
            0 -> minHeight = resources.getDimension(R.dimen.ds_field_height_s).toInt()
            1 -> minHeight = resources.getDimension(R.dimen.ds_field_height_xs).toInt()
        }
    }

    /**
     * 0 gives brand text and a brand icon, 1 gives default body text with a brand icon, and 2
     * gives warning text and a warning icon; other values keep the previous look. The tint and
     * appearance are applied at once, even while the view is disabled.
     */
    fun setFieldStyle(style: Int) {
        when (style) {
            0 -> {
                iconView.setColorFilter(ColorFilterFactory.fromAttr(R.attr.ds_iconBrand, context))
                iconColorAttr = R.attr.ds_iconBrand
                titleView.setTextAppearance(R.style.TextAppearance_DS_Body1_Brand)
                textStyleRes = R.style.TextAppearance_DS_Body1_Brand
            }
            1 -> {
                iconView.setColorFilter(ColorFilterFactory.fromAttr(R.attr.ds_iconBrand, context))
                iconColorAttr = R.attr.ds_iconBrand
                titleView.setTextAppearance(R.style.TextAppearance_DS_Body1)
                textStyleRes = R.style.TextAppearance_DS_Body1
            }
            2 -> {
                iconView.setColorFilter(ColorFilterFactory.fromAttr(R.attr.ds_iconWarning, context))
                iconColorAttr = R.attr.ds_iconWarning
                titleView.setTextAppearance(R.style.TextAppearance_DS_Body1_Warning)
                textStyleRes = R.style.TextAppearance_DS_Body1_Warning
            }
        }
    }

    // A described icon is read as part of the field's own description, so the icon itself is skipped
    fun setIconContentDescription(contentDescription: CharSequence?) {
        // Whitespace-only text counts as missing, the same as null.
        if (!contentDescription.isNullOrBlank()) {
            iconView.contentDescription = contentDescription
            iconView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            iconView.contentDescription = null
            iconView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    fun setTitleContentDescription(titleContentDescription: CharSequence?) {
        titleView.contentDescription = titleContentDescription
    }

    /**
     * Builds the spoken description as icon description, separator, then title. For example, icon
     * "Info" and title text "Details" give "Info", the separator string, then "Details".
     */
    private fun getDelegate() = object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setRoleDescription(resources.getString(R.string.ds_talkback_button))
            val contentDescription = StringBuilder()
            // The icon part is added only when the icon is shown and has a non-blank description;
            // otherwise only the title is read.
            if (iconView.visibility == View.VISIBLE) {
                if (!iconView.contentDescription.isNullOrBlank()) {
                    contentDescription.append(iconView.contentDescription)
                        .append(resources.getString(R.string.ds_talkback_separator))
                }
            }
            // A non-blank title content description replaces the visible title text.
            if (!titleView.contentDescription.isNullOrBlank()) {
                contentDescription.append(titleView.contentDescription)
            } else {
                contentDescription.append(titleView.text)
            }
            info.setContentDescription(contentDescription)
        }
    }
}

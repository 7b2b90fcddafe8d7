/*
 * Builds a secondary field with a title and a close icon from an internal layout. Init reads the
 * title and the close icon's description from ViewModelScopes.SECONDARY_FIELD_ATTRS. It then
 * installs AccessibilityInfo, with no description, no icon and only the title view, as the
 * accessibility delegate. The field's own click listener updates that helper's click description.
 * The close icon takes a separate listener through setOnCloseIconClickListener.
 */
package ru.pellalor.nova.components.cell.product

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes

import app.ui.segment.AccessibilityInfo

import androidx.core.view.ViewCompat

import styleable.ViewModelScopes

import ru.melrano.investor.R

/**
 * Вспомогательная ячейка
 */
class DesignInfoSecondaryField(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val titleView: TextView
    private val closeIconView: ImageView

    val title: CharSequence?
        get() = titleView.text

    private val accessibilityHelper: AccessibilityInfo

    init {
        View.inflate(context, R.layout.ds_info_secondary_field_internal, this)
        minimumHeight = context.resources.getDimension(R.dimen.ds_field_height_xm).toInt()
        // находим все вьюхи
        titleView = findViewById(R.id.disf_title_view)!!
        // Both lookups use `!!`, so a layout missing either id fails here with a
        // NullPointerException.
        closeIconView = findViewById(R.id.disf_close_icon_view)!!

        accessibilityHelper = AccessibilityInfo(
            talkbackDescription = null, iconView = null, textViews = listOf(titleView)
        )

        // получаем заданные аттрибуты
        val defStyleRes = 0
        val typedArray =
            context.obtainStyledAttributes(attrs, ViewModelScopes.SECONDARY_FIELD_ATTRS, 0, defStyleRes)
        // Index 1 holds the title and index 0 the close icon's description. A null or blank
        // description is skipped, so the layout's own value stays on the icon.
        try {
            typedArray.run {
                setTitleText(getString(1))
                if (!getString(0).isNullOrBlank()) {
                    setCloseIconContentDescription(
                        getString(0)
                    )
                }
            }
        } finally {
            // The array is recycled even if a setter throws, and it must not be read afterwards.
            typedArray.recycle()
        }

        ViewCompat.setAccessibilityDelegate(
            this,
            accessibilityHelper
        )

    }

    fun setTitleText(text: CharSequence?) {
        titleView.text = text
    }

    fun setTitleText(@StringRes textRes: Int) {
        titleView.setText(textRes)
    }

    fun setTitleContentDescription(titleContentDescription: CharSequence?) {
        titleView.contentDescription = titleContentDescription
    }

    fun setCloseIconContentDescription(iconContentDescription: CharSequence?) {
        closeIconView.contentDescription = iconContentDescription
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        // A non-null listener sets the helper's click description to the ds_talkback_button
        // string. A null listener clears it to an empty string.
        accessibilityHelper.onFieldClickDescription = onClickListener?.run {
            resources.getString(R.string.ds_talkback_button)
        } ?: ""
    }

    fun setOnCloseIconClickListener(onClickListener: OnClickListener?) {
        // The listener is attached to the icon view itself, separate from the field's click
        // listener and its accessibility description.
        closeIconView.setOnClickListener(onClickListener)
    }

    fun setTitleMaxLines(maxLines: Int){
        var tml = maxLines
        // Multiplies the limit by font-scale band (×1 below 1.2, up to ×5 from 1.8). For example,
        // 1 line at scale 1.25 becomes 2. Integer.MAX_VALUE is left as is so the product cannot
        // overflow.
        if(maxLines != Integer.MAX_VALUE){
            val fontScale = context.resources.configuration.fontScale
            tml = when {
                fontScale < 1.2f -> tml
                fontScale < 1.4f -> tml * 2
                fontScale < 1.6f -> tml * 3
                fontScale < 1.8f -> tml * 4
                else -> tml * 5
            }
        }

        titleView.maxLines = tml
    }
}

/*
 * Builds a field that shows a title, an optional subtitle and an icon from an internal layout. XML
 * attributes fill it first, and the public setters can change it later. Construction reads the
 * styled attributes, hides a blank subtitle, sets up an endless rotation animation and installs
 * AccessibilityInfo as the accessibility delegate. That helper is handed the icon view and both
 * text views. Setting a click listener also updates the helper's click description, and the
 * max-line setters scale line counts by the system font scale.
 */
package ru.pellalor.nova.components.cell.product

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import app.ui.segment.AccessibilityInfo

import androidx.core.view.ViewCompat

import ui.common.ThemeAttrs
import ui.common.ViewResourcesKt.getDrawableSafe

import ui.color.ColorFilterFactory

import ru.melrano.investor.R

/**
 * Ячейка информации о показателе
 */
class DesignInfoField(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val titleView: TextView
    private val subtitleView: TextView
    private val iconView: ImageView

    /**
     * These read-through accessors return what the child views hold right now, so they reflect
     * every setter call made since.
     */
    val icon: Drawable?
        get() = iconView.drawable

    val subtitle: CharSequence?
        get() = subtitleView.text

    val title: CharSequence?
        get() = titleView.text

    private var _rotateAnimation: RotateAnimation? = null

    private val accessibilityHelper: AccessibilityInfo

    init {
        View.inflate(context, R.layout.ds_info_field_internal, this)
        isFocusable = true
        minimumHeight = context.resources.getDimension(R.dimen.ds_field_height_l).toInt()

        // находим все вьюхи
        titleView = findViewById(R.id.dif_title_view)!!
        subtitleView = findViewById(R.id.dif_subtitle_view)!!
        iconView = findViewById(R.id.dif_icon_view)!!

        // The helper starts with an empty description and references the same views the setters
        // change.
        accessibilityHelper = AccessibilityInfo("", iconView, listOf(titleView, subtitleView))

        // получаем заданные аттрибуты
        val defStyleRes = 0
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.DesignInfoField, 0, defStyleRes
        )
        // Styleable indices used here: 4 is the title, 3 the subtitle, 0 the icon drawable, 2 the
        // icon description and 1 the icon color. The theme's ds_iconSecondary color is the
        // fallback when index 1 is not set.
        try {
            // задаём дефолтное значение для цвета иконки, оно будет перезаписано в случае,
            // когда в аттрибутах явно задан цвет иконки
            val color: Int = ThemeAttrs.resolveColor(R.attr.ds_iconSecondary, context)

            setTitleText(typedArray.getString(4))
            setSubtitleText(typedArray.getString(3))
            setIcon(typedArray.getDrawable(0))
            setIconContentDescription(typedArray.getString(2))
            setIconImageColor(typedArray.getColor(1, color))
        } finally {
            // Recycling in finally returns the array even if a setter throws. The array must not
            // be read after this point.
            typedArray.recycle()
        }
        // This check runs only once, here. A subtitle set later through setSubtitleText stays
        // hidden until setSubtitleVisibility is called.
        if (subtitle.isNullOrBlank()) {
            setSubtitleVisibility(View.GONE)
        }
        // Turns from 0° to -360° (one counterclockwise turn) about the view's centre, since both
        // pivots are 0.5 of its own size.
        _rotateAnimation = RotateAnimation(
            0f,
            -360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // Each cycle starts again from 0°, lasts 1000 ms, repeats forever and runs at constant
        // speed.
        _rotateAnimation?.repeatMode = Animation.RESTART
        _rotateAnimation?.duration = 1000L
        _rotateAnimation?.repeatCount = Animation.INFINITE
        _rotateAnimation?.interpolator = LinearInterpolator()

        ViewCompat.setAccessibilityDelegate(
            this,
            accessibilityHelper
        )

        // Scales the layout's subtitle line limit by font-scale bands: unchanged below 1.2, then
        // ×2, ×3, ×4, and ×5 from 1.8 upward. For example, 2 lines at scale 1.5 become 6.
        // Integer.MAX_VALUE (no limit) is skipped because multiplying it would overflow to a
        // negative count.
        var subtitleMaxLines = subtitleView.maxLines
        if(subtitleMaxLines != Integer.MAX_VALUE){
            val fontScale = context.resources.configuration.fontScale
            subtitleMaxLines = when {
                fontScale < 1.2f -> subtitleMaxLines
                fontScale < 1.4f -> subtitleMaxLines * 2
                fontScale < 1.6f -> subtitleMaxLines * 3
                fontScale < 1.8f -> subtitleMaxLines * 4
                else -> subtitleMaxLines * 5
            }
        }
        subtitleView.maxLines = subtitleMaxLines

    }

    fun setIcon(drawable: Drawable?) {
        iconView.setImageDrawable(drawable)
    }

    fun setIconTintImageColor(tintColor: Int) {
        // Zero falls back to R.attr.ds_iconSecondary. The chosen value then goes to
        // ColorFilterFactory.fromAttr along with the context to build the filter.
        val extractedTintColor = if (tintColor == 0) {
            R.attr.ds_iconSecondary
        } else {
            tintColor
        }

        val currentColorFilter: ColorFilter = ColorFilterFactory.fromAttr(
            extractedTintColor,
            context
        )
        iconView.colorFilter = currentColorFilter
    }

    fun setIconTintImageColor(colorFilter: ColorFilter?) {
        // Replaces the icon's filter directly. Passing null removes any tint.
        iconView.colorFilter = colorFilter
    }

    private fun setIconImageColor(tintColor: Int) {
        // SRC_IN paints the icon's shape entirely in tintColor, keeping only the drawable's alpha.
        iconView.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
    }

    fun setIconContentDescription(iconContentDescription: CharSequence?) {
        iconView.contentDescription = iconContentDescription
        // A null or blank description hides the icon from accessibility services. Otherwise the
        // icon is marked important so it gets announced.
        if (iconContentDescription.isNullOrBlank()) {
            iconView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            iconView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    fun setTitleContentDescription(titleContentDescription: CharSequence?) {
        titleView.contentDescription = titleContentDescription
    }

    fun setSubtitleContentDescription(subtitleContentDescription: CharSequence?) {
        subtitleView.contentDescription = subtitleContentDescription
    }

    fun setSubtitleText(text: CharSequence?) {
        subtitleView.text = text
    }

    fun setTitleText(text: CharSequence?) {
        titleView.text = text
    }

    fun setSubtitleText(@StringRes textRes: Int) {
        subtitleView.setText(textRes)
    }

    fun setTitleText(@StringRes textRes: Int) {
        titleView.setText(textRes)
    }

    fun setSubtitleVisibility(visibility: Int) {
        subtitleView.visibility = visibility
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        // A non-null listener sets the helper's click description to the ds_talkback_button
        // string. A null listener resets it to an empty string.
        accessibilityHelper.onFieldClickDescription = onClickListener?.run {
            resources.getString(R.string.ds_talkback_button)
        } ?: ""
    }

    fun setIcon(@DrawableRes drawableRes: Int) {
        // Resource id 0 is ignored, which leaves the current drawable in place.
        if (drawableRes != 0) {
            setIcon(getDrawableSafe(context, drawableRes))
        }
    }

    /**
     * Uses the same font-scale bands as the subtitle in init. For example, 3 lines at scale 1.9
     * become 15, while Integer.MAX_VALUE passes through unchanged to avoid overflow.
     */
    fun setTitleMaxLines(maxLines: Int){
        var tml = maxLines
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

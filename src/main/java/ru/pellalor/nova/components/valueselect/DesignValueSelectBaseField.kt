/*
 * Renders a selectable field made of a label, title, optional subtitle, icon, chevron and divider,
 * all inflated from one layout. It keeps their styles, margins, enablement and accessibility text
 * in line with a set of boolean flags. Each public setter stores its flag and then reruns shared
 * update helpers, which read those flags and the subtitle's current visibility. State changes go
 * through setFieldState, which calls setError, setReadonly and setDisabled, and setError can call
 * back into setFieldState, so each path writes its field before recursing to stop the loop. XML
 * attributes are applied once in init, and an accessibility delegate builds one spoken description
 * from the visible parts.
 */
package ru.pellalor.nova.components.valueselect

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import ru.pellalor.nova.core.utils.CharSequenceProvider
import ru.melrano.investor.R
import ui.common.ContextDrawableProvider
import ui.common.ContextProvider
import ui.common.dpToPx
import ui.common.ViewResourcesKt
import themeutils.resolveColor

/**
 * Кастомная вью, которая используется как составная часть ядра дизайн системы.
 *
 * [DesignValueSelectBaseField] может работать с состояниями
 * [ValueSelectFieldState.DEFAULT],
 * [ValueSelectFieldState.ERROR],
 * [ValueSelectFieldState.READONLY],
 * [ValueSelectFieldState.DISABLE]
 *
 * Управляется с помощью соответствующих методов [setFilled], [setError], [setReadonly], [setDisabled]
 * **/
open class DesignValueSelectBaseField(context: Context, attrs: AttributeSet?, defStyle: Int) :
    ConstraintLayout(context, attrs, defStyle) {

    /**
     * Child views are looked up once in init; the `!!` calls throw if the inflated layout lacks
     * any of these ids.
     */
    private val root: ConstraintLayout
    private val backgroundView: View
    private val iconImageView: ImageView
    private val chevronImageView: ImageView
    private val labelTextView: TextView
    private val titleTextView: TextView
    private val subtitleTextView: TextView
    private val dividerView: View
    /**
     * These flags are read by the update helpers and the accessibility delegate; iconVisible and
     * subtitleVisible only take effect together with a drawable or non-empty text.
     */
    private var error: Boolean = false
    private var readonly: Boolean = false
    private var filled: Boolean = false
    private var iconVisible: Boolean = false
    private var subtitleVisible: Boolean = false
    private var disabled: Boolean = false

    /**
     * Holds the last state passed to setFieldState; direct calls to setReadonly or setDisabled do
     * not change it, so it can be DEFAULT while readonly is true.
     */
    private var fieldState: ValueSelectFieldState = ValueSelectFieldState.DEFAULT

    /**
     * Defaults to true, so readonly mode shows the divider unless setReadonlyDividerVisible(false)
     * is called.
     */
    private var readonlyDividerVisible = true

    /**
     * Only true has an effect; false does nothing, which lets setFieldState call setDefault(false)
     * without recursing.
     */
    open fun setDefault(value: Boolean) {
        if (value) {
            setFieldState(ValueSelectFieldState.DEFAULT)
        }
    }

    /**
     * Does not go through setFieldState, so the error flag and fieldState are left as they are.
     */
    open fun setDisabled(value: Boolean) {
        disabled = value
        updateEnabledState()
        updateLabelAppearance()
        updateTitleAppearance()
    }

    /**
     * error is written before setFieldState(ERROR) runs, so the nested call sees error already
     * true and does not call setError again.
     */
    open fun setError(value: Boolean) {
        error = value
        updateLabelAppearance()
        updateTitleAppearance()
        if (value) {
            setFieldState(ValueSelectFieldState.ERROR)
            backgroundView.background = ViewResourcesKt.getDrawableSafe(context, R.drawable.ds_background_textfield_warning_gradient)
            if (filled) {
                subtitleTextView.setTextAppearance(R.style.TextAppearance_DS_Caption_Warning)
            }
        } else {
            // Clearing an error that came from the ERROR state resets the field to DEFAULT;
            // setFieldState(DEFAULT) calls setError(false) again, but fieldState is already
            // DEFAULT by then, so the recursion stops after one level.
            if (fieldState == ValueSelectFieldState.ERROR)
                setDefault(true)
            // Readonly fields keep a null background, so the default drawable is restored only
            // when the field is not readonly.
            if (!readonly) {
                backgroundView.background = ViewResourcesKt.getDrawableSafe(context, R.drawable.ds_background_textfield)
            }
            subtitleTextView.setTextAppearance(R.style.TextAppearance_DS_Caption_Secondary)
        }
    }

    /**
     * A filled field shows the label above the title and uses the title's regular style; the icon
     * needs filled, iconVisible and a drawable all at once.
     */
    open fun setFilled(value: Boolean) {
        filled = value
        labelTextView.visibility = if (value) View.VISIBLE else View.GONE
        updateLabelAppearance()
        updateTitleAppearance()
        iconImageView.visibility = if (value && iconVisible && getIconDrawable() != null) View.VISIBLE else View.GONE
        if (value && error) {
            subtitleTextView.setTextAppearance(R.style.TextAppearance_DS_Caption_Warning)
        }
    }

    /**
     * A blank or null description hides the icon from accessibility; a non-null description is
     * instead included in the delegate's combined text.
     */
    fun setIconContentDescription(value: ContextProvider<CharSequence>?) {
        iconImageView.contentDescription = value?.provide(context)
        if (value?.provide(context)?.isNotBlank() == true) {
            iconImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            iconImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * Visibility uses the same three conditions as setFilled and setIconVisible; a null provider
     * clears the image and hides the icon.
     */
    fun setIconDrawable(value: ContextProvider<Drawable>?) {
        iconImageView.setImageDrawable(value?.provide(context))
        iconImageView.visibility = if (filled && iconVisible && value != null) View.VISIBLE
        else View.GONE
    }

    fun setIconImageColor(tintColor: Int) {
        iconImageView.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * A colorAttr of 0 falls back to ds_iconSecondary; either attribute is resolved against the
     * current theme.
     */
    fun setIconTintImageColorByAttr(colorAttr: Int) {
        val resolvedColor = when {
            colorAttr != 0 -> colorAttr.resolveColor(context)
            else ->
                R.attr.ds_iconSecondary.resolveColor(context)
        }
        val tintColor = PorterDuffColorFilter(resolvedColor, PorterDuff.Mode.SRC_IN)
        iconImageView.setColorFilter(tintColor)
    }

    /**
     * init never sets iconVisible from XML, so the icon stays hidden until this is called with
     * true.
     */
    fun setIconVisible(value: Boolean) {
        iconVisible = value
        iconImageView.visibility = if (value && filled && getIconDrawable() != null) View.VISIBLE else View.GONE
    }

    /**
     * While the field is not filled, the label text is also copied into the title, which then
     * serves as a placeholder styled by updateTitleAppearance.
     */
    fun setLabelText(value: ContextProvider<CharSequence>?) {
        labelTextView.text = value?.provide(context)
        if (!filled)
            titleTextView.text = value?.provide(context)
    }

    /**
     * The listener goes on the background view, not this layout; updateEnabledState disables that
     * view when readonly or disabled, and Android does not deliver clicks to a disabled view.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        backgroundView.setOnClickListener(listener)
    }

    /**
     * Also re-anchors the icon and changes margins, then calls requestLayout so the changed
     * LayoutParams take effect.
     */
    open fun setReadonly(value: Boolean) {
        readonly = value
        updateEnabledState()
        updateBackgroundMargins()
        updateSubtitleMargins()
        dividerView.visibility = if (value && readonlyDividerVisible) View.VISIBLE else View.GONE
        // The title gets this bottom margin only outside readonly; the readonly branch sets it to
        // 0.
        val titleBottomMargin = resources.getDimension(R.dimen.ds_margin_xsmall).toInt()
        if (value) {
            backgroundView.background = null
            // Привязываем иконку к корневому контейнеру
            (iconImageView.layoutParams as LayoutParams).apply {
                bottomToBottom = root.id
                topToTop = root.id
            }
            (titleTextView.layoutParams as LayoutParams).apply {
                setMargins(leftMargin, topMargin, rightMargin, 0)
            }
        } else {
            // Привязываем иконку к фону поля
            (iconImageView.layoutParams as LayoutParams).apply {
                bottomToBottom = backgroundView.id
                topToTop = backgroundView.id
            }
            // An active error keeps its warning gradient instead of the default drawable.
            if (!error)
                backgroundView.background = ViewResourcesKt.getDrawableSafe(context, R.drawable.ds_background_textfield)
            (titleTextView.layoutParams as LayoutParams).apply {
                setMargins(leftMargin, topMargin, rightMargin, titleBottomMargin)
            }
        }
        requestLayout()
    }

    open fun setReadonlyDividerVisible(value: Boolean) {
        readonlyDividerVisible = value
        dividerView.visibility = if (value && readonly) View.VISIBLE else View.GONE
    }

    fun setSubtitleMaxLines(value: Int) {
        subtitleTextView.maxLines = value
    }

    /**
     * Visibility is set before the margin helpers run, because updateBackgroundMargins picks the
     * bottom margin from the subtitle's current visibility.
     */
    fun setSubtitleText(value: ContextProvider<CharSequence>?) {
        subtitleTextView.apply {
            text = value?.provide(context)
            visibility = if (subtitleVisible && value != null) View.VISIBLE else View.GONE
        }
        updateBackgroundMargins()
        updateSubtitleMargins()
    }

    fun setSubtitleVisible(value: Boolean) {
        subtitleVisible = value
        // getSubtitleText returns null for empty text, so an empty subtitle stays GONE even when
        // visibility is requested.
        subtitleTextView.visibility = if (value && getSubtitleText() != null) View.VISIBLE else View.GONE
        updateBackgroundMargins()
        updateSubtitleMargins()
    }

    fun setTitleMaxLines(value: Int) {
        titleTextView.maxLines = value
    }

    fun setTitleText(value: ContextProvider<CharSequence>?) {
        titleTextView.text = value?.provide(context)
    }

    /**
     * Each getter builds a provider from what the view currently holds; empty text gives null
     * rather than an empty provider.
     */
    fun getIconContentDescription(): ContextProvider<CharSequence>? {
        return iconImageView.contentDescription?.takeIf { it.isNotEmpty() }?.let { CharSequenceProvider(it) }
    }

    fun getIconDrawable(): ContextProvider<Drawable>? {
        return iconImageView.drawable?.let { ContextDrawableProvider(it) }
    }

    fun getLabelText(): ContextProvider<CharSequence>? {
        return labelTextView.text?.takeIf { it.isNotEmpty() }?.let { CharSequenceProvider(it) }
    }

    fun getSubtitleMaxLines(): Int {
        return subtitleTextView.maxLines
    }

    fun getSubtitleText(): ContextProvider<CharSequence>? {
        return subtitleTextView.text?.takeIf { it.isNotEmpty() }?.let { CharSequenceProvider(it) }
    }

    fun getTitleMaxLines(): Int {
        return titleTextView.maxLines
    }

    fun getTitleText(): ContextProvider<CharSequence>? {
        return titleTextView.text?.takeIf { it.isNotEmpty() }?.let { CharSequenceProvider(it) }
    }

    /**
     * Call order matters. For READONLY, setError(false) may first restore the default background,
     * and setReadonly(true) then clears it to null. The trace is: fieldState=READONLY,
     * setDefault(false) does nothing, then setError(false), setReadonly(true) and
     * setDisabled(false).
     */
    private fun setFieldState(value: ValueSelectFieldState) {
        fieldState = value
        if (value != ValueSelectFieldState.DEFAULT) {
            setDefault(false)
        }
        // For ERROR with error already true, nothing is called here, which ends the setError →
        // setFieldState → setError cycle.
        if (value != ValueSelectFieldState.ERROR) {
            setError(false)
        } else if (!error) {
            setError(true)
        }
        // Every state writes both flags, so switching state clears readonly and disabled unless
        // the new state is one of them.
        setReadonly(value == ValueSelectFieldState.READONLY)
        setDisabled(value == ValueSelectFieldState.DISABLE)
    }

    /**
     * A filled title shows the value in Body1, or in the secondary style when disabled; an
     * unfilled title holds the placeholder and turns to the warning style on error.
     */
    fun updateTitleAppearance() {
        if (filled) {
            if (disabled) titleTextView.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
            else titleTextView.setTextAppearance(R.style.TextAppearance_DS_Body1)
        } else {
            if (error) titleTextView.setTextAppearance(R.style.TextAppearance_DS_Body1_Warning)
            else titleTextView.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
        }
    }

    /**
     * Readonly uses ds_margin_medium on the left, right and bottom; otherwise the sides get
     * ds_margin_large and the bottom ds_margin_small. The top margin is always kept.
     */
    fun updateSubtitleMargins() {
        val horizontalMargin = resources.getDimension(R.dimen.ds_margin_medium).toInt()
        val extendedHorizontalMargin = resources.getDimension(R.dimen.ds_margin_large).toInt()
        if (readonly) {
            (subtitleTextView.layoutParams as LayoutParams)
                .apply { setMargins(horizontalMargin, topMargin, horizontalMargin, horizontalMargin) }
        } else {
            val verticalMargin = resources.getDimension(R.dimen.ds_margin_small).toInt()
            (subtitleTextView.layoutParams as LayoutParams)
                .apply { setMargins(extendedHorizontalMargin, topMargin, extendedHorizontalMargin, verticalMargin) }
        }
        requestLayout()
    }

    fun updateLabelAppearance() {
        if (error) {
            labelTextView.setTextAppearance(R.style.TextAppearance_DS_Caption_Warning)
        } else {
            labelTextView.setTextAppearance(R.style.TextAppearance_DS_Caption_Secondary)
        }
    }

    /**
     * The field is enabled only when it is neither readonly nor disabled; the chevron is hidden
     * whenever it is not enabled.
     */
    fun updateEnabledState() {
        val enabled = !readonly && !disabled
        // super.setEnabled is called directly, so an override of setEnabled in a subclass is not
        // run here.
        super.setEnabled(enabled)
        backgroundView.isEnabled = enabled
        chevronImageView.visibility = if (!enabled) View.GONE else View.VISIBLE
    }

    /**
     * In readonly mode the background has zero side margins, and its bottom margin is 5 dp with a
     * visible subtitle, else ds_margin_medium. Otherwise the sides get ds_margin_medium and the
     * top ds_margin_xsmall, and the bottom gets ds_margin_xxsmall with a visible subtitle, else
     * ds_margin_xsmall.
     */
    fun updateBackgroundMargins() {
        val horizontalMargin = resources.getDimension(R.dimen.ds_margin_xsmall).toInt()
        val extendedHorizontalMargin = resources.getDimension(R.dimen.ds_margin_medium).toInt()
        if (readonly) {
            (backgroundView.layoutParams as LayoutParams).apply {
                setMargins(
                    0,
                    topMargin,
                    0,
                    if (subtitleTextView.visibility == View.VISIBLE) 5.dpToPx(context) else extendedHorizontalMargin
                )
            }
        } else {
            (backgroundView.layoutParams as LayoutParams)
                .apply {
                    setMargins(
                        extendedHorizontalMargin,
                        horizontalMargin,
                        extendedHorizontalMargin,
                        if (subtitleTextView.visibility == View.VISIBLE) resources.getDimension(R.dimen.ds_margin_xxsmall).toInt() else horizontalMargin
                    )
                }
        }
        requestLayout()
    }


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Inflates into this layout itself, so findViewById below finds the children.
        inflate(context, R.layout.ds_value_select_base, this)
        root = findViewById<ConstraintLayout>(R.id.dvsb_root)!!
        backgroundView = findViewById<View>(R.id.dvsb_background_view)!!
        iconImageView = findViewById<ImageView>(R.id.dvsb_image_view)!!
        chevronImageView = findViewById<ImageView>(R.id.dvsb_chevron_image_view)!!
        labelTextView = findViewById<TextView>(R.id.dvsb_label_text_view)!!
        titleTextView = findViewById<TextView>(R.id.dvsb_title_text_view)!!
        subtitleTextView = findViewById<TextView>(R.id.dvsb_subtitle_text_view)!!
        dividerView = findViewById<View>(R.id.dvsb_divider)!!
        context.obtainStyledAttributes(attrs, R.styleable.DesignValueSelectBaseField, defStyle, 0)
            .apply {
                // The state code is matched against ValueSelectFieldState.code, and 0 or an
                // unknown code gives DEFAULT. It is applied first so the later setters see
                // readonly and error already set.
                val stateCode: Int = getInt(8, 0)
                setFieldState(ValueSelectFieldState.values().find { it.code == stateCode } ?: ValueSelectFieldState.DEFAULT)
                // The label is set while filled is still false, so its text is copied into the
                // title; setTitleText then replaces the title with the title attribute's value, or
                // with null if that attribute is absent.
                setLabelText(getText(3)?.let { CharSequenceProvider(it) })
                setTitleText(getText(7)?.let { CharSequenceProvider(it) })
                setSubtitleText(getText(5)?.let { CharSequenceProvider(it) })
                setSubtitleMaxLines(getInt(4, Int.MAX_VALUE))
                setSubtitleVisible(getInt(6, View.GONE) == View.VISIBLE)
                // The drawable is set before setFilled, so setFilled's getIconDrawable check can
                // see it.
                setIconDrawable(getDrawable(0)?.let { ContextDrawableProvider(it) })
                setFilled(getBoolean(2, false))
                setIconContentDescription(
                    getText(1)
                        ?.let { CharSequenceProvider(it) }
                )
            }
            .recycle()
        // The whole field is one accessibility node, whose text comes from the delegate below.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        ViewCompat.setAccessibilityDelegate(this, getDelegate())
    }

    /**
     * The description is rebuilt each time the node is initialised, so it reflects the current
     * flags and texts.
     */
    private fun getDelegate() = object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // A readonly field gets no click action and an empty class name; other fields are
            // presented as a Button.
            if (!readonly) {
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            }
            info.setClassName(if (readonly) "" else Button::class.java.name)
            val text = StringBuilder()
            val elements = ArrayList<TextView>().apply {
                add(labelTextView)
                add(titleTextView)
                add(subtitleTextView)
            }
            if (error) {
                text.append(
                    "${resources.getText(R.string.ds_talkback_input_field_error)}" +
                            "${resources.getText(R.string.ds_talkback_separator)}"
                )
            }
            if (iconVisible && getIconDrawable() != null && getIconContentDescription() != null) text.append(
                "${getIconContentDescription()?.provide(context)}" +
                        resources.getString(R.string.ds_talkback_separator)
            )
            // Each visible text view adds its content description if non-blank, else its text,
            // followed by a separator. For example, with error set, label "A" and title "B"
            // visible and the subtitle gone, the result is: error text, separator, A, separator,
            // B, separator.
            elements.forEach { element ->
                if (element.visibility == View.VISIBLE) text.append(
                    if (element.contentDescription.isNullOrBlank()) element.text else
                        element.contentDescription
                ).also { text.append(resources.getString(R.string.ds_talkback_separator)) }
            }
            // The disabled notice comes last, after all visible texts.
            if (disabled) text.append(
                "${resources.getText(R.string.ds_talkback_disable)}" +
                        "${resources.getText(R.string.ds_talkback_separator)}"
            )
            info.contentDescription = text
        }
    }
}

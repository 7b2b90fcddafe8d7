/*
 * Compound select field that inflates a fixed layout, holds handles to its child views and shows
 * them according to a set of Boolean flags. The text properties write to the child views and read
 * back from them, with empty text read as null. Each flag setter works out child visibility from
 * its own flag plus filled and the current text, so calling a setter again recomputes everything
 * it owns. State changes go through setFieldState, which clears the flags of the other states. The
 * init block applies styled attributes in an order the setters depend on and then installs an
 * accessibility delegate that builds one spoken description from the visible children.
 */
package ru.pellalor.nova.components.valueselect

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import ui.common.ContextDrawableProvider
import ui.common.ContextProvider
import ui.common.ThemeAttrs
import ui.common.ViewResourcesKt.dpToPx
import ui.common.ViewResourcesKt
import ru.pellalor.nova.components.valueselect.ValueSelectFieldState.DEFAULT
import ru.pellalor.nova.components.valueselect.ValueSelectFieldState.DISABLE
import ru.pellalor.nova.components.valueselect.ValueSelectFieldState.ERROR
import ru.pellalor.nova.components.valueselect.ValueSelectFieldState.READONLY
import ru.pellalor.nova.core.utils.CharSequenceProvider
import ru.melrano.investor.R
import app.ui.segment.SpanItem
import text.SpanTextBuilder

/**
 * Value been selected field
 */
public open class DesignValueSelectRichField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Layout root, used as the vertical anchor for the icon while readonly.
     */
    @JvmField
    val root: ConstraintLayout
    /**
     * Carries the click listener and the state background, so enabling, margins and drawables for
     * the tappable area are all applied to this view rather than to the host.
     */
    @JvmField
    val backgroundView: View
    @JvmField
    val iconImageView: ImageView
    @JvmField
    val labelTextView: TextView
    @JvmField
    val titleNameTextView: TextView
    @JvmField
    val valueTextView: TextView
    @JvmField
    val valueRightTextView: TextView
    @JvmField
    val titleIdTextView: TextView
    @JvmField
    val titleTypeTextView: TextView
    @JvmField
    val statusTextView: TextView
    @JvmField
    val subtitleTextView: TextView
    @JvmField
    val chevronImageView: ImageView
    @JvmField
    val dividerView: View

    /**
     * Last state passed to setFieldState; setError(false) reads it to decide whether to fall back
     * to DEFAULT.
     */
    @JvmField
    var fieldState = DEFAULT

    @JvmField
    var disabled = false

    @JvmField
    var error = false

    @JvmField
    var readonly = false

    /**
     * When false, the title, id, type, value, right value, status and icon views are all GONE no
     * matter what their own visibility flags say.
     */
    @JvmField
    var filled = false

    /**
     * The divider shows only when both this flag and readonly are true.
     */
    @JvmField
    var readonlyDividerVisible = true

    /**
     * The flags in this group record what was requested; the matching view shows only if filled is
     * also set and, for most of them, its text or drawable is non-null.
     */
    @JvmField
    var iconVisible = false

    @JvmField
    var valueVisible = false

    @JvmField
    var valueRightVisible = false

    @JvmField
    var titleIdVisible = false

    @JvmField
    var titleTypeVisible = false

    @JvmField
    var statusVisible = false

    /**
     * Subtitle visibility does not depend on filled, only on this flag and non-null subtitleText.
     */
    @JvmField
    var subtitleVisible = false


    /**
     * The getter builds a new delegate on each access; the callback reads readonly, error, filled
     * and disabled at the time the node info is requested, so it reflects the current state.
     */
    private val delegate: AccessibilityDelegateCompat
        get() = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // A click action is offered only when not readonly, matching updateEnabledState,
                // which disables the tappable background in that state.
                if (!readonly) info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                info.setClassName(
                    if (readonly) {
                        ""
                    } else {
                        Button::class.java.name
                    }
                )

                // Builds the description in a fixed order: error prefix, icon description, then
                // the visible text views in list order, then the disabled suffix, each followed by
                // the separator resource, so the text ends with a trailing separator.
                val contentDescription = buildString {
                    val views = arrayListOf(
                        labelTextView,
                        titleNameTextView,
                        titleIdTextView,
                        titleTypeTextView,
                        valueTextView,
                        valueRightTextView,
                        statusTextView,
                        subtitleTextView
                    )

                    if (error) {
                        append(resources.getText(R.string.ds_talkback_input_field_error))
                        append(resources.getText(R.string.ds_talkback_separator))
                    }

                    // The icon description is read only when the icon could actually be on screen,
                    // using the same conditions as iconDrawable and setIconVisible.
                    if (filled && iconVisible && iconDrawable != null && iconContentDescription != null) {
                        append(iconContentDescription?.provide(context))
                        append(resources.getString(R.string.ds_talkback_separator))
                    }

                    views.forEach {
                        if (it.visibility == VISIBLE) {
                            // A child's own non-blank content description wins over its text; for
                            // example a visible titleId view with text "1234" and description "one
                            // two three four" contributes the description.
                            val textToDescribe =
                                if (it.contentDescription.isNullOrBlank()) {
                                    it.text
                                } else {
                                    it.contentDescription
                                }
                            append(textToDescribe)
                            append(resources.getString(R.string.ds_talkback_separator))
                        }
                    }

                    if (disabled) {
                        append(resources.getText(R.string.ds_talkback_disable))
                        append(resources.getText(R.string.ds_talkback_separator))
                    }
                }
                info.setContentDescription(contentDescription)
            }
        }

    /**
     * The assignment comes first so that the setError(false) call below sees the new state and
     * does not call setDefault(true) back into this method; setError(true) also cannot loop, since
     * value ERROR skips setError.
     */
    private fun setFieldState(value: ValueSelectFieldState) {
        fieldState = value
        // The flags of every state other than the new one are switched off, so entering ERROR also
        // resets readonly and disabled with their layout side effects.
        if (value != DEFAULT) setDefault(false)
        if (value != ERROR) setError(false)
        if (value != READONLY) setReadonly(false)
        if (value != DISABLE) setDisabled(false)
    }

    /**
     * Readonly drops the horizontal margins and keeps the top one; the bottom margin shrinks to
     * 5dp when a subtitle is visible and is ds_margin_medium otherwise. The editable layout uses
     * medium sides, xsmall top and an xxsmall or xsmall bottom, depending on the subtitle.
     */
    fun updateBackgroundMargins() {
        val marginSmall = resources.getDimension(R.dimen.ds_margin_xsmall).toInt()
        val dimensionMargin12 = resources.getDimension(R.dimen.ds_margin_medium).toInt()
        if (readonly) {
            (backgroundView.layoutParams as LayoutParams).setMargins(
                0,
                (backgroundView.layoutParams as LayoutParams).topMargin,
                0,
                if (subtitleTextView.visibility == VISIBLE) {
                    dpToPx(5, context)
                } else {
                    dimensionMargin12
                }
            )
        } else {
            val dimensionXxsmall = resources.getDimension(R.dimen.ds_margin_xxsmall).toInt()
            (backgroundView.layoutParams as LayoutParams).setMargins(
                dimensionMargin12,
                marginSmall,
                dimensionMargin12,
                if (subtitleTextView.visibility == VISIBLE) dimensionXxsmall else marginSmall
            )
        }

        requestLayout()
    }

    /**
     * Host and background are both disabled when readonly or disabled; because clicks are routed
     * to backgroundView, a disabled background does not respond to taps.
     */
    fun updateEnabledState() {
        super.setEnabled(!readonly && !disabled)
        backgroundView.isEnabled = !readonly && !disabled
    }

    /**
     * The subtitle is inset by ds_margin_medium on each side and below while readonly, and by
     * ds_margin_large sides with a ds_margin_small bottom otherwise; the top margin is kept from
     * the layout.
     */
    fun updateSubtitleMargins() {
        val dimensionMargin12 = resources.getDimension(R.dimen.ds_margin_medium).toInt()
        val dimensionMargin16 = resources.getDimension(R.dimen.ds_margin_large).toInt()
        if (readonly) {
            (subtitleTextView.layoutParams as LayoutParams).setMargins(
                dimensionMargin12,
                (subtitleTextView.layoutParams as LayoutParams).topMargin,
                dimensionMargin12,
                dimensionMargin12
            )
        } else {
            (subtitleTextView.layoutParams as LayoutParams).setMargins(
                dimensionMargin16,
                (subtitleTextView.layoutParams as LayoutParams).topMargin,
                dimensionMargin16,
                resources.getDimension(R.dimen.ds_margin_small).toInt()
            )
        }

        requestLayout()
    }

    /**
     * The getter rebuilds a provider from the view's stored description, so an empty description
     * reads as null.
     */
    var iconContentDescription: ContextProvider<CharSequence>?
        get() = iconImageView.contentDescription
            ?.ifEmpty { null }
            ?.let { CharSequenceProvider(it) }
        set(value) {
            iconImageView.contentDescription = value?.provide(context)
            // The icon is announced separately only for a non-blank description; otherwise it is
            // hidden from accessibility services.
            if (!value?.provide(context).isNullOrBlank()) {
                iconImageView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                iconImageView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }

    // region value bindings

    var iconDrawable: ContextProvider<Drawable>?
        get() = iconImageView.drawable?.let { ContextDrawableProvider(it) }
        set(value) {
            iconImageView.setImageDrawable(value?.provide(context))
            // Uses the same visibility rule as setIconVisible and setFilled, so assigning a
            // drawable while unfilled keeps the icon GONE.
            iconImageView.visibility = if (filled && iconVisible && value != null) VISIBLE else GONE
        }

    var labelText: ContextProvider<CharSequence>?
        get() = labelTextView.text?.ifEmpty { null }?.let { CharSequenceProvider(it) }
        set(value) {
            labelTextView.text = value?.provide(context)
        }

    var statusText: ContextProvider<CharSequence>?
        get() = statusTextView.text?.ifEmpty { null }?.let { CharSequenceProvider(it) }
        set(value) {
            statusTextView.text = value?.provide(context)
        }

    var subtitleMaxLines: Int
        get() = subtitleTextView.maxLines
        set(value) {
            subtitleTextView.maxLines = value
        }

    var subtitleText: ContextProvider<CharSequence>?
        get() = subtitleTextView.text?.ifEmpty { null }?.let { CharSequenceProvider(it) }
        set(value) {
            subtitleTextView.text = value?.provide(context)
            // Both margin helpers run after the visibility change because they read the subtitle's
            // visibility.
            subtitleTextView.visibility = if (subtitleVisible && value != null) VISIBLE else GONE
            updateBackgroundMargins()
            updateSubtitleMargins()
        }

    var titleIdContentDescription: ContextProvider<CharSequence>?
        get() = titleIdTextView.contentDescription
            ?.ifEmpty { null }
            ?.let { CharSequenceProvider(it) }
        set(value) {
            titleIdTextView.contentDescription = value?.provide(context)
        }

    var titleIdText: ContextProvider<CharSequence>?
        get() = titleIdTextView.text?.ifEmpty { null }?.let { CharSequenceProvider(it) }
        set(value) {
            titleIdTextView.text = value?.provide(context)
        }

    var titleNameContentDescription: ContextProvider<CharSequence>?
        get() = titleNameTextView.contentDescription
            ?.ifEmpty { null }
            ?.let { CharSequenceProvider(it) }
        set(value) {
            titleNameTextView.contentDescription = value?.provide(context)
        }

    /**
     * Non-nullable, unlike the other text properties: the getter always wraps the current text,
     * even when it is empty.
     */
    var titleNameText: ContextProvider<CharSequence>
        get() = CharSequenceProvider(titleNameTextView.text)
        set(value) {
            titleNameTextView.text = value.provide(context)
        }

    var titleTypeContentDescription: ContextProvider<CharSequence>?
        get() = titleTypeTextView.contentDescription
            ?.ifEmpty { null }
            ?.let { CharSequenceProvider(it) }
        set(value) {
            titleTypeTextView.contentDescription = value?.provide(context)
        }

    var titleTypeText: ContextProvider<CharSequence>?
        get() = titleTypeTextView.text?.ifEmpty { null }?.let { CharSequenceProvider(it) }
        set(value) {
            titleTypeTextView.text = value?.provide(context)
        }

    var valueContentDescription: ContextProvider<CharSequence>?
        get() = valueTextView.contentDescription
            ?.ifEmpty { null }
            ?.let { CharSequenceProvider(it) }
        set(value) {
            valueTextView.contentDescription = value?.provide(context)
        }

    var valueRightContentDescription: ContextProvider<CharSequence>?
        get() = valueRightTextView.contentDescription
            ?.ifEmpty { null }
            ?.let { CharSequenceProvider(it) }
        set(value) {
            valueRightTextView.contentDescription = value?.provide(context)
        }

    var valueRightText: ContextProvider<CharSequence>?
        get() = valueRightTextView.text?.ifEmpty { null }?.let { CharSequenceProvider(it) }
        set(value) {
            valueRightTextView.text = value?.provide(context)
            // The value text feeds updateTitleNameAppearance, so changing either value text
            // restyles the title as well.
            updateValueAppearance()
            updateTitleNameAppearance()
        }

    var valueText: ContextProvider<CharSequence>?
        get() = valueTextView.text?.ifEmpty { null }?.let { CharSequenceProvider(it) }
        set(value) {
            valueTextView.text = value?.provide(context)
            updateValueAppearance()
            updateTitleNameAppearance()
        }

    // endregion

    // region Methods

    open fun setDefault(value: Boolean) {
        // Passing false does nothing; leaving DEFAULT happens only through another state setter.
        if (value) setFieldState(DEFAULT)
    }

    open fun setDisabled(value: Boolean) {
        disabled = value
        updateEnabledState()
        updateTitleNameAppearance()
        updateValueAppearance()
    }

    /**
     * The body runs with subtitleTextView as receiver, so the bare setTextAppearance calls style
     * the subtitle, and error must be qualified with the outer class because the TextView has its
     * own error property.
     */
    open fun setError(value: Boolean): Unit =
        with(subtitleTextView) {
            this@DesignValueSelectRichField.error = value
            updateLabelAppearance()
            if (value) {
                setFieldState(ERROR)
                // The warning gradient is applied even when readonly; setReadonly then keeps it,
                // because it restores the default background only when error is false.
                backgroundView.background = ViewResourcesKt.getDrawableSafe(context, R.drawable.ds_background_textfield_warning_gradient)
                if (filled) {
                    // The warning style for the subtitle is applied only while filled; setFilled
                    // applies it later if the field becomes filled while the error is still on.
                    setTextAppearance(R.style.TextAppearance_DS_Caption_Warning)
                }
            } else {
                // Falls back to DEFAULT only if ERROR was the current state, so clearing the error
                // flag during a switch to another state does not override it.
                if (fieldState == ERROR) setDefault(true)
                if (!readonly) backgroundView.background = ViewResourcesKt.getDrawableSafe(context, R.drawable.ds_background_textfield)
                setTextAppearance(R.style.TextAppearance_DS_Caption_Secondary)
            }
        }

    open fun setFilled(value: Boolean) {
        filled = value
        // The title name depends only on filled, whereas the other title and value views also need
        // their own visibility flag.
        titleNameTextView.setVisibility(if (value) VISIBLE else GONE)
        titleIdTextView.setVisibility(if (value && titleIdVisible) VISIBLE else GONE)
        titleTypeTextView.setVisibility(if (value && titleTypeVisible) VISIBLE else GONE)
        valueTextView.setVisibility(if (value && valueVisible) VISIBLE else GONE)
        valueRightTextView.setVisibility(if (value && valueRightVisible) VISIBLE else GONE)
        statusTextView.setVisibility(if (value && statusVisible) VISIBLE else GONE)

        updateLabelAppearance()
        iconImageView.setVisibility(if (value && iconVisible && iconDrawable != null) VISIBLE else GONE)
        if (value && error) {
            subtitleTextView.setTextAppearance(R.style.TextAppearance_DS_Caption_Warning)
        }
        (labelTextView.layoutParams as LayoutParams).apply {
            val bottom = if (value) {
                resources.getDimension(R.dimen.ds_margin_xxxsmall).toInt()
            } else {
                resources.getDimension(R.dimen.ds_margin_xsmall).toInt()
            }
            setMargins(leftMargin, topMargin, rightMargin, bottom)
        }
        // Title styling is refreshed only when becoming filled, because the title view is GONE
        // otherwise.
        if (value) updateTitleNameAppearance()
        requestLayout()
    }

    fun setIconTintImageColor(colorFilter: ColorFilter?) {
        if (colorFilter != null) {
            iconImageView.setColorFilter(colorFilter)
        } else {
            iconImageView.clearColorFilter()
        }
    }

    fun setIconTintImageColorByAttr(@AttrRes colorAttr: Int) {
        // A zero attribute means no tint; any other attribute is resolved against the current
        // theme and applied with SRC_IN.
        if (colorAttr != 0) {
            iconImageView.setColorFilter(ThemeAttrs.resolveColor(colorAttr, context), PorterDuff.Mode.SRC_IN)
        } else {
            iconImageView.clearColorFilter()
        }
    }

    fun setIconVisible(value: Boolean) {
        iconVisible = value
        iconImageView.setVisibility(if (value && filled && iconDrawable != null) VISIBLE else GONE)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Overridden so listeners land on the background view, whose enabled state follows
        // readonly and disabled.
        backgroundView.setOnClickListener(l)
    }

    /**
     * Does not change fieldState; only setFieldState records the state, and it calls this with
     * false when switching to any other state.
     */
    open fun setReadonly(value: Boolean) {
        readonly = value
        updateEnabledState()
        updateBackgroundMargins()
        updateSubtitleMargins()
        chevronImageView.setVisibility(if (value) GONE else VISIBLE)
        dividerView.setVisibility(if (value && readonlyDividerVisible) VISIBLE else GONE)
        val marginSmall = resources.getDimension(R.dimen.ds_margin_xsmall).toInt()
        if (value) {
            // Readonly has no background; the icon is then centred on the root instead of the
            // background view.
            backgroundView.background = null
            (iconImageView.layoutParams as LayoutParams).apply {
                topToTop = root.id
                bottomToBottom = root.id
            }
            (titleNameTextView.layoutParams as LayoutParams).bottomMargin = 0
            (statusTextView.layoutParams as LayoutParams).apply {
                setMargins(
                    leftMargin,
                    topMargin,
                    rightMargin,
                    0
                )
            }
        } else {
            (iconImageView.layoutParams as LayoutParams).apply {
                topToTop = backgroundView.id
                bottomToBottom = backgroundView.id
            }
            // When error is set the warning background from setError stays in place.
            if (!error) backgroundView.background = ViewResourcesKt.getDrawableSafe(context, R.drawable.ds_background_textfield)
            (titleNameTextView.layoutParams as LayoutParams).bottomMargin = marginSmall
            (statusTextView.layoutParams as LayoutParams).apply {
                setMargins(
                    leftMargin,
                    topMargin,
                    rightMargin,
                    marginSmall
                )
            }
        }
        requestLayout()
    }

    open fun setReadonlyDividerVisible(value: Boolean) {
        readonlyDividerVisible = value
        dividerView.setVisibility(if (value && readonly) VISIBLE else GONE)
    }

    fun setStatusTextSegments(segments: List<SpanItem>) {
        // The spannable comes from SpanTextBuilder with statusTextView passed in, and is stored
        // through statusText like any other text.
        statusText = CharSequenceProvider(
            SpanTextBuilder.buildSpannableWithDescription(segments, context, statusTextView)
        )
    }

    fun setStatusTextStyle(color: Int) {
        // Maps the codes 1, 2 and 5 to the Warning, Brand and Critical caption styles; any other
        // value gets the Secondary caption.
        val sheetStyle = when (color) {
            1 -> R.style.TextAppearance_DS_Caption_Warning
            2 -> R.style.TextAppearance_DS_Caption_Brand
            5 -> R.style.TextAppearance_DS_Caption_Critical
            else -> R.style.TextAppearance_DS_Caption_Secondary
        }
        statusTextView.setTextAppearance(sheetStyle)
    }

    fun setStatusVisible(value: Boolean) {
        statusVisible = value
        statusTextView.setVisibility(if (value && filled && statusText != null) VISIBLE else GONE)
    }

    fun setSubtitleVisible(value: Boolean) {
        subtitleVisible = value
        subtitleTextView.setVisibility(if (value && subtitleText != null) VISIBLE else GONE)
        updateBackgroundMargins()
        updateSubtitleMargins()
    }

    fun setTitleIdVisible(value: Boolean) {
        titleIdVisible = value
        titleIdTextView.setVisibility(if (value && filled && titleIdText != null) VISIBLE else GONE)
    }

    fun setTitleTypeVisible(value: Boolean) {
        titleTypeVisible = value
        titleTypeTextView.setVisibility(
            if (value && filled && titleTypeText != null && titleTypeText?.provide(context) != " • ") {
                VISIBLE
            } else {
                GONE
            }
        )
    }

    fun setValueVisible(value: Boolean) {
        valueVisible = value
        valueTextView.setVisibility(if (value && filled && valueText != null) VISIBLE else GONE)
        // Hiding the value also hides the right value and clears its flag; showing the value again
        // does not restore it.
        if (!value) setValueRightVisible(false)
    }

    fun setValueRightVisible(value: Boolean) {
        valueRightVisible = value
        valueRightTextView.setVisibility(if (value && filled && valueRightText != null) VISIBLE else GONE)
    }

    // endregion

    // region Appearance

    fun updateLabelAppearance() {
        // Four styles: a caption when filled, body text when unfilled, each in a warning or
        // secondary variant depending on error.
        if (filled) {
            if (error) {
                labelTextView.setTextAppearance(R.style.TextAppearance_DS_Caption_Warning)
            } else {
                labelTextView.setTextAppearance(R.style.TextAppearance_DS_Caption_Secondary)
            }
        } else {
            if (error) {
                labelTextView.setTextAppearance(R.style.TextAppearance_DS_Body1_Warning)
            } else {
                labelTextView.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
            }
        }
    }

    fun updateTitleNameAppearance() {
        // The title is styled as secondary whenever a value text exists or the field is disabled.
        if (valueText != null || disabled) {
            titleNameTextView.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Secondary)
        } else {
            titleNameTextView.setTextAppearance(R.style.TextAppearance_DS_Footnote1)
        }
    }

    fun updateValueAppearance() {
        if (disabled) {
            valueTextView.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
        } else {
            valueTextView.setTextAppearance(R.style.TextAppearance_DS_Body1)
        }
    }

    // endregion

    init {
        // Inflates the layout into this view, so every lookup below must succeed or
        // requireViewById throws.
        View.inflate(context, R.layout.ds_value_select_rich, this)

        root = ViewCompat.requireViewById<ConstraintLayout>(this, R.id.dvsr_root)
        backgroundView = ViewCompat.requireViewById<View>(this, R.id.dvsr_background_view)
        iconImageView = ViewCompat.requireViewById<ImageView>(this, R.id.dvsr_image_view)
        labelTextView = ViewCompat.requireViewById<TextView>(this, R.id.dvsr_label_text_view)
        titleNameTextView = ViewCompat.requireViewById<TextView>(this, R.id.dvsr_title_name_text_view)
        valueTextView = ViewCompat.requireViewById<TextView>(this, R.id.dvsr_value_text_view)
        valueRightTextView = ViewCompat.requireViewById<TextView>(this, R.id.dvsr_value_right_text_view)
        titleIdTextView = ViewCompat.requireViewById<TextView>(this, R.id.dvsr_title_id_text_view)
        titleTypeTextView = ViewCompat.requireViewById<TextView>(this, R.id.dvsr_title_type_text_view)
        statusTextView = ViewCompat.requireViewById<TextView>(this, R.id.dvsr_status_text_view)
        subtitleTextView = ViewCompat.requireViewById<TextView>(this, R.id.dvsr_subtitle_text_view)
        chevronImageView = ViewCompat.requireViewById<ImageView>(this, R.id.dvsr_chevron_image_view)
        dividerView = ViewCompat.requireViewById<View>(this, R.id.dvsr_divider)

        val a = context.obtainStyledAttributes(attrs, R.styleable.DesignValueSelectRichField, defStyleAttr, 0)
        // The integer at index 14 is matched against the state codes; an unknown or missing code
        // keeps the field's initial DEFAULT.
        val initialState = a.getInt(14, 0)
            .let { ValueSelectFieldState.values().find { v -> v.code == it } ?: fieldState }
        // The state is applied before any text is set, so the margin helpers first run with the
        // subtitle still GONE.
        setFieldState(initialState)
        when (initialState) {
            ERROR -> setError(true)
            READONLY -> setReadonly(true)
            DISABLE -> setDisabled(true)
            else -> Unit
        }
        labelText = a.getText(4)?.let { CharSequenceProvider(it) }
        valueText = a.getText(15)?.let { CharSequenceProvider(it) }
        titleNameText = CharSequenceProvider(a.getText(12) ?: "")
        titleIdText = a.getText(10)?.let { CharSequenceProvider(it) }
        titleTypeText = a.getText(13)?.let { CharSequenceProvider(it) }
        statusText = a.getText(5)?.let { CharSequenceProvider(it) }
        // subtitleVisible is still false here, so the subtitle stays GONE until the flag read from
        // index 9 is applied on the next lines.
        subtitleText = a.getText(8)?.let { CharSequenceProvider(it) }
        subtitleMaxLines = a.getInt(7, Int.MAX_VALUE)
        setSubtitleVisible(a.getInt(9, View.GONE) == View.VISIBLE)
        // The drawable is set before setFilled so that setFilled sees a non-null iconDrawable when
        // deciding whether the icon shows.
        iconDrawable = a.getDrawable(0)?.let { ContextDrawableProvider(it) }
        setFilled(a.getBoolean(3, false))
        iconContentDescription = a.getText(1)?.let { CharSequenceProvider(it) }

        // Every attribute is read before recycle, after which the typed array must not be used.
        a.recycle()

        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        // The host is made important for accessibility and carries the combined description built
        // by the delegate.
        ViewCompat.setAccessibilityDelegate(this, delegate)
    }
}

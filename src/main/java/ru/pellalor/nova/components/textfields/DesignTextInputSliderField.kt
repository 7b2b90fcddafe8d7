package ru.pellalor.nova.components.textfields

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.util.AttributeSet
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import attrs.ViewModelScopes
import ru.pellalor.nova.core.utils.CharSequenceProvider
import ru.pellalor.nova.core.utils.CharSequenceResProvider
import ru.melrano.investor.R
import app.ui.segment.SpanItem
import app.currency3.UiHelpers
import ui.common.ContextProvider
import ui.common.ThemeAttrs
import ui.common.ViewResourcesKt

/**
 * Поле ввода с ползунком и подписями минимального и максимального значений.
 * В состоянии ошибки подзаголовок, разделитель и ползунок окрашиваются в цвет предупреждения.
 */
open class DesignTextInputSliderField : ConstraintLayout {
  /**
   * XML constructor with no default style attribute.
   */
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  private val textInput: DesignTextInputBaseField
  @JvmField
  protected val seekBar: SeekBar
  private val minValueView: TextView
  private val maxValueView: TextView
  private val divider: View
  private val subtitleView: TextView
  private val topRightView: TextView

  /**
   * setFieldState keeps these flags, state and defaultState in step: turning one state on turns
   * the others off.
   */
  private var error = false
  private var loader = false
  private var readonly = false
  private var disabled = false
  private var state: TextFieldState = TextFieldState.DEFAULT
  private var defaultState: Boolean = true

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    state = TextFieldState.DEFAULT
    defaultState = true
    View.inflate(context, R.layout.ds_text_input_slider, this)
    textInput = findViewById<DesignTextInputBaseField>(R.id.dtis_text_input)!!
    seekBar = findViewById<SeekBar>(R.id.dtis_seekbar_view)!!
    minValueView = findViewById<TextView>(R.id.dtis_min_value_text_view)!!
    maxValueView = findViewById<TextView>(R.id.dtis_max_value_text_view)!!
    divider = findViewById<View>(R.id.dtis_divider_view)!!
    subtitleView = findViewById<TextView>(R.id.dtis_subtitle_text_view)!!
    topRightView = findViewById<TextView>(R.id.dtis_top_right_text)!!
    textInput.setButtonCrossVisible(false)
    textInput.resetPadding()
    textInput.backgroundRes = R.drawable.ds_background_textfield_for_slider
    textInput.backgroundView.background = ViewResourcesKt.getDrawableSafe(textInput.context, R.drawable.ds_background_textfield_for_slider)
    // Drops the SeekBar's own background so only the track and thumb are drawn.
    seekBar.background = null
    textInput.setInputLayoutPaddingBottom(
      resources.getDimension(R.dimen.ds_margin_xxxsmall).toInt()
    )
    // The indices used below are positions in ViewModelScopes.TextInputSliderStyleable. The array
    // is recycled at the end and must not be read after that.
    val typedArray = context.obtainStyledAttributes(
      attrs,
      ViewModelScopes.TextInputSliderStyleable,
      defStyleAttr,
      0
    )
    setValueTextProvider(typedArray.getText(0)?.let { text -> CharSequenceProvider(text) })
    setSubtitleText(typedArray.getText(10)?.let { CharSequenceProvider(it) })
    // The subtitle is visible only when the attribute equals View.VISIBLE. INVISIBLE or an absent
    // value leaves the subtitle and divider hidden.
    setSubtitleVisible(
      typedArray.getInt(
        11,
        View.GONE
      ) == View.VISIBLE
    )
    // The default of Int.MAX_VALUE leaves the line count unlimited.
    setSubtitleMaxLines(
      typedArray.getInt(
        9,
        Int.MAX_VALUE
      )
    )
    setHintTextProvider(typedArray.getText(2)?.let { CharSequenceProvider(it) })
    val stateValue = typedArray.getInt(12, 0)
    // An unknown value falls back to DEFAULT. All flags are still false here, so the call only
    // records the state.
    setFieldState(TextFieldState.values().firstOrNull { it.value == stateValue } ?: TextFieldState.DEFAULT)
    setImeOptions(typedArray.getInteger(4, EditorInfo.IME_ACTION_NEXT))
    setInputType(typedArray.getInteger(3, InputType.TYPE_CLASS_TEXT))
    // Without this attribute the maximum is 0, so with the default minimum the slider has a single
    // position.
    setMaxValue(typedArray.getInt(5, 0))
    setMinValue(typedArray.getInt(7, 0))
    // The initial progress is set without animation; setSeekBarProgress animates.
    seekBar.setProgress(typedArray.getInt(1, 0), false)
    setMinValueText(typedArray.getString(8)?.let { CharSequenceProvider(it) })
    setMaxValueText(typedArray.getString(6)?.let { CharSequenceProvider(it) })
    typedArray.recycle()
    // The container is skipped by accessibility services. The slider and the input announce their
    // own changes politely through the live regions below.
    setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
    seekBar.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
    textInput.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
  }

  /**
   * Узнать подсказку по умолчанию для поля ввода [DesignTextInputBaseField]
   */
  open fun getHintTextProvider(): ContextProvider<CharSequence>? = textInput.getHintTextProvider()

  /**
   * Узнать параметр seekBar "Максимальное значение"
   */
  fun getMaxValue() = seekBar.max

  /**
   * Узнать параметр seekBar "Текст для максимального значения"
   */
  fun getMaxValueText(): ContextProvider<CharSequence>? = maxValueView.text?.takeIf { it.isNotEmpty() }?.let { CharSequenceProvider(it) }

  /**
   * Узнать параметр seekBar "Минимальное значение"
   */
  fun getMinValue() = seekBar.min

  /**
   * Узнать параметр seekBar "Текст для минимального значения"
   */
  fun getMinValueText(): ContextProvider<CharSequence>? = minValueView.text?.takeIf { it.isNotEmpty() }?.let { CharSequenceProvider(it) }

  /**
   * Получить текущее значение поля seekbar
   */
  fun getSeekBarProgress() = seekBar.progress

  /**
   * Получить параметр "Максимальное количество строк для отображения текста"
   */
  fun getSubtitleMaxLines(): Int = subtitleView.maxLines

  /**
   * Получить "Текст, который отображается под полем ввода".
   */
  fun getSubtitleText(): ContextProvider<CharSequence>? = subtitleView.text?.takeIf { it.isNotEmpty() }?.let { CharSequenceProvider(it) }

  /**
   * Узнать нижнюю границу позиции курсора
   */
  fun getTextSelectionEnd() = textInput.getTextSelectionEnd()

  /**
   * Узнать верхнюю границу позиции курсора
   */
  fun getTextSelectionStart() = textInput.getTextSelectionStart()

  /**
   * Текст, который описывает поле ввода для пользователей с нарушением зрения
   */
  fun getValueContentDescription() = textInput.getValueContentDescription()

  /**
   * Получить текущее значение ввода поля
   */
  fun getValueText(): String? = textInput.getValueText()?.toString()

  /**
   * Настроить или получить "Текст, который отображается в поле ввода".
   */
  open fun getValueTextProvider(): ContextProvider<CharSequence>? = textInput.getValueTextProvider()

  /**
   * Установить обычное состояние
   */
  open fun setDefault(default: Boolean) {
    defaultState = default
    textInput.setDefault(default)
    if (default) setFieldState(TextFieldState.DEFAULT)
  }

  /**
   * Настроить поле ввода и ползунок в состояние недоступнности. В этом состоянии поле не будет доступно для ввода, а ползунок недоступен для перетаскивания.
   */
  open fun setDisabled(disabled: Boolean) {
    this.disabled = disabled
    textInput.setDisabled(disabled)
    seekBar.isEnabled = !disabled
    if (disabled) {
      // setFieldState runs first because it may call setError(false), which paints the slider in
      // brand colors. The disabled tints below then override them.
      setFieldState(TextFieldState.DISABLE)
      seekBar.progressTintList = ThemeAttrs.resolveColorStateList(R.attr.ds_sliderBasicSecondary, context)
      seekBar.secondaryProgressTintList = ThemeAttrs.resolveColorStateList(R.attr.ds_sliderBasicSecondary, context)
      seekBar.thumbTintList = ThemeAttrs.resolveColorStateList(R.attr.ds_sliderBasicSecondary, context)
    } else {
      // Leaving the disabled state falls back to DEFAULT only if DISABLE is still the current
      // state.
      if (state == TextFieldState.DISABLE) setDefault(true)
      // While an error is active, the warning tints stay on the slider.
      if (!error) {
        seekBar.progressTintList = ThemeAttrs.resolveColorStateList(R.attr.ds_sliderBasicBrand, context)
        seekBar.secondaryProgressTintList = ThemeAttrs.resolveColorStateList(R.attr.ds_sliderBasicBrand, context)
        seekBar.thumbTintList = ThemeAttrs.resolveColorStateList(R.attr.ds_sliderBasicBrand, context)
      }
    }
  }

  /**
   * The error look (the deprecated seek bar fields' name for setError(true)).
   */
  fun showErrorState() {
    setError(true)
  }

  /**
   * The plain look (the deprecated seek bar fields' name for setDefault(true)): an error shown is
   * cleared.
   */
  fun showDefaultState() {
    setDefault(true)
  }

  /**
   * Установить ошибку.
   */
  open fun setError(error: Boolean) {
    this.error = error
    textInput.setError(error)
    if (error) {
      // The warning styling is applied after setFieldState, so nothing that call triggers can
      // overwrite it.
      setFieldState(TextFieldState.ERROR)
      subtitleView.setTextAppearance(R.style.TextAppearance_DS_Caption_Warning)
      divider.background = ColorDrawable(ThemeAttrs.resolveColor(R.attr.ds_dividerFieldWarning, context))
      seekBar.progressTintList = ThemeAttrs.resolveColorStateList(R.attr.ds_sliderBasicWarning, context)
      seekBar.secondaryProgressTintList = ThemeAttrs.resolveColorStateList(R.attr.ds_sliderBasicWarning, context)
      seekBar.thumbTintList = ThemeAttrs.resolveColorStateList(R.attr.ds_sliderBasicWarning, context)
    } else {
      // Falls back to DEFAULT only if ERROR is still the current state.
      if (state == TextFieldState.ERROR) setDefault(true)
      // In readonly the slider is hidden, so its colors, the subtitle style and the divider are
      // left unchanged.
      if (!readonly) {
        subtitleView.setTextAppearance(R.style.TextAppearance_DS_Caption_Secondary)
        divider.background = ColorDrawable(ThemeAttrs.resolveColor(R.attr.ds_dividerThin, context))
        seekBar.progressTintList = ThemeAttrs.resolveColorStateList(R.attr.ds_sliderBasicBrand, context)
        seekBar.secondaryProgressTintList = ThemeAttrs.resolveColorStateList(R.attr.ds_sliderBasicBrand, context)
        seekBar.thumbTintList = ThemeAttrs.resolveColorStateList(R.attr.ds_sliderBasicBrand, context)
      }
    }
  }

  /**
   * Настроить фокусируемость поля ввода
   */
  fun setFocusableEditText(focus: Boolean) {
    textInput.setFocusableEditText(focus)
  }

  /**
   * The hint as plain text; null clears it.
   */
  open fun setHintText(hint: CharSequence?) {
    setHintTextProvider(hint?.let { CharSequenceProvider(it) })
  }

  /**
   * The hint from a string resource.
   */
  open fun setHintText(@StringRes hint: Int) {
    setHintTextProvider(CharSequenceResProvider(hint))
  }

  /**
   * The subtitle from a string resource.
   */
  open fun setSubtitleText(@StringRes subtitle: Int) {
    setSubtitleText(CharSequenceResProvider(subtitle))
  }

  /**
   * Настроить подсказку по умолчанию для поля ввода [DesignTextInputBaseField]
   */
  open fun setHintTextProvider(hintTextProvider: ContextProvider<CharSequence>?) {
    textInput.setHintTextProvider(hintTextProvider)
  }

  /**
   * ImeOptions
   */
  fun setImeOptions(imeOption: Int) = textInput.setImeOptions(imeOption)

  /**
   * Настроить тип ввода
   */
  fun setInputType(inputType: Int) = textInput.setInputType(inputType)

  /**
   * Установить состояние загрузки
   */
  open fun setLoader(value: Boolean) {
    // Only the flag is stored, and any setFieldState call turns it off again.
    loader = value
  }

  /**
   * Настроить максимальное значение seekBar.
   */
  fun setMaxValue(value: Int) {
    // SeekBar clamps the current progress into the new range, so lowering the maximum can move the
    // thumb.
    seekBar.max = value
  }

  /**
   * Настроить текст для максимального значения
   */
  fun setMaxValueText(value: ContextProvider<CharSequence>?) {
    maxValueView.text = value?.provide(context)
  }

  /**
   * Текст, который описывает значение максимального значения для пользователей с нарушением зрения
   */
  fun setMaxValueTextContentDescription(textInputContentDescription: String) {
    maxValueView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    maxValueView.contentDescription = textInputContentDescription
  }

  /**
   * Настроить текст максимального значения из сегментов.
   */
  fun setMaxValueTextSegments(span: List<SpanItem>) {
    val subTitle = UiHelpers.buildSpannable(context, span)
    maxValueView.text = subTitle
  }

  /**
   * Сделать видимым или невидимым параметр текстового отображения для seekBar "Максимальное значение".
   */
  fun setMaxValueVisible(visible: Boolean) {
    // GONE, so the label frees its space. setReadonly(false) makes it visible again.
    maxValueView.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * Настроить минимальное значение seekBar.
   */
  fun setMinValue(value: Int) {
    // Raising the minimum above the current progress moves the thumb up to it.
    seekBar.min = value
  }

  /**
   * Настроить текст для минимального значения
   */
  fun setMinValueText(value: ContextProvider<CharSequence>?) {
    minValueView.text = value?.provide(context)
  }

  /**
   * Текст, который описывает значение минимального значения для пользователей с нарушением зрения
   */
  fun setMinValueTextContentDescription(textInputContentDescription: String) {
    minValueView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    minValueView.contentDescription = textInputContentDescription
  }

  /**
   * Настроить текст минимального значения из сегментов.
   */
  fun setMinValueTextSegments(span: List<SpanItem>) {
    val subTitle = UiHelpers.buildSpannable(context, span)
    minValueView.text = subTitle
  }

  /**
   * Сделать видимым или невидимым параметр текстового отображения для seekBar "Минимальное значение".
   */
  fun setMinValueVisible(visible: Boolean) {
    minValueView.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * Слушать фокус
   */
  override fun setOnFocusChangeListener(focusChangeListener: View.OnFocusChangeListener?) =
    textInput.setOnFocusChangeListener(focusChangeListener)

  /**
   * Слушатель изменений в поле seekBar. Сработает, когда значение изменится.
   */
  fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) =
    seekBar.setOnSeekBarChangeListener(listener)

  /**
   * Настроить поле ввода в состояние "только читаемое". В этом состоянии поле будет доступно только для чтения. Сами поля ввода seekBar и поле ввода не будет отображаться
   */
  open fun setReadonly(readonly: Boolean) {
    this.readonly = readonly
    textInput.setReadonly(readonly)
    // Readonly hides the slider and both range labels. Leaving readonly shows them again, even if
    // setMinValueVisible or setMaxValueVisible hid them earlier.
    seekBar.visibility = if (readonly) View.GONE else View.VISIBLE
    minValueView.visibility = if (readonly) View.GONE else View.VISIBLE
    maxValueView.visibility = if (readonly) View.GONE else View.VISIBLE
    // Read before subtitleView changes below. In readonly the divider and subtitle are hidden;
    // otherwise they keep the subtitle's current visibility.
    val subtitleWasVisible = subtitleView.isVisible
    val isSubtitleVisible = !readonly && subtitleWasVisible
    divider.visibility = if (isSubtitleVisible) View.VISIBLE else View.GONE
    subtitleView.visibility = if (isSubtitleVisible) View.VISIBLE else View.GONE
    textInput.setSubtitleVisible(readonly && subtitleWasVisible)
    if (readonly) {
      setFieldState(TextFieldState.READONLY)
      textInput.setInputLayoutPaddingBottom(0)
      if (subtitleWasVisible) {
        textInput.setSubtitleTextProvider(getSubtitleText())
        textInput.setSubtitleMaxLines(getSubtitleMaxLines())
      }
    } else {
      // DEFAULT is restored only if readonly was the current state.
      if (state == TextFieldState.READONLY) setDefault(true)
      if (!error) {
        subtitleView.setTextAppearance(R.style.TextAppearance_DS_Caption_Secondary)
        divider.background = ColorDrawable(ThemeAttrs.resolveColor(R.attr.ds_dividerThin, context))
        // A disabled slider keeps the secondary tints that setDisabled gives it.
        if (!disabled) {
          seekBar.progressTintList = ThemeAttrs.resolveColorStateList(R.attr.ds_sliderBasicBrand, context)
          seekBar.secondaryProgressTintList = ThemeAttrs.resolveColorStateList(R.attr.ds_sliderBasicBrand, context)
          seekBar.thumbTintList = ThemeAttrs.resolveColorStateList(R.attr.ds_sliderBasicBrand, context)
        }
      }
      // Restores the same bottom padding the constructor sets; readonly uses 0.
      textInput.setInputLayoutPaddingBottom(
        resources.getDimension(R.dimen.ds_margin_xxxsmall).toInt()
      )
      textInput.resetPadding()
    }
    requestLayout()
  }

  /**
   * Настроить режим live region для seekBar
   */
  fun setSeekAccessibilityBarLiveRegion(accessibilityLiveRegion: Int) {
    seekBar.accessibilityLiveRegion = accessibilityLiveRegion
  }

  /**
   * Текст, который описывает значения seekbar для пользователей с нарушением зрения
   */
  fun setSeekBarContentDescription(seekBarContentDescription: String) {
    seekBar.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    seekBar.contentDescription = seekBarContentDescription
  }

  /**
   * Установить текущее значение поля seekbar
   */
  fun setSeekBarProgress(value: Int) {
    seekBar.setProgress(value, true)
  }

  /**
   * Установить описание подзаголовка
   */
  fun setSubtitleContentDescription(contentDescription: CharSequence?) {
    subtitleView.contentDescription = contentDescription
  }

  /**
   * Настроить максимальное количество строк для отображения текста
   */
  fun setSubtitleMaxLines(maxLines: Int) {
    subtitleView.maxLines = maxLines
    // In readonly the subtitle is drawn by textInput, so the limit is passed on to it as well.
    if (readonly) textInput.setSubtitleMaxLines(maxLines)
  }

  /**
   * Настроить или получить "Текст, который отображается под полем ввода".
   */
  fun setSubtitleText(subTitleProvider: ContextProvider<CharSequence>?) {
    val subTitle = subTitleProvider?.provide(context)
    subtitleView.text = subTitle
    // In readonly the subtitle is drawn by textInput, so it receives the provider too.
    if (readonly) textInput.setSubtitleTextProvider(subTitleProvider)
  }

  /**
   * Изменить видимость текста, отображаемого под центральным полем ввода
   */
  fun setSubtitleVisible(isVisible: Boolean) {
    // While readonly, the subtitle is shown by textInput, so only its visibility changes here. The
    // field's own subtitle and divider stay hidden.
    if (readonly) {
      textInput.setSubtitleVisible(isVisible)
    } else {
      divider.visibility = if (isVisible) View.VISIBLE else View.GONE
      subtitleView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
  }

  /**
   * Текст, который описывает поле ввода для пользователей с нарушением зрения
   */
  fun setTextInputContentDescription(textInputContentDescription: String) {
    textInput.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    textInput.contentDescription = textInputContentDescription
  }

  /**
   * Настроить позицию курсора
   */
  fun setTextSelection(index: Int) = textInput.setTextSelection(index)

  /**
   * Установить обработчик нажатия на дополнительный текст в верхней части поля
   */
  fun setTopRightClickListener(topRightClickListener: View.OnClickListener?) {
    topRightView.setOnClickListener(topRightClickListener)
  }

  /**
   * Настроить дополнительный текст в верхней части поля.
   */
  fun setTopRightText(text: String?) {
    topRightView.text = text
    // Null or empty text hides the view, so it takes no space and no touch area is installed.
    if (text.isNullOrEmpty()) {
      setTopRightTextVisibility(View.GONE)
    } else {
      setTopRightTextVisibility(View.VISIBLE)
    }
  }

  /**
   * Настроить стиль дополнительного текста в поле ввода
   */
  fun setTopRightTextAppearance(@StyleRes appearance: Int) {
    topRightView.setTextAppearance(appearance)
  }

  /**
   * Сделать видимым или невидимым дополнительный текст в верхней части поля.
   */
  fun setTopRightTextVisibility(visibility: Int) {
    topRightView.visibility = visibility
    if (visibility == View.VISIBLE) {
      // Posted so the bounds are taken after layout. Before layout, width and seekBar.top can
      // still be 0, which would give an empty touch area. A delegate is installed only when the
      // text is shown.
      topRightView.post { if (topRightView.isVisible) updateTopRightTouchArea(this) }
    } else {
      touchDelegate = null
    }
  }

  /**
   * Обновлять автоматически содержание [DesignTextInputBaseField]
   */
  fun setValueAccessibilityLiveRegion(accessibilityLiveRegion: Int) {
    textInput.setAccessibilityLiveRegion(accessibilityLiveRegion)
  }

  /**
   * Текст, который описывает поле ввода для пользователей с нарушением зрения
   */
  fun setValueContentDescription(textInputContentDescription: ContextProvider<CharSequence>?) {
    textInput.setValueContentDescription(textInputContentDescription)
  }

  /**
   * Настроить или получить "Текст, который отображается в поле ввода".
   */
  open fun setValueTextProvider(text: ContextProvider<CharSequence>?) {
    textInput.setValueTextProvider(text)
  }

  /**
   * Настроить или получить "Текст, который отображается в поле ввода".
   */
  fun setValueTextSegments(span: List<SpanItem>) {
    textInput.setValueTextSegments(span)
  }

  /**
   * Records the state and then turns every other flag off through its own setter. Error, readonly,
   * disabled and loader are therefore never on together, and default stays on only for DEFAULT.
   */
  private fun setFieldState(fieldState: TextFieldState) {
    // The state is written before the nested setters run. They compare it with their own state
    // before calling setDefault(true), so setting it first stops the calls from coming back here.
    state = fieldState
    if (fieldState != TextFieldState.DEFAULT && defaultState) {
      setDefault(false)
    }
    if (loader) {
      setLoader(false)
    }
    if (fieldState != TextFieldState.ERROR && error) {
      setError(false)
    }
    if (fieldState != TextFieldState.READONLY && readonly) {
      setReadonly(false)
    }
    if (fieldState != TextFieldState.DISABLE && disabled) {
      setDisabled(false)
    }
  }

  /**
   * Расширяет область касания дополнительного текста на всю ширину поля
   * и высоту до верхнего края ползунка с помощью TouchDelegate.
   */
  private companion object {
    private fun updateTopRightTouchArea(field: DesignTextInputSliderField) {
      with(field) {
        // Touch area in this view's coordinates: the full width, from the top edge down to the top
        // of the slider. Taps anywhere above the slider reach topRightView.
        val bounds = Rect(0, 0, width, seekBar.top)
        touchDelegate = TouchDelegate(bounds, topRightView)
      }
    }
  }
}

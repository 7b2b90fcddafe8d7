/*
 * Builds a numeric amount entry field from an inflated layout: a title with an optional action, an
 * input layout around an edit text, subtitle, warning and upper subtitle lines, and optional right
 * and help icons. Styled attributes read in init set the starting hint, length limit, IME options,
 * input type and key listener. A NumberInputWatcher bound to the edit text parses the amount that
 * getValue returns. Error, warning and normal states share one tint rule, getFieldTintColor, and
 * one style table, TEXT_STYLES, keyed by the constants at the end. Child view state is kept inside
 * this view's own SavedState rather than in the parent's container.
 */
package inv.design.components.editable

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.t_2
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.amount.input.AmountAccessibilityDelegate
import app.amount.input.AmountFocusListener
import app.chart.ui.ActionClickListener
import app.text2.NumberInputWatcher
import coil.load
import com.google.android.material.textfield.TextInputEditText
import inv.design.utils.SavedState
import java.math.BigDecimal
import ru.pellalor.nova.components.textinputlayouts.CancelableTextInputLayout
import ru.melrano.investor.R
import selection.CellListener
import selection.SelectionHolder
import textfield.FocusCallback
import ru.pellalor.nova.components.editable.TextFieldView
import ui.common.ThemeAttrs

/**
 * Поле ввода суммы/количества
 *
 */
@Suppress("TooManyFunctions")
class AmountTextInputField(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0), TextFieldView {

    /**
     * Kept in step with amountValue.currencySymbol by setSuffix; assigning this field directly
     * does not update the watcher.
     */
    internal var suffix: String = ""
    @JvmField internal val editText: TextInputEditText
    private val subtitleView: TextView
    private val warningView: TextView
    private val upperSubtitleView: TextView
    @JvmField internal val inputLayout: CancelableTextInputLayout
    /**
     * Created at the end of init from the integer length attribute. Methods that rewrite the text
     * without parsing it detach this watcher first and reattach it afterwards.
     */
    @JvmField internal val amountValue: NumberInputWatcher
    /**
     * Read when computing the background tint, so it must be set before the tint is recomputed, as
     * setErrorState and setNormalState do.
     */
    @JvmField internal var hasError: Boolean = false
    internal val titleView: TextView
    private val actionView: TextView
    /**
     * Records what was attached through addTextWatcher so the same watcher is never registered on
     * the edit text twice.
     */
    private val textWatchers: ArrayList<TextWatcher> = arrayListOf()

    private val rightIconView: ImageView
    @JvmField internal val tooltipAnchor: ImageView
    private val rightImageContainer: FrameLayout

    private val inputBlock: LinearLayout

    private val middleView: View
    private val divider: View

    /**
     * Together with whether the subtitle has a click listener, this chooses the subtitle text
     * appearance in getSubtitleStyle.
     */
    private var subtitleActive = false

    /**
     * Receives every text change as a watcher; setSelectionWatcher routes its tracker's events to
     * a CellListener.
     */
    private val selectionHolder: SelectionHolder

    @JvmField
    var actionListener: ActionListener? = null

    interface ActionListener {
        fun onAction()
    }

    /**
     * Child views must be looked up right after inflation, because every later step and setter
     * uses these references; a missing id fails the non-null assertion at once.
     */
    init {
        LayoutInflater.from(context).inflate(
            R.layout.amount_edit_layout,
            this,
            true
        )
        titleView = findViewById(R.id.tvTitle)!!
        actionView = findViewById(R.id.tvTextRight)!!
        inputLayout = findViewById(R.id.text_input_layout)!!
        inputBlock = findViewById(R.id.ll_input_block)!!
        editText = findViewById(R.id.edit_text_view)!!
        subtitleView = findViewById(R.id.subtitle_text_view)!!
        warningView = findViewById(R.id.warning_text_view)!!
        upperSubtitleView = findViewById(R.id.tvUpper)!!

        divider = findViewById(R.id.divider)!!
        middleView = findViewById(R.id.middle_getter)!!

        rightIconView = findViewById(R.id.right_icon)!!
        tooltipAnchor = findViewById(R.id.icon_help)!!
        rightImageContainer = findViewById(R.id.right_image_container)!!
        // Defaults used when an attribute is absent: a decimal number input, IME "next", single
        // line, no length or integer-part limit, and no digits restriction.
        var hintText: CharSequence? = ""
        var subtitleText: CharSequence? = ""
        var showImage = true
        var hideTitle = false
        var keepEditTextBackground = false
        var imeOptions = EditorInfo.IME_ACTION_NEXT
        var lineInputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
        var maxLength = Int.MAX_VALUE
        var valueIntLen = Int.MAX_VALUE
        var digits: String? = null
        var lineMode = true

        // The typed array is recycled in finally so it is released even if reading an attribute
        // throws.
        context.obtainStyledAttributes(
            attrs, t_2.textFieldAttrs, 0, R.style.Widget_Inv_Field_Editable
        ).run {
            try {
                hintText = getText(1)
                subtitleText = getText(11)
                showImage = getBoolean(7, true)
                hideTitle = getBoolean(8, false)
                keepEditTextBackground =
                    getBoolean(9, false)
                imeOptions = getInteger(
                    6,
                    EditorInfo.IME_ACTION_NEXT
                )
                lineInputType = getInteger(
                    5,
                    InputType.TYPE_NUMBER_FLAG_DECIMAL
                )
                digits = getString(4)
                lineMode =
                    getBoolean(2, true)
                valueIntLen =
                    getInt(10, Int.MAX_VALUE)
                maxLength =
                    getInt(3, Int.MAX_VALUE)
            } finally {
                recycle()
            }
        }
        // Attribute values are applied through the public setters, so init and later calls follow
        // the same rules.
        inputLayout.setEnableCloseIconImage(showImage)
        if (keepEditTextBackground) editText.background = null
        setMaxLength(maxLength)
        setSubtitleText(subtitleText)
        setHintText(hintText)
        setImeOptions(imeOptions)
        setInputType(lineInputType)
        setLineMode(lineMode)
        if (!digits.isNullOrBlank()) {
            setKeyListener(DigitsKeyListener.getInstance(digits))
        }
        // Installs an AmountFocusListener with no callback, so the field has its focus handler
        // even when the caller never sets one.
        setFocusChangeListener(null)
        // Registered before amountValue exists and through addTextWatcher, so it is also tracked
        // in textWatchers.
        selectionHolder = SelectionHolder()
        addTextWatcher(selectionHolder)
        amountValue = NumberInputWatcher(maxIntegerLength = valueIntLen, editText = editText)
        // hasError is still false here, so the initial tint depends only on focus.
        editText.supportBackgroundTintList = ColorStateList.valueOf(
            getFieldTintColor(
                hasError,
                editText.hasFocus(),
                context
            )
        )
        // With the title hidden, the action view gets no click listener, so actionListener is only
        // invoked when the title is shown.
        if (hideTitle) {
            titleView.visibility = View.GONE
            actionView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            actionView.visibility = View.VISIBLE
            actionView.setOnClickListener { actionListener?.onAction() }
        }
        // свой делегат доступности для поля ввода
        ViewCompat.setAccessibilityDelegate(
            editText,
            AmountAccessibilityDelegate(this)
        )
    }

    /**
     * The suffix is stored here and also passed to the watcher as its currency symbol, so
     * formatting and getSuffix agree.
     */
    fun setSuffix(suffix: String) {
        this.suffix = suffix
        amountValue.currencySymbol = suffix
    }

    fun getSuffix(): String {
        return suffix
    }

    fun setActionTitle(@StringRes title: Int) = setActionTitle(resources.getString(title))

    fun setActionTitle(title: String?) {
        actionView.apply {
            visibility = View.VISIBLE
            text = title
        }
    }

    /**
     * Duplicates are ignored: adding a watcher that is already attached does nothing, so it will
     * not run twice per change.
     */
    override fun addTextWatcher(textWatcher: TextWatcher) {
        if (!textWatchers.contains(textWatcher)) {
            editText.addTextChangedListener(textWatcher)
            textWatchers.add(textWatcher)
        }
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        editText.setOnEditorActionListener(listener)
    }

    /**
     * Removal runs even for watchers this class did not add, which makes it safe to call before
     * the matching add.
     */
    override fun removeTextWatcher(textWatcher: TextWatcher) {
        editText.removeTextChangedListener(textWatcher)
        textWatchers.remove(textWatcher)
    }

    /**
     * Переключает поле на половину ширины
     *
     * @param isHalf true - половина ширины, false - полная ширина
     */
    fun setHalfWidth(isHalf: Boolean) {
        // The divider and the middle view are shown or hidden together, and that is the only
        // change used to switch between half and full width.
        divider.visibility = if (isHalf) View.VISIBLE else View.GONE
        middleView.visibility = if (isHalf) View.VISIBLE else View.GONE
    }

    fun setUpperSubtitleText(@StringRes text: Int) =
        setUpperSubtitleText(resources.getString(text))

    fun setUpperSubtitleText(text: CharSequence?) {
        upperSubtitleView.text = text

        // An empty or null text hides the upper subtitle, so it takes no space.
        text.isNullOrEmpty().let {
            upperSubtitleView.visibility = if (it) View.GONE else View.VISIBLE
        }
    }

    fun setTitle(@StringRes title: Int) =
        setTitle(resources.getString(title))

    fun setTitle(title: String?) {
        titleView.apply {
            visibility = View.VISIBLE
            text = title
        }
    }

    /**
     * The watcher is detached while the resource text is written, so that text is not parsed, then
     * attached again. The CharSequence overload below leaves the watcher attached.
     */
    fun setValueText(@StringRes text: Int) {
        removeTextWatcher(amountValue)
        editText.setText(text)
        addTextWatcher(amountValue)
    }

    override fun setValueText(text: CharSequence?) {
        editText.setText(text)
    }

    fun setImeOptions(imeOptions: Int) {
        editText.imeOptions = imeOptions
    }

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    /**
     * Appends a LengthFilter to the filters already present rather than replacing them, so after
     * calls with 10 and then 20 both limits apply and the shorter one wins.
     */
    fun setMaxLength(max: Int) {
        editText.filters = editText.filters + InputFilter.LengthFilter(max)
    }

    fun setOnSubtitleClickListener(onClickListener: OnClickListener?) {
        subtitleView.setOnClickListener(onClickListener)
    }

    fun setTextTitleStyle(style: Int) {
        titleView.applyTextStyle(style)
    }

    fun setHelpIcon(helpRes: Int?) {
        with(tooltipAnchor) {
            if (helpRes == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // A null helpRes hides the anchor. Otherwise the click hands this field and
                // helpRes to ActionClickListener.
                setOnClickListener(ActionClickListener(3, this@AmountTextInputField, helpRes))
            }
        }
    }

    fun setRightImage(@DrawableRes drawableRes: Int) {
        with(rightIconView) {
            // Resource id 0 means no image and hides the icon; any other id is loaded through
            // Coil's load extension.
            if (drawableRes == 0) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                load(drawableRes)
            }
        }
    }

    fun setRightImageClickListener(action: () -> Unit) {
        rightImageContainer.setOnClickListener {
            action()
        }
    }

    fun setRightImageVisible(visible: Boolean) {
        rightImageContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The listener is set before the style is recomputed, because getSubtitleStyle checks
     * hasOnClickListeners.
     */
    fun setSubtitleAction(action: () -> Unit) {
        subtitleView.setOnClickListener { action() }

        subtitleView.setTextAppearance(getSubtitleStyle())
    }

    fun setSubtitleActive(active: Boolean) {
        subtitleActive = active
        subtitleView.setTextAppearance(getSubtitleStyle())
    }

    /**
     * Example: active with a click listener gives the brand caption, active without one gives the
     * secondary caption, and inactive gives the critical caption whatever the listener.
     */
    private fun getSubtitleStyle() = when {
        subtitleActive && subtitleView.hasOnClickListeners() -> R.style.TextAppearance_DS_Caption_Brand
        subtitleActive -> R.style.TextAppearance_DS_Caption_Secondary
        else -> R.style.TextAppearance_DS_Caption_Critical
    }

    fun setSubtitleText(text: CharSequence?) {
        subtitleView.text = text

        subtitleView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // On API levels up to O the subtitle explicitly requests a new layout after its text and
        // visibility change.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            subtitleView.requestLayout()
        }
    }

    fun setCounterMaxLength(max: Int) {
        inputLayout.counterMaxLength = max
    }

    fun setCounterEnabled(enabled: Boolean) {
        inputLayout.isCounterEnabled = enabled
    }

    /**
     * The same flag also makes the subtitle clickable or not.
     */
    fun setEnableCloseIconImage(value: Boolean) {
        inputLayout.setEnableCloseIconImage(value)
        subtitleView.isClickable = value
    }

    fun setValueEnabled(value: Boolean) {
        amountValue.apply {
            // When signing is turned off, the sign prefix is cleared as well, so the value cannot
            // stay negative.
            signed = value
            if (!value) {
                signPrefix = ""
            }
        }
    }

    /**
     * Only the inner edit text is toggled, and touch focus follows the same flag, so a disabled
     * field cannot take focus by touch.
     */
    override fun setEnabled(isEnabled: Boolean) {
        editText.isEnabled = isEnabled
        editText.isFocusableInTouchMode = isEnabled
    }

    fun setMantissaLen(value: Int) {
        amountValue.decimalPlaces = value
    }

    fun setTextSelection(pos: Int) {
        editText.setSelection(pos)
    }

    fun getEditTextFilters(): Array<InputFilter> = editText.filters
    fun setEditTextFilters(filters: Array<InputFilter>) {
        editText.filters = filters
    }

    fun setIntegerPartLength(value: Int) {
        amountValue.maxIntegerLength = value
    }

    fun setEditTextStyle(style: Int) {
        editText.applyTextStyle(style)
    }

    fun setSubtitleTextStyle(style: Int) {
        subtitleView.applyTextStyle(style)
    }

    @SuppressLint("RestrictedApi")
    fun setWarningStyle(warningText: CharSequence?) {
        // The tint treats any non-null warning, even an empty one, as an error, and it does not
        // change hasError.
        editText.supportBackgroundTintList = ColorStateList.valueOf(
            getFieldTintColor(
                warningText != null,
                editText.hasFocus(),
                context
            )
        )
        // A non-empty warning replaces the subtitle line with the warning line. An empty one keeps
        // the current visibility and only switches the styles to the warning and critical looks.
        if (warningText != null) {
            if (warningText.isNotEmpty()) {
                subtitleView.visibility = View.GONE
                warningView.visibility = View.VISIBLE
                warningView.text = warningText
            }
            subtitleView.applyTextStyle(TEXT_WARNING)
            warningView.applyTextStyle(TEXT_WARNING)
            editText.applyTextStyle(TEXT_CRITICAL)
        } else {
            // Clearing the warning restores the subtitle line, choosing brand or secondary by
            // whether it has a click listener, and returns the input text to its normal style.
            subtitleView.visibility = View.VISIBLE
            warningView.visibility = View.GONE
            if (subtitleView.hasOnClickListeners()) {
                subtitleView.applyTextStyle(TEXT_BRAND)
            } else {
                subtitleView.applyTextStyle(TEXT_SECONDARY)
            }
            editText.applyTextStyle(EDITVIEW_TYPE)
        }
    }

    fun getTextValue(): Editable? {
        return editText.text
    }

    /**
     * Returns the watcher's parsed amount, which may lag the text while watching is disabled.
     */
    fun getValue(): BigDecimal {
        return amountValue.value
    }

    override fun getValueText(): String? {
        return editText.text?.toString()
    }

    /**
     * Switches between the two state methods below, which set hasError and recompute the tint,
     * hint appearance and text styles.
     */
    fun setErrorVisible(flag: Boolean) {
        if (flag) {
            setErrorState()
        } else {
            setNormalState()
        }
    }

    @SuppressLint("RestrictedApi")
    fun setErrorState() {
        hasError = true
        editText.supportBackgroundTintList = ColorStateList.valueOf(
            getFieldTintColor(
                hasError,
                editText.hasFocus(),
                context
            )
        )
        // The hint switches to the critical footnote appearance; setNormalState restores the brand
        // one.
        inputLayout.setHintTextAppearance(R.style.TextAppearance_DS_Footnote1_Critical)
        subtitleView.applyTextStyle(TEXT_WARNING)
        editText.applyTextStyle(TEXT_CRITICAL)
    }

    @SuppressLint("RestrictedApi")
    fun setNormalState() {
        hasError = false
        // Tint is recomputed with hasError false and the current focus, so it falls back to the
        // brand or primary divider colour.
        editText.supportBackgroundTintList = ColorStateList.valueOf(
            getFieldTintColor(
                hasError,
                editText.hasFocus(),
                context
            )
        )
        inputLayout.setHintTextAppearance(R.style.TextAppearance_DS_Footnote1_Brand)
        subtitleView.setTextAppearance(getSubtitleStyle())
        editText.applyTextStyle(EDITVIEW_TYPE)
    }

    /**
     * The resource overload sets the hint on the input layout, while setHintText(CharSequence)
     * sets it on the edit text itself.
     */
    fun setHintText(@StringRes textId: Int) {
        val hint = context.resources.getString(textId)
        inputLayout.hint = hint
    }

    /**
     * Получение подсказки для текущей текстовой метки
     *
     * @return hint
     */
    fun getHintText(): String? {
        return editText.hint?.toString()
    }

    /**
     * Установка текста подсказки
     */
    fun setHintText(sh: CharSequence?) {
        editText.hint = sh
    }

    /**
     * Установка цвета подсказки
     */
    @SuppressLint("ResourceAsColor")
    fun setHintColor(id: Int) {
        editText.setHintTextColor(id)
    }

    fun setHintEnabled(enabled: Boolean) {
        inputLayout.isHintEnabled = enabled
    }

    fun setLineMode(lineMode: Boolean) {
        editText.setSingleLine(lineMode)
    }

    fun setTransformationMethod(transformationMethod: TransformationMethod?) {
        editText.transformationMethod = transformationMethod
    }

    fun setKeyListener(keyListener: KeyListener?) {
        editText.keyListener = keyListener
    }

    fun setCustomInsertionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        editText.customInsertionActionModeCallback = actionModeCallback
    }

    fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        editText.customSelectionActionModeCallback = actionModeCallback
    }

    fun getSubtitleText(): CharSequence {
        return subtitleView.text ?: ""
    }

    fun getUpperSubtitleText(): CharSequence {
        return upperSubtitleView.text ?: ""
    }

    fun setSubtitleVisible(flag: Boolean) {
        subtitleView.visibility = if (flag) View.VISIBLE else View.GONE
    }

    /**
     * Установка фона текстовой строки для введения/отображения данных
     */
    fun setInputTextBackground(@DrawableRes drawable: Int) {
        // The background moves to the input block and the edit text's own background is removed,
        // so only one background is drawn.
        inputBlock.background = ContextCompat.getDrawable(context, drawable)
        editText.background = null
    }

    fun setHintAnimationEnabled(enabled: Boolean) {
        inputLayout.isHintAnimationEnabled = enabled
    }

    /**
     * Установить наблюдателя за активацией ячейки
     */
    fun setSelectionWatcher(listener: CellListener?) {
        // Passing null detaches the current cell listener from the selection tracker.
        selectionHolder.tracker.listener = listener
    }

    fun getTextSelectionStart(): Int {
        return editText.selectionStart
    }

    fun getTextSelectionEnd(): Int {
        return editText.selectionEnd
    }

    /**
     * Установка значения без озвучивания изменения сервисами доступности
     */
    fun setSilentlyValueText(content: CharSequence?) {
        // The edit text is marked not important for accessibility while the text changes, so the
        // change is not announced, and then marked important again. If it was not important to
        // begin with, the text is just set.
        val setText = { setValueText(content) }
        if (editText.isImportantForAccessibility) {
            editText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            setText()
            editText.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            setText()
        }
    }

    /**
     * While watching is off, edits are not parsed into amountValue, so getValue keeps its last
     * value.
     */
    fun setWatchingEnabled(flag: Boolean) {
        if (flag) {
            addTextWatcher(amountValue)
        } else {
            removeTextWatcher(amountValue)
        }
    }

    /**
     * The watcher is detached before the text is emptied and the value is set to zero directly, so
     * the empty text is never parsed; then it is attached again.
     */
    fun clearValue() {
        removeTextWatcher(amountValue)
        editText.setText("")
        amountValue.value = BigDecimal.ZERO
        addTextWatcher(amountValue)
    }

    fun setFocusChangeListener(callback: FocusCallback?) {
        val listener = AmountFocusListener(this, callback)
        editText.onFocusChangeListener = listener
    }

    /**
     * Each child's hierarchy state goes into this view's own SparseArray. If the parent returns no
     * state, EMPTY_STATE stands in as the super state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState().let { parcelable ->
            SavedState(parcelable ?: View.BaseSavedState.EMPTY_STATE).also { state ->
                state.viewState = SparseArray()
                for (i in 0 until childCount) {
                    getChildAt(i).saveHierarchyState(state.viewState)
                }
            }
        }
    }

    /**
     * The cast expects the SavedState built above, so any other Parcelable fails here before
     * children are restored.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        state as SavedState
        super.onRestoreInstanceState(state.superState)
        for (i in 0 until childCount) {
            getChildAt(i).restoreHierarchyState(state.viewState)
        }
    }

    /**
     * Only this view is frozen into the shared container and children are skipped, so several of
     * these fields with the same child ids do not overwrite one another's state.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        dispatchThawSelfOnly(container)
    }

    fun getAccessibilityTextInputView(): View {
        return editText
    }

    companion object {
        private val TEXT_STYLES = SparseIntArray().apply {
            append(EDITVIEW_TYPE, R.style.TextAppearance_DS_Title1)
            append(TEXT_CRITICAL, R.style.TextAppearance_DS_Title1_Critical)
            append(TEXT_BRAND, R.style.TextAppearance_DS_Caption_Brand)
            append(TEXT_SECONDARY, R.style.TextAppearance_DS_Caption_Secondary)
            append(TEXT_WARNING, R.style.TextAppearance_DS_Caption_Critical)
            append(EDITVIEW_BODY3_TYPE, R.style.TextAppearance_DS_Body3)
            append(SUBTITLE_TYPE, R.style.TextAppearance_DS_Footnote1_Secondary)
        }

        /**
         * A style key missing from TEXT_STYLES yields 0, which is then passed to
         * setTextAppearance.
         */
        private fun TextView.applyTextStyle(styleName: Int) {
            setTextAppearance(TEXT_STYLES[styleName, 0])
        }

        @ColorInt
        @JvmStatic fun getFieldTintColor(
            isError: Boolean,
            hasFocus: Boolean,
            context: Context
        ): Int {
            // Error takes priority over focus. For example, isError false with hasFocus true
            // resolves the brand divider colour, and isError true gives the warning colour
            // whatever the focus.
            val attrResId = when {
                isError -> R.attr.ds_dividerFieldWarning
                hasFocus -> R.attr.ds_dividerFieldBrand1
                else -> R.attr.ds_dividerFieldPrimary
            }
            return ThemeAttrs.resolveColor(attrResId, context)
        }

        const val TEXT_WARNING = 1
        const val TEXT_BRAND = 2
        const val TEXT_SECONDARY = 3
        const val SUBTITLE_TYPE = 4
        const val EDITVIEW_TYPE = 0
        const val EDITVIEW_BODY3_TYPE = 9
        const val TEXT_CRITICAL = 5
    }
}

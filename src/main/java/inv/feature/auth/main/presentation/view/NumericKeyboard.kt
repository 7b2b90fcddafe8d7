/*
 * Custom keyboard view with ten digit buttons and two icons, leftIcon and rightIcon in the
 * binding, inflated from a layout. The init block finds every required child, builds the binding
 * and the list of digit buttons, and reads the maximum size from styled attributes. onMeasure then
 * caps non-exact sizes with those maxima. Callers attach click callbacks and change icon
 * visibility and tint through the setters. A layout listener is registered only while the view is
 * attached to a window.
 */
package inv.feature.auth.main.presentation.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.widget.ImageViewCompat
import layout.binding.NumericKeyboardBinding
import app.ui.click.PromoClickListener
import auth.keyboard.NumericKeyboardLayoutListener
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

/**
 * Простой вариант цифровой клавиатуры. 10 кнопок с цифрами, кнопка для удаления цифры и кнопка для
 * вызова сканера отпечатков пальца.
 */
class NumericKeyboard @JvmOverloads constructor(
      context: Context,
      attrs: AttributeSet
) : FrameLayout(context, attrs, 0) {

    /**
     * Upper bounds for the measured width and height, in pixels. When the attribute is absent they
     * are 0, so any non-exact measure spec yields a size of 0.
     */
    private val maxWidth: Int
    private val maxHeight: Int
    @JvmField internal val binding: NumericKeyboardBinding
    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow, so it only receives
     * callbacks while the view is attached.
     */
    private val globalLayoutListener = NumericKeyboardLayoutListener(this)
    /**
     * Digit buttons in order 0 to 9. The click listener uses each button's own digit, not its
     * position in this list.
     */
    @JvmField internal val buttons: List<NumericKeyboardButton>

    init {
        // Inflated without attaching and then added as the single child, so its root can be cast
        // to LinearLayout for the binding.
        val view = LayoutInflater.from(context).inflate(R.layout.auth_main_numeric_keyboard, this, false)
        addView(view)

        // обязательный view из разметки; если его нет - ошибка с именем ресурса
        fun requireChild(id: Int): View {
            val child: View? = ViewBindings.findChildViewById(view, id)
            return child
                  ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Each cast throws ClassCastException if the layout puts a different view type under that
        // id.
        val backspace = requireChild(R.id.keyboard_backspace) as ImageView
        val fingerprint = requireChild(R.id.keyboard_fingerprint) as ImageView
        val button0 = requireChild(R.id.keyboard_number_0) as NumericKeyboardButton
        val button1 = requireChild(R.id.keyboard_number_1) as NumericKeyboardButton
        val button2 = requireChild(R.id.keyboard_number_2) as NumericKeyboardButton
        val button3 = requireChild(R.id.keyboard_number_3) as NumericKeyboardButton
        val button4 = requireChild(R.id.keyboard_number_4) as NumericKeyboardButton
        val button5 = requireChild(R.id.keyboard_number_5) as NumericKeyboardButton
        val button6 = requireChild(R.id.keyboard_number_6) as NumericKeyboardButton
        val button7 = requireChild(R.id.keyboard_number_7) as NumericKeyboardButton
        val button8 = requireChild(R.id.keyboard_number_8) as NumericKeyboardButton
        val button9 = requireChild(R.id.keyboard_number_9) as NumericKeyboardButton

        binding = NumericKeyboardBinding(
              view as LinearLayout,
              backspace,
              fingerprint,
              button0,
              button1,
              button2,
              button3,
              button4,
              button5,
              button6,
              button7,
              button8,
              button9
        )

        buttons = listOf(
              button0,
              button1,
              button2,
              button3,
              button4,
              button5,
              button6,
              button7,
              button8,
              button9
        )

        // The indices are positions in the NumericKeyboard styleable array: 1 gives maxWidth and 0
        // gives maxHeight. recycle releases the TypedArray after both reads.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.NumericKeyboard, 0, 0)
        maxWidth = attributes.getDimensionPixelSize(1, initialValue)
        maxHeight = attributes.getDimensionPixelSize(0, initialValue)
        attributes.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // ViewTreeObserver throws IllegalStateException when it is used after it is no longer
        // alive, hence the check.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    // если размер не задан точно, он ограничивается maxWidth / maxHeight
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMeasureSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMeasureSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMeasureSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMeasureSpecMode = MeasureSpec.getMode(heightMeasureSpec)

        // Example with maxWidth 900: EXACTLY 1200 stays 1200, AT_MOST 1200 becomes 900, AT_MOST
        // 600 stays 600, and a spec of size 0 becomes 900.
        val finalWidth = when (widthMeasureSpecMode == MeasureSpec.EXACTLY) {
            true -> widthMeasureSpecSize
            else -> when (widthMeasureSpecSize == 0) {
                true -> maxWidth
                else -> widthMeasureSpecSize.coerceAtMost(maxWidth)
            }
        }

        val finalHeight = when (heightMeasureSpecMode == MeasureSpec.EXACTLY) {
            true -> heightMeasureSpecSize
            else -> when (heightMeasureSpecSize == 0) {
                true -> maxHeight
                else -> heightMeasureSpecSize.coerceAtMost(maxHeight)
            }
        }

        // Both dimensions are passed down as EXACTLY, so the FrameLayout and its child are laid
        // out at the computed size.
        super.onMeasure(
              MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY)
        )
    }

    /**
     * The parameter is an invisibility flag: true hides the icon but keeps its space in the
     * layout.
     */
    fun setDeleteVisibility(isInvisible: Boolean) {
        binding.leftIcon.isInvisible = isInvisible
    }

    fun setFingerprintEnabled(enabled: Boolean) {
        // The tint is replaced with a single-color state list, so it is the same in every view
        // state.
        val colorResId = when (enabled) {
            true -> R.color.ds_color_green_5
            else -> R.color.ds_color_cool_gray_5
        }

        ImageViewCompat.setImageTintList(
              binding.rightIcon,
              ColorStateList.valueOf(ContextCompat.getColor(binding.rightIcon.context, colorResId))
        )
    }

    fun setFingerprintVisibility(isInvisible: Boolean) {
        binding.rightIcon.isInvisible = isInvisible
    }

    fun setOnDeleteClickListener(deleteClickListener: () -> Unit) {
        val listener = PromoClickListener(0, deleteClickListener)
        binding.leftIcon.setOnClickListener(listener)
    }

    fun setOnFingerprintClickListener(fingerprintClickListener: () -> Unit) {
        val listener = PromoClickListener(1, fingerprintClickListener)

        binding.rightIcon.setOnClickListener(listener)
    }

    fun setOnNumberClickListener(numberClickListener: (value: Char) -> Unit) {
        buttons.forEach { keyboardButton ->
            keyboardButton.setOnClickListener { numberClickListener(keyboardButton.getDigitValue()) }
        }
    }
    companion object{
        const val initialValue = 0

    }
}

package inv.design.view.button

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import ru.melrano.investor.R

/**
 * This class provides a button with the ability to animate its state between loading
 * and not loading. It is a composite of a Button, loading and dots TextViews, a flare view
 * and animators. A style attribute selects between the brand and the inverse layout.
 */
class DesignLoadingButton : ConstraintLayout {
    @JvmField
    val button: Button

    /** The button for Java callers that read it through a getter. */
    fun getButton(): Button = button

    fun setButtonText(text: CharSequence) {
        button.text = text
    }

    fun setButtonTextWhenLoading(text: CharSequence) {
        loadingTextView.text = text
    }

    fun setButtonText(@StringRes textResource: Int) {
        button.setText(textResource)
    }

    fun setButtonTextWhenLoading(@StringRes textResource: Int) {
        loadingTextView.setText(textResource)
    }

    @JvmField
    internal val loadingTextView: TextView
    @JvmField
    internal val dotsTextView: TextView
    @JvmField
    internal val flareView: View

    /**
     * Set or get the visibility of the loading status text displayed when loading state is toggled.
     */
    var loadingTextViewVisibility: Boolean
        get() = loadingTextView.visibility == VISIBLE
        /**
         * Set the visibility of the loading status text displayed when loading state is toggled.
         */
        set(isVisible) {
            loadingTextView.visibility = if (isVisible) {
                VISIBLE
            } else GONE
        }

    /**
     * The rectangle used to define what portion of flare view to render.
     */
    @JvmField
    internal var flareClipBounds: Rect = Rect()

    /**
     * used to indicate ongoing animation
     */
    private var animating = false

    /**
     * width animation of flare view
     */
    private var flareGrowAnimator: ValueAnimator? = null

    /**
     * width animation of flare view
     */
    private var flareShrinkAnimator: ValueAnimator? = null

    /**
     * delayed width animation of flare view
     */
    private var sweepGrowAnimator: ValueAnimator? = null

    /**
     * width animation of flare view
     */
    internal var sweepShrinkAnimator: ValueAnimator? = null

    /**
     * fades out the button text
     */
    private var fadeOutAnimator: ValueAnimator? = null

    /**
     * fades in the loading text
     */
    private var fadeInAnimator: ValueAnimator? = null

    /**
     * controls the animation of dots
     */
    private var dotsAnimator: ValueAnimator? = null

    /**
     * Set when detaching interrupted the loading, so that it resumes on attach.
     */
    private var resumeLoadingOnAttach = false

    /**
     * The raw attribute indices read below must follow the order of the DesignLoadingButton
     * styleable declaration.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        var buttonText: String? = null
        var buttonTextWhenLoading: String? = null
        var styleIndex = 0

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DesignLoadingButton, 0, R.style.Widget_DS_Field)

        // index 0: button style, 1: text when loading, 2: button text
        try {
            styleIndex = typedArray.getInt(0, 0)
            buttonText = typedArray.getString(2)
            buttonTextWhenLoading = typedArray.getString(1)
        } finally {
            // Recycled in finally, so the TypedArray is released even if a read throws.
            typedArray.recycle()
        }

        // Only style index 2 picks the inverse layout; 0 and any other value use the brand layout.
        val itemId = when (styleIndex) {
            2 -> {
                R.layout.design_loading_button_inverse_internal
            }
            else -> {
                R.layout.design_loading_button_brand_internal
            }
        }

        View.inflate(context, itemId, this)

        button = findViewById<Button>(R.id.dlbf_button_view)!!
        loadingTextView = findViewById<TextView>(R.id.dlbf_loading_text_view)!!
        flareView = findViewById<View>(R.id.dlbf_flare_view)!!
        dotsTextView = findViewById<TextView>(R.id.dlbf_dots_text_view)!!

        // prime the animation
        val textColor = loadingTextView.textColors
        // Loading and dots text start fully transparent, so the first fade-in runs from alpha 0.
        loadingTextView.setTextColor(textColor.withAlpha(0))
        dotsTextView.setTextColor(textColor.withAlpha(0))

        // Applied after inflation because the setters write into the inflated views. A missing
        // attribute keeps the layout's text.
        buttonText?.let { setButtonText(it) }
        buttonTextWhenLoading?.let { setButtonTextWhenLoading(it) }
    }

    /**
     * Set an onClickListener for the internal button control.
     */
    fun setOnButtonClickListener(listener: OnClickListener?) {
        button.setOnClickListener(listener)
    }

    /**
     * update the button to loading state
     */
    fun startLoading() {
        // Guard so repeated calls while loading do not stack a second set of animators.
        if (!animating) {
            // A linear 0 to 4 sweep over 1600 ms shows "", ".", "..", "..." for about 400 ms each,
            // repeating until stopLoading.
            dotsAnimator = ValueAnimator.ofInt(0, 4).apply {
                setDuration(1600)
                setRepeatCount(ValueAnimator.INFINITE)
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    dotsTextView.text = ".".repeat(animation.animatedValue as Int)
                }
                start()
            }
            loadingTextView.visibility = View.VISIBLE
            dotsTextView.visibility = View.VISIBLE

            // fade out button text
            fadeOutAnimator = ValueAnimator.ofInt(255, 0)
                    .apply {
                        // The button text fades out over 0 to 100 ms, then the loading text fades
                        // in over 100 to 200 ms.
                        duration = 100
                        addUpdateListener { animation ->
                            button.setTextColor(button.textColors.withAlpha(animation.animatedValue as Int))
                        }
                        start()
                    }

        // fade in loading text
        fadeInAnimator = ValueAnimator.ofInt(0, 255)
                .apply {
                    duration = 100
                    startDelay = 100
                    addUpdateListener { animation ->
                        val alpha = animation.animatedValue as Int
                        loadingTextView.setTextColor(loadingTextView.textColors.withAlpha(alpha))
                        dotsTextView.setTextColor(dotsTextView.textColors.withAlpha(alpha))
                    }
                    start()
                }

        // Initialize the rectangle to define the vibisble rect (used to clip canvas).
        flareClipBounds = Rect(0, 0, 0, flareView.measuredHeight)
            // Zero width at first, so the flare shows nothing until the grow animator widens the
            // clip.
            flareView.clipBounds = flareClipBounds
            flareView.visibility = View.VISIBLE

        // Initialize the flare to grow, then shrink
        val growDuration: Long = 1000
        // Uses the measured width at call time. Before the first layout this is 0, and the flare
        // stays empty.
        flareGrowAnimator = ValueAnimator.ofInt(0, flareView.measuredWidth).apply {
                setDuration(growDuration)
                interpolator = PathInterpolator(0.1f, 0f, 0.1f, 1f)
                interpolator = PathInterpolator(0.1f, 0f, 0.1f, 1f)
                // Grow and shrink restart each other when they end, moving the clip's right edge 0
                // to width to 0 in a loop until stopLoading.
                addListener(onEnd = { flareShrinkAnimator?.start() })
                addUpdateListener { animation ->
                    flareClipBounds.right = animation.animatedValue as Int
                    flareView.clipBounds = flareClipBounds
                }
                start()
            }

            // Initialize the shrinker
            flareShrinkAnimator = ValueAnimator.ofInt(flareView.measuredWidth, 0).apply {
                // Not started here; the end of the grow animator starts it.
                setDuration(growDuration)
                addListener(onEnd = { flareGrowAnimator?.start() })
                addUpdateListener { animation ->
                    flareClipBounds.right = animation.animatedValue as Int
                    flareView.clipBounds = flareClipBounds
                }
            }

            // spinner sweep in
            sweepGrowAnimator = ValueAnimator.ofInt(0, flareView.measuredWidth)
                    .apply {
                        interpolator = PathInterpolator(0.5f, 0f, 0.5f, 1f)
                        // The delay delays the left edge behind the right one. It is applied again
                        // on every restart, so one sweep cycle takes 2100 ms against 2000 ms for
                        // the flare, and the two edges drift apart over time.
                        startDelay = 100
                        duration = 1000
                        addListener(onEnd = { sweepShrinkAnimator?.start() })
                        addUpdateListener { animation ->
                            flareClipBounds.left = animation.animatedValue as Int
                            flareView.clipBounds = flareClipBounds
                        }
                        start()
                    }

            // spinner sweep out
            sweepShrinkAnimator = ValueAnimator.ofInt(flareView.measuredWidth, 0)
                    .apply {
                        interpolator = PathInterpolator(0.5f, 0f, 0.5f, 1f)
                        duration = 1000
                        addListener(onEnd = { sweepGrowAnimator?.start() })
                        addUpdateListener { animation ->
                            flareClipBounds.left = animation.animatedValue as Int
                            flareView.clipBounds = flareClipBounds
                        }
                    }

            animating = true
        }
    }

    fun stopLoading() {
        resumeLoadingOnAttach = false
        if (animating) {
            // Each animator is cancelled and stripped of its listeners, so the loading callbacks
            // stop writing to the views before the fade animators are reused below.
            listOf(fadeOutAnimator, fadeInAnimator, sweepGrowAnimator, sweepShrinkAnimator,
                    flareGrowAnimator, flareShrinkAnimator, dotsAnimator).forEach { animator ->
                animator?.cancel()
                animator?.removeAllUpdateListeners()
                animator?.removeAllListeners()
            }
            // The loading text stays VISIBLE but is faded to alpha 0 below; the dots are removed
            // at once.
            flareView.visibility = INVISIBLE
            dotsTextView.visibility = View.GONE
            // Reuses the 0 to 255 fade-in, still with its 100 ms delay, to bring the button text
            // back over 100 to 200 ms.
            val fadeIn = fadeInAnimator
            if (fadeIn != null) {
                fadeIn.addUpdateListener { animation ->
                    button.setTextColor(button.textColors.withAlpha(animation.animatedValue as Int))
                }
                fadeIn.addListener(onEnd = { fadeIn.removeAllUpdateListeners() })
                fadeIn.start()
            }
            // Reuses the 255 to 0 fade-out to hide the loading text over 0 to 100 ms, before the
            // button text returns.
            val fadeOut = fadeOutAnimator
            if (fadeOut != null) {
                fadeOut.addUpdateListener { animation ->
                    loadingTextView.setTextColor(loadingTextView.textColors.withAlpha(animation.animatedValue as Int))
                }
                fadeOut.addListener(onEnd = { fadeOut.removeAllUpdateListeners() })
                fadeOut.start()
            }

            // Cleared so a later startLoading builds a fresh set of animators.
            animating = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeLoadingOnAttach) {
            resumeLoadingOnAttach = false
            startLoading()
        }
    }

    override fun onDetachedFromWindow() {
        if (animating) {
            stopLoading()
            resumeLoadingOnAttach = true
        }
        super.onDetachedFromWindow()
    }
}

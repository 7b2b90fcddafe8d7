/*
 * Builds an error panel on a ConstraintLayout. It inflates design_error_with_button_view, requires
 * five child views, paints the root with the ds_background0 theme colour, and fills text, image
 * and visibility from the DesignErrorWithButtonView attributes. Where the XML omits them, it falls
 * back to the data_not_loaded, try_to_refresh_desc and update strings. After construction, the
 * text properties, the icon and image setters, the visibility toggles and the click listener all
 * act on the same binding views. This lets callers adapt one panel to a specific failure.
 */
package inv.design.view.errors

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.DesignErrorWithButtonViewBinding
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import ui.common.ViewResourcesKt
import androidx.viewbinding.ViewBindings
import androidx.activity.t_2

class DesignErrorWithButtonView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private val binding: DesignErrorWithButtonViewBinding

    var title: CharSequence?
        get() = binding.secondView.getText()
        set(value) {
            binding.secondView.setText(value)
        }
    var subTitle: CharSequence?
        get() = binding.firstView.getText()
        set(value) {
            binding.firstView.setText(value)
        }
    var buttonText: CharSequence?
        get() = binding.appBar.getText()
        set(value) {
            binding.appBar.setText(value)
        }

    /**
     * This property is read-only. setIcon and setImageDrawable both write the same thirdView, so
     * the getter shows whichever of them ran last.
     */
    val imageDrawable: Drawable?
        get() = binding.thirdView.getDrawable()

    init {
        LayoutInflater.from(context).inflate(R.layout.design_error_with_button_view, this)
        val button = ViewBindings.findChildViewById(this, R.id.button) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.button))
        val buttonFrame = ViewBindings.findChildViewById(this, R.id.buttonFrame) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.buttonFrame))
        val image = ViewBindings.findChildViewById(this, R.id.image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.image))
        val subTitleText = ViewBindings.findChildViewById(this, R.id.subTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.subTitle))
        val titleText = ViewBindings.findChildViewById(this, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        binding = DesignErrorWithButtonViewBinding(this, button, buttonFrame, image, subTitleText, titleText, 0)

        // The theme colour is resolved once here, at construction, and not re-resolved later.
        binding.root
            .setBackgroundColor(ThemeAttrs.resolveColor(R.attr.ds_background0, context))
        // Styled attribute indices: 2 = title, 5 = subtitle, 0 = button text, 1 = image,
        // 4 = image visible, 3 = button visible
        val arr = context.obtainStyledAttributes(attrs, R.styleable.DesignErrorWithButtonView, 0, 0)
        // getResourceId returns the fallback string ID when the attribute is absent or is not a
        // resource reference. This means each text view always starts with some text.
        binding.secondView
            .setText(arr.getResourceId(2, R.string.data_not_loaded))
        binding.firstView
            .setText(arr.getResourceId(5, R.string.try_to_refresh_desc))
        binding.appBar
            .setText(arr.getResourceId(0, R.string.update))
        // getDrawable returns null when no image attribute is given. The image view stays empty
        // but still visible, because the visibility flag below defaults to true.
        binding.thirdView
            .setImageDrawable(arr.getDrawable(1))
        // Both visibility flags default to true. Setting one to false makes the view GONE, so it
        // also stops taking up space in the constraint layout.
        binding.thirdView
            .setVisibility(
                if (arr.getBoolean(
                        4,
                        true
                    )
                ) VISIBLE else GONE
            )
        binding.appBar
            .setVisibility(
                if (arr.getBoolean(
                        3,
                        true
                    )
                ) VISIBLE else GONE
            )
        arr.recycle()
    }

    /**
     * The argument is a theme attribute ID, not a colour. It is resolved against this view's
     * context on every call and applied to the binding's tag view.
     */
    fun setButtonFrameBackground(attr: Int) {
        binding.tag
            .setBackgroundColor(ThemeAttrs.resolveColor(attr, context))
    }

    fun setIcon(drawable: Drawable?) {
        binding.thirdView.setImageDrawable(drawable)
    }

    /**
     * A zero ID is ignored and keeps the current icon. Any other ID is loaded through
     * getDrawableSafe and passed to setIcon(Drawable).
     */
    fun setIcon(@DrawableRes resId: Int) {
        if (resId != 0) {
            setIcon(ViewResourcesKt.getDrawableSafe(context, resId))
        }
    }

    /**
     * Unlike setIcon(Int), this overload does no zero check and hands the ID straight to
     * getDrawableSafe.
     */
    fun setImageDrawable(@DrawableRes drawRes: Int) {
        setImageDrawable(ViewResourcesKt.getDrawableSafe(context, drawRes))
    }

    fun setImageDrawable(drawable: Drawable?) {
        binding.thirdView.setImageDrawable(drawable)
    }


    /**
     * The listener goes on appBar, the same view whose text and visibility buttonText and
     * setButtonVisible control. Passing null removes the listener.
     */
    fun setButtonOnClickListener(onClickListener: OnClickListener?) {
        binding.appBar.setOnClickListener(onClickListener)
    }

    /**
     * GONE removes the button from layout entirely, while VISIBLE restores it.
     */
    fun setButtonVisible(buttonVisible: Boolean) {
        binding.appBar.setVisibility(if (buttonVisible) VISIBLE else GONE)
    }

    fun setImageVisible(imageVisible: Boolean) {
        binding.thirdView.setVisibility(if (imageVisible) VISIBLE else GONE)
    }
}

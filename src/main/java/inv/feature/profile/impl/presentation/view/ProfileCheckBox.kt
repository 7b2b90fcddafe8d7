/*
 * Checkable card row built from an inflated layout. The init block binds the required child views
 * and gives start, top and bottom the medium padding. It then copies the title, subtitle,
 * description, checked state and icon from XML attributes. The checked flag is kept in
 * checkedState, and every change through setChecked or toggle calls updateAppearance. That method
 * switches the check mark visibility, the row background and the icon card colour between the
 * selected and plain styles. The text and icon setters write straight to the bound views.
 */
package inv.feature.profile.impl.presentation.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import app.bindings.SpinnerDetailBinding
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class ProfileCheckBox(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), Checkable {

    /**
     * Holds the checked state; the view's own state and looks are derived from it through
     * updateAppearance.
     */
    private var checkedState = false

    /**
     * Assigned once in init before any setter runs, because the attribute setters in init already
     * go through it.
     */
    private val binding: SpinnerDetailBinding

    init {
        // Inflates with this view as the root, so the lookups below can find the layout's
        // children; it must come before binding is built.
        LayoutInflater.from(context).inflate(R.layout.profile_checkbox_view, this)

        // Every child view is required; a missing one fails with its resource name
        binding = SpinnerDetailBinding(
            this,
            ViewBindings.findChildViewById(this, R.id.barrier) as Barrier?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.barrier)),
            ViewBindings.findChildViewById(this, R.id.check_view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.check_view)),
            ViewBindings.findChildViewById(this, R.id.desc) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.desc)),
            ViewBindings.findChildViewById(this, R.id.icon) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon)),
            ViewBindings.findChildViewById(this, R.id.icon_container) as MaterialCardView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon_container)),
            ViewBindings.findChildViewById(this, R.id.subtitle) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.subtitle)),
            ViewBindings.findChildViewById(this, R.id.title) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title)),
        )

        // End padding keeps whatever value it already had; start, top and bottom all take
        // ds_padding_medium.
        resources.getDimensionPixelSize(R.dimen.ds_padding_medium).let {
            setPaddingRelative(it, it, paddingEnd, it)
        }

        // Indexes into R.styleable.ProfileCheckBox: 0 checked, 1 description, 2 icon, 3 subtitle, 4
        // title. A null or empty string leaves the inflated text unchanged.
        context.obtainStyledAttributes(attrs, R.styleable.ProfileCheckBox, 0, 0).apply {
            getString(4)?.let {
                if (it.isNotEmpty())
                    setTitle(it)
            }

            getString(3)?.let {
                if (it.isNotEmpty())
                    setSubtitle(it)
            }

            getString(1)?.let {
                if (it.isNotEmpty())
                    setDescription(it)
            }

            // Always called, even when the attribute is absent, so appearance is applied once
            // during construction, unchecked by default.
            setChecked(getBoolean(0, false))

            // A missing icon attribute gives null, which clears the inflated image.
            val iconDrawable = getDrawable(2)
            setIcon(iconDrawable)

            // The TypedArray is released only after all reads are done.
            recycle()
        }
    }

    override fun isChecked(): Boolean = checkedState
    override fun setChecked(checked: Boolean) {
        checkedState = checked
        updateAppearance()
    }
    /**
     * Flips the state and refreshes appearance the same way setChecked does.
     */
    override fun toggle() {
        checkedState = !checkedState
        updateAppearance()
    }

    /**
     * Selected shows the check mark with the green round background and the selected icon colour.
     * Unchecked removes the check mark from layout (GONE) and uses the plain background and
     * colour. Colours are resolved from theme attributes on each call.
     */
    private fun updateAppearance() {
        if (checkedState) {
            (binding.checkView as ImageView).visibility = View.VISIBLE
            background = ContextCompat.getDrawable(context, R.drawable.bg_checkbox_green_round)
            (binding.iconContainer as MaterialCardView).setCardBackgroundColor(
                ThemeAttrs.resolveColor(R.attr.profileCheckBoxIconBackgroundSelected, context)
            )
        } else {
            (binding.checkView as ImageView).visibility = View.GONE
            background = ContextCompat.getDrawable(context, R.drawable.bg_checkbox_round)
            (binding.iconContainer as MaterialCardView).setCardBackgroundColor(
                ThemeAttrs.resolveColor(R.attr.profileCheckBoxIconBackground, context)
            )
        }
    }

    fun setTitle(title: CharSequence) {
        (binding.title as TextView).text = title
    }

    /**
     * Makes the subtitle visible as well as setting its text; nothing in this class hides it
     * again.
     */
    fun setSubtitle(subtitle: CharSequence) {
        (binding.subtitle as TextView).visibility = View.VISIBLE
        (binding.subtitle as TextView).text = subtitle
    }

    fun setDescription(description: CharSequence) {
        (binding.desc as TextView).text = description
    }

    /**
     * Null clears the image.
     */
    fun setIcon(icon: Drawable?) {
        (binding.icon as ImageView).setImageDrawable(icon)
    }
}

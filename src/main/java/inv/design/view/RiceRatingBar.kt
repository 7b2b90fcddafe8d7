/*
 * Shows a rating of up to six rice items as tinted backgrounds: the first rating items share the
 * colour for that rating, and the rest take an off colour. Assigning rating or activeStatus
 * re-runs setRatingInternal. That method picks the active or inactive variant of each theme colour
 * and updates the accessibility description. The constructor sets up dividers and accessibility,
 * inflates the six items and orders them one to six, which is the order tinting walks.
 */
package inv.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.views.FrameBinding
import androidx.core.content.ContextCompat
import kotlin.properties.Delegates
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBindings

class RiceRatingBar : LinearLayout {

    private val binding: FrameBinding

    // Rice views ordered from the first to the sixth
    private val riceViews: List<View>
    /**
     * Resolved on every read, so it follows the current activeStatus; it is the same off colour
     * the else branch below picks.
     */
    private val defaultColor get() = ThemeAttrs.resolveColor(if (activeStatus) R.attr.ds_investorRateRiceOffActive else R.attr.ds_investorRateRiceOffInActive, context)

    var activeStatus: Boolean = true
        set(value) {
            // The field is stored before repainting, so setRatingInternal sees the new status when
            // choosing active or inactive colours.
            field = value
            setRatingInternal(rating)
        }


    /**
     * The callback runs after the value is stored, on every assignment, even an unchanged one; the
     * initial 0 triggers nothing, so the items keep their layout backgrounds until the first
     * assignment.
     */
    var rating by Delegates.observable(0) { _, _, newValue ->
        setRatingInternal(newValue)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        // Divider drawables are shown only between items, not before the first or after the last.
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_rice_rating_bar_item)
        showDividers = SHOW_DIVIDER_MIDDLE

        LayoutInflater.from(context).inflate(R.layout.rice_rating_bar_view, this)

        val five: View = ViewBindings.findChildViewById<View>(this, R.id.five)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.five))
        val four: View = ViewBindings.findChildViewById<View>(this, R.id.four)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.four))
        val one: View = ViewBindings.findChildViewById<View>(this, R.id.one)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.one))
        val six: View = ViewBindings.findChildViewById<View>(this, R.id.six)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.six))
        val three: View = ViewBindings.findChildViewById<View>(this, R.id.three)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.three))
        val two: View = ViewBindings.findChildViewById<View>(this, R.id.two)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.two))

        binding = FrameBinding(
            this,
            five,
            four,
            one,
            six,
            three,
            two,
            0
        )
        // The lookups above follow the binding's argument order, but tinting needs item order, so
        // the list is built separately from one to six.
        riceViews = listOf(one, two, three, four, five, six)
    }

    private fun setRatingInternal(rating: Int) {
        // One colour covers the whole filled run. For example, rating 4 tints items one to four
        // with the four colour and items five and six with the off colour. Outside 1 to 6 the off
        // colour is used: 0 or below leaves every item off, and 7 or more tints all six with the
        // off colour.
        val colorRe = when (rating) {
            1 -> ThemeAttrs.resolveColor(if (activeStatus) R.attr.ds_investorRateRiceOneActive else R.attr.ds_investorRateRiceOneInActive, context)
            2 -> ThemeAttrs.resolveColor(if (activeStatus) R.attr.ds_investorRateRiceTwoActive else R.attr.ds_investorRateRiceTwoInActive, context)
            3 -> ThemeAttrs.resolveColor(if (activeStatus) R.attr.ds_investorRateRiceThreeActive else R.attr.ds_investorRateRiceThreeInActive, context)
            4 -> ThemeAttrs.resolveColor(if (activeStatus) R.attr.ds_investorRateRiceFourActive else R.attr.ds_investorRateRiceFourInActive, context)
            5 -> ThemeAttrs.resolveColor(if (activeStatus) R.attr.ds_investorRateRiceFiveActive else R.attr.ds_investorRateRiceFiveInActive, context)
            6 -> ThemeAttrs.resolveColor(if (activeStatus) R.attr.ds_investorRateRiceSixActive else R.attr.ds_investorRateRiceSixInActive, context)
            else -> ThemeAttrs.resolveColor(if (activeStatus) R.attr.ds_investorRateRiceOffActive else R.attr.ds_investorRateRiceOffInActive, context)

        }
        riceViews.forEachIndexed { index, view ->
            val color = if (index < rating) colorRe else defaultColor
            // Every item needs a background drawable; mutate() keeps the tint on this item's
            // background alone.
            DrawableCompat.setTint(view.background.mutate(), color)
        }
        // The description passes the raw rating and 6 to the string, so a value outside the range
        // is read out as given.
        binding.root.contentDescription =
            resources.getString(R.string.rice_rating_bar_content_description, rating, 6)

    }

    /**
     * JvmStatic makes onRatingChanged callable from Java as a static method of RiceRatingBar.
     */
    companion object {
        /** Tints the bar for the rating, as an assignment to rating does. */
        @JvmStatic
        fun onRatingChanged(ratingBar: RiceRatingBar, rating: Int) {
            ratingBar.rating = rating
        }
    }
}

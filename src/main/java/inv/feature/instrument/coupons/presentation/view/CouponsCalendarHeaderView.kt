/*
 * Inflates the calendar's column header layout into this ConstraintLayout. Right after that, it
 * fails fast if any of the five expected children, two guidelines and three text views, is absent.
 */
package inv.feature.instrument.coupons.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R

class CouponsCalendarHeaderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    
    init {
        // Passing this as root attaches the inflated children directly to this view, which is what
        // the lookups below search.
        LayoutInflater.from(context).inflate(R.layout.instrument_coupons_layout_calendar_header, this)
        // Every required child view has to be present in the inflated layout
        val missingId = when {
            // Checks run top to bottom, so only the first absent ID is reported, and the views
            // that are found are not kept.
            ViewBindings.findChildViewById<Guideline>(this, R.id.amountGuideline) == null -> R.id.amountGuideline
            ViewBindings.findChildViewById<TextView>(this, R.id.calendarHeaderAmount) == null -> R.id.calendarHeaderAmount
            ViewBindings.findChildViewById<TextView>(this, R.id.calendarHeaderDate) == null -> R.id.calendarHeaderDate
            ViewBindings.findChildViewById<TextView>(this, R.id.calendarHeaderDividends) == null -> R.id.calendarHeaderDividends
            ViewBindings.findChildViewById<Guideline>(this, R.id.dateGuideline) == null -> R.id.dateGuideline
            else -> null
        }
        if (missingId != null) {
            // getResourceName turns the numeric ID into its resource name for the message.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }
}

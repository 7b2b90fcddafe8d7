/*
 * Hosts a coupon list in a RecyclerView between previous and next text buttons, under a header and
 * a divider. Construction inflates the layout, resolves each child, wraps them in a binding and
 * attaches a fresh CellAdapter. Clicks on the two buttons are forwarded to callbacks that owners
 * assign after construction.
 */
package inv.feature.instrument.coupons.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import util.time.DateFormatters
import inv.requkler.CellAdapter
import java.time.format.DateTimeFormatter
import ru.melrano.investor.R
import s00.CouponsCalendarBinding
import app.instrument4.InstrumentDetail

class CouponsCalendarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    
    /**
     * Assigned once in init, after all lookups succeed, so it is never seen half built.
     */
    val binding: CouponsCalendarBinding
    
    val adapter: CellAdapter = CellAdapter()
    /**
     * Formats as a two-digit day, a two-digit month and a four-digit year, separated by dots.
     */
    val dateFormatter: DateTimeFormatter = DateFormatters.ofPattern("dd.MM.yyyy")
    
    var coupons: List<InstrumentDetail.CouponDetails> = emptyList()
    var currencyCode: String = "RUB"
    var closestCoupon: InstrumentDetail.CouponDetails? = null
    /**
     * Exposed to Java callers as a plain field with no getter or setter, and the default does
     * nothing.
     */
    @JvmField
    var onPrevItemsClick: () -> Unit = {}
    @JvmField
    var onPostItemsClick: () -> Unit = {}
    
    init {
        LayoutInflater.from(context).inflate(R.layout.instrument_coupons_layout_coupons_calendar, this)
        // Every required child view has to be present in the inflated layout
        val calendarDivider = ViewBindings.findChildViewById<View>(this, R.id.calendarDivider)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.calendarDivider))
        // Each lookup throws at once if its view is missing, so the binding is only ever built
        // from five non-null views.
        val calendarHeader = ViewBindings.findChildViewById<CouponsCalendarHeaderView>(this, R.id.calendarHeader)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.calendarHeader))
        val calendarItems = ViewBindings.findChildViewById<RecyclerView>(this, R.id.calendarItems)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.calendarItems))
        val nextItems = ViewBindings.findChildViewById<TextView>(this, R.id.nextItems)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.nextItems))
        val previousItems = ViewBindings.findChildViewById<TextView>(this, R.id.previousItems)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.previousItems))
        binding = CouponsCalendarBinding(this, calendarDivider, calendarHeader, calendarItems, nextItems, previousItems, 1)
        
        binding.calendarItems.adapter = adapter
        
        // The listener reads the field at click time, so a callback assigned after init still
        // takes effect.
        binding.previousItems.setOnClickListener {
            onPrevItemsClick()
        }
        
        binding.nextItems.setOnClickListener {
            onPostItemsClick()
        }
    }
}

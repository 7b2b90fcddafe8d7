package inv.feature.instrument.overview.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.instrument.ui.InstrumentBondDetailsState
import ru.melrano.investor.R

/**
 * The overview's bond details block: one label and value row per filled field of the state, and the
 * ESG principle's parameter when the bond has one (a click on the block opens its details).
 */
class InstrumentBondDetailsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    /** The FSSP and deal switches are taken with the state; this block shows no content of theirs. */
    fun bind(horizonState: InstrumentBondDetailsState, userFsspContent: Boolean, showDealMe: Boolean) {
        removeAllViews()
        addRow(R.string.instrument_overview_bond_details_dividends_title, horizonState.dividends)
        addRow(R.string.instrument_overview_bond_details_face_value_title, horizonState.faceValue)
        addRow(R.string.instrument_overview_bond_details_coupon_type_title, horizonState.couponType.resolve(resources))
        addRow(R.string.instrument_overview_bond_details_coupon_period_title, horizonState.couponPeriod)
        addRow(R.string.instrument_overview_bond_details_next_coupon_title, horizonState.nextCoupon)
        addRow(R.string.instrument_overview_bond_details_coupon_value_title, horizonState.couponValue)
        addRow(R.string.instrument_overview_bond_details_accrued_title, horizonState.accrued)
        addRow(R.string.instrument_overview_bond_details_issue_date_title, horizonState.issueDate)
        addRow(R.string.instrument_overview_bond_details_maturity_date_title, horizonState.maturityDate)
        addRow(R.string.instrument_overview_bond_details_offer_date_title, horizonState.offerDate)
        horizonState.esgPrinciple?.let { addRow(R.string.instrument_overview_bond_details_esg_title, it.bondStructuralParam) }
    }

    private fun addRow(labelRes: Int, value: CharSequence) {
        if (value.isEmpty()) return
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        val label = TextView(context)
        label.setText(labelRes)
        row.addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val valueView = TextView(context)
        valueView.text = value
        row.addView(valueView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}

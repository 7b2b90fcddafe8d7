/*
 * Shows a mixed list of parameter rows and spacer rows. The adapter registers two delegates, each
 * pairing a layout-inflating factory with a type check on the item. ParameterViewHolder turns a
 * ParameterViewState into a title, an optional subtitle, a formatted value and an optional help
 * icon. It then sizes its secondary view by whether a title exists. Tapping the help icon passes
 * the hint text and the tapped view to the onTextClick lambda given to the adapter.
 */
package inv.feature.infoservice.sollevel.impl.presentation.adapter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.MultiTypeBinding
import app.clicks.DispatchClickListener
import unnamed.CommonUtils2
import common.ViewInflater
import sollevel.ui.IdDiffCallback
import inv.coreui.adapter.BaseAdapter
import inv.feature.infoservice.sollevel.api.domain.model.IndicatorExtendedType
import inv.feature.infoservice.sollevel.impl.domain.model.SelectionParameterType
import inv.feature.infoservice.welvelio.coreui.view.DetailParameterView
import inv.network.entity.currency.CurrencyType
import inv.util.format.Money
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import sollevel.format.SolleVelFormat
import app.space.SpaceViewHolder
import app.space.SpaceViewState
import app.selection.disclaimer.ParameterViewState
import app.text.identity.DensityUtils

internal class SelectionInstrumentParameterAdapter(
    private val onTextClick: (text: CharSequence, view: View) -> Unit
) : BaseAdapter<Any>(diffCallback = IdDiffCallback()) {

    init {
        addDelegate(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    val v = ViewInflater.inflate(parent, R.layout.analytic_selection_detail_parameter_item, parent, false)
                    // The cast lets both delegates share the adapter's Any item type; this holder
                    // only gets items that pass the ParameterViewState check below.
                    ParameterViewHolder(v, onTextClick) as BaseViewHolder<Any>
                },
                { item: Any -> item is ParameterViewState }
            )
        )
        addDelegate(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    val v = ViewInflater.inflate(parent, R.layout.base_space_item, parent, false)
                    SpaceViewHolder(v) as BaseViewHolder<Any>
                },
                { item: Any -> item is SpaceViewState }
            )
        )
    }

    private class ParameterViewHolder(
        view: View,
        val onTextClick: (text: CharSequence, view: View) -> Unit
    ) : BaseViewHolder<Any>(view) {

        /**
         * The constructor casts the inflated root to DetailParameterView, so the layout's root
         * must be that view or creating the holder throws ClassCastException.
         */
        val multiBinding =
            MultiTypeBinding(
                view as DetailParameterView,
                view,
                0
            )

        /**
         * Read once per holder and applied to both sides of the secondary view on every bind.
         */
        private val horizontalMargin = itemView.resources.getDimensionPixelSize(R.dimen.ds_padding_medium)

        override fun bindItem(item: Any) {
            // Cannot fail for items routed by the first delegate, whose predicate admits only
            // ParameterViewState.
            item as ParameterViewState
            val parameterType = item.parameterType
            (multiBinding.view as DetailParameterView).run {
                // All title, subtitle, value and help setup runs only when the parameter type has
                // a title resource; the visibility check after this block uses the same lookup.
                DensityUtils.getParameterTitleRes(parameterType)?.also { titleRes ->
                    title = resources.getString(titleRes)
                    val regionDisplayName = item.period
                    val isForecast = item.isEstimate
                    // A forecast item with a null period matches no branch, so the subtitle is
                    // left as it is.
                    when {
                        isForecast && regionDisplayName != null -> subtitle =
                            resources.getString(R.string.selection_forecast_year, regionDisplayName)
                        !isForecast && regionDisplayName != null -> subtitle =
                            resources.getString(R.string.selection_current_year, regionDisplayName)
                        !isForecast && regionDisplayName == null -> subtitleVisibility = false
                    }
                    val valueString = item.value
                    val extendedType = item.extendedType
                    // A non-null extendedType decides the format; without it the parameter type
                    // decides. A null value, or a number that fails to parse, yields null, which
                    // is shown as the short unknown placeholder.
                    val parsedValue: String? = if (extendedType != null && valueString != null) {
                        when (extendedType) {
                            // Grouping and decimal separators follow the device's default locale.
                            IndicatorExtendedType.INTEGER -> CommonUtils2.parseBigDecimalOrNull(valueString)?.let { NumberFormat.getNumberInstance().format(it) }
                            IndicatorExtendedType.PERCENT -> CommonUtils2.parseBigDecimalOrNull(valueString)?.let { percentFormat.format(it) }
                            IndicatorExtendedType.BILLION_INTEGER -> CommonUtils2.parseBigDecimalOrNull(valueString)?.let {
                                NumberFormat.getNumberInstance().format(it) + " " + multiBinding.view.resources.getString(R.string.financial_indicators_type_billion)
                            }
                            // Always formatted as roubles; item.currencyType is not used on this
                            // path.
                            IndicatorExtendedType.BILLION_AMOUNT -> CommonUtils2.parseBigDecimalOrNull(valueString)?.let { Money(it, currency = CurrencyType.RUB.name).format() }
                            IndicatorExtendedType.TEXT -> valueString
                            // A type name that matches none is shown as it came.
                            IndicatorExtendedType.UNKNOWN -> valueString
                        }
                    } else if (extendedType == null && valueString != null) {
                        val currencyType = item.currencyType
                        when (parameterType) {
                            SelectionParameterType.DIVIDEND_YEARLY_YIELD,
                            SelectionParameterType.DIVIDEND_YEARLY_YIELD_PREDICT,
                            SelectionParameterType.PROFITABILITY_THREE_YEAR,
                            SelectionParameterType.PROFITABILITY_FIVE_YEAR,
                            SelectionParameterType.SORTING_AVG_DIVIDEND_YIELD -> CommonUtils2.parseBigDecimalOrNull(valueString)?.let { percentFormat.format(it) }
                            // BigDecimal(String) throws on malformed text, so runCatching turns a
                            // bad value into null and the unknown placeholder.
                            SelectionParameterType.DIVIDEND_YEARLY_FORECAST -> runCatching { Money(BigDecimal(valueString), currency = currencyType.name).format() }.getOrNull()
                            SelectionParameterType.FREE_FLOAT -> CommonUtils2.parseBigDecimalOrNull(valueString)?.let { NumberFormat.getNumberInstance().format(it) }
                            SelectionParameterType.NEXT_DIVIDEND -> SolleVelFormat.formatDate(valueString)
                            SelectionParameterType.NEXT_CALL_OPTION -> SolleVelFormat.formatDate(valueString)
                            else -> valueString
                        }
                    } else null
                    last = item.isLast
                    value = parsedValue ?: resources.getString(R.string.unknown_value_short)
                    // The listener is set again on each bind, so a recycled holder never fires an
                    // earlier item's hint.
                    if (item.hint != null) {
                        iconHelpVisibility = true
                        // item.hint is passed to getString, so it holds a string resource id, not
                        // text.
                        binding.iconHelp.setOnClickListener(
                            DispatchClickListener(
                                onClicks = {
                                    onTextClick(resources.getString(item.hint), it)
                                }
                            )
                        )
                    } else {
                        iconHelpVisibility = false
                    }
                }
            }
            // Visible exactly when a title resource exists for the type.
            multiBinding.secondaryView.visibility =
                if (DensityUtils.getParameterTitleRes(parameterType) != null) View.VISIBLE else View.GONE

            // A hidden view still gets 0 by 0 params, with the same side margins as a visible one.
            val params: ViewGroup.MarginLayoutParams = if(multiBinding.secondaryView.visibility == View.VISIBLE) {
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
            } else {
                ConstraintLayout.LayoutParams(0, 0)
            }
            params.leftMargin = horizontalMargin
            params.rightMargin = horizontalMargin
            multiBinding.secondaryView.layoutParams = params
        }


        companion object {
            /**
             * The quoted % is a literal suffix, so the number is not multiplied by 100: 12.5
             * becomes "12.5%" and 0.3 becomes "0.3%". Values are rounded to two places with the
             * default half-even rounding, so 5.256 becomes "5.26%". One instance is shared by
             * every holder.
             */
            private val percentFormat = DecimalFormat("#'%'").apply {
                maximumFractionDigits = 2
                minimumFractionDigits = 0
                minimumIntegerDigits = 1
            }
        }
    }
}

/*
 * Binds a CurrencyDelegate to a fragment's layout once the view exists. It shows the currency
 * container only while needToShowCurrencies is true. It fills the cgCurrencies ChipGroup with one
 * chip per currency and checks the chip for the delegate's selectedCurrency. Each chip reports
 * check changes through a CurrencyCheckedListener given this delegate and its currency.
 */
package inv.feature.briritia.impl.presentation.delegate.currency

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.portfolio.currency.CurrencyFlags
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import ru.melrano.investor.R
import chips.CurrencyCheckedListener

class CurrencyViewDelegate(
    internal val currencyDelegate: CurrencyDelegate,
    fragment: BaseScopeFragment,
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    override fun onViewCreated2(view: View) {
        val cgCurrencies = view.findViewById<ChipGroup>(R.id.cgCurrencies)!!
        val currencyContainer = view.findViewById<View>(R.id.currency_container)!!
        // With a selection required, the user cannot uncheck the checked chip, so one currency
        // stays chosen.
        cgCurrencies.isSelectionRequired = true


        currencyDelegate.needToShowCurrencies.observe(fragment) { needToShow ->
            currencyContainer.isVisible = needToShow
        }

        currencyDelegate.currencies.observe(fragment) { items ->
            val layoutId =
                if (currencyDelegate.compactMode) R.layout.item_currency_chip_redesigned else R.layout.item_currency_chip
            // Chips are built only while the group is empty, so later lists are ignored once any
            // chip exists; an empty first list leaves it free for the next.
            if (cgCurrencies.childCount == 0) {
                val currentCurrency = currencyDelegate.selectedCurrency.value
                var chipIdForSelection = -1
                items.forEach { currency ->
                    val chip = LayoutInflater.from(cgCurrencies.context)
                        .inflate(layoutId, cgCurrencies, false) as Chip

                    chip.text = currency.name
                    chip.chipIconTint = null
                    val flagResId = CurrencyFlags.getFlagResId(currency)
                    flagResId?.let { chip.setChipIconResource(it) }

                    chip.isChipIconVisible = flagResId != null
                    chip.setOnCheckedChangeListener(CurrencyCheckedListener(this, currency))

                    cgCurrencies.addView(chip)

                    if (currency == currentCurrency) {
                        chipIdForSelection = chip.id
                    }
                }
                // -1 is View.NO_ID, which clears the check when no chip matches the selected
                // currency.
                cgCurrencies.check(chipIdForSelection)
            }

        }
    }
}

/*
 * Shows a bottom sheet that describes an account from the dialog arguments: a header, body text
 * and a list of detail rows built from the argument's notes. Each row value is formatted as money
 * when a currency is given; otherwise it may be joined with the instrument unit through a string
 * resource. The confirm button logs clickWhyOk, sets the confirmed flag and dismisses. onDismiss
 * logs clickWhyClose only while that flag is still false, so the flag must be set before dismiss()
 * runs.
 */
package inv.feature.tradeoperations.impl.presentation.screens

import app.melmero.analytics.OperationsAnalytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import inv.convey.screen.dialogData
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.tradeoperations.impl.databinding.FragmentAccountDescriptionBinding
import inv.feature.tradeoperations.impl.di.MelmeRoFeatureImpl
import inv.feature.tradeoperations.impl.presentation.cells.account.AccountDetailCell
import inv.feature.tradeoperations.impl.presentation.navigation.OrderAccountDescriptionFragmentDialog
import inv.requkler.CellAdapter
import java.math.BigDecimal
import app.money2.Money2
import app.money2.format
import org.koin.android.ext.android.inject
import ru.melrano.investor.R
import viewtools.viewBinding

internal class OrderAccountDescriptionFragment : BaseBottomSheetDialogScopeFragment(R.layout.fragment_account_description) {

    override val dependencies: List<MelmeRoFeatureImpl> =
        listOf(MelmeRoFeatureImpl)

    private val binding by viewBinding(FragmentAccountDescriptionBinding::bind)

    private val dialogData by dialogData<OrderAccountDescriptionFragmentDialog>()

    private val viewModel by inject<OperationsAnalytics>()

    private val adapter = CellAdapter()

    /**
     * False until the confirm button is tapped; dismissals by any other route leave it false, so
     * onDismiss logs a close for them.
     */
    private var confirmed = false

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal; a dismissal started by the confirm button logs only clickWhyOk.
        if (!confirmed) {
            viewModel.clickWhyClose()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.details.adapter = adapter

        val data = dialogData.description
        binding.header.text = data.title
        binding.description.text = data.text

        // One cell is built per note, in order. The third argument is false only for the last
        // note, e.g. three notes give true, true, false.
        val items = data.notes.mapIndexed { index, note ->
            val title = note.title
            val currency = data.currency
            val value = if (currency == null) {
                note.value.run {
                    val unit = data.instrumentUnit
                    // A null or empty unit leaves the raw note value unchanged.
                    if (unit.isNullOrEmpty()) {
                        this
                    } else {
                        resources.getString(R.string.order_account_detail, this, unit)
                    }
                }
            } else {
                // A value that does not parse as a number is shown as given, e.g. "n/a" stays "n/a".
                note.value.toBigDecimalOrNull()?.let { Money2(it, currency).format() } ?: note.value
            }
            AccountDetailCell(
                title,
                value,
                index != data.notes.lastIndex,
            )
        }
        adapter.replaceSections(items)

        binding.button.setOnClickListener {
            viewModel.clickWhyOk()
            // Must precede dismiss(), because dismiss() leads to onDismiss, which reads this flag.
            confirmed = true
            dismiss()
        }
    }
}

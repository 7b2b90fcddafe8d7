/*
 * Shows a bottom sheet that lists search period options taken from the fragment arguments, and
 * sends the tapped option back as a fragment result before closing. The first access in
 * onViewCreated reads the SelectPeriodDialog parcelable stored under "convey_dialog". Each option
 * becomes an OptionCell, shown through a CellAdapter on the RecyclerView. The root view's content
 * description then names every option. The arguments must hold that parcelable before the view is
 * created, or the lazy read throws.
 */
package inv.feature.notification.feed.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import app.clicks2.ViewBindingDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.notification.feed.impl.databinding.NfSelectPeriodDialogLayoutBinding
import inv.feature.notification.feed.impl.di.CyvoNiaFeatureImpl
import inv.feature.notification.feed.impl.presentation.cell.OptionCell
import inv.feature.notification.feed.impl.presentation.model.SearchPeriodOption
import inv.feature.notification.feed.impl.presentation.screens.SelectPeriodDialog
import inv.requkler.CellAdapter
import ru.melrano.investor.R
import bundles.BundleBuilder
import results.FragmentResults

internal class SelectPeriodDialogFragment : BaseBottomSheetDialogScopeFragment(R.layout.nf_select_period_dialog_layout) {

    override val dependencies
        get() = features

    private val features = listOf(CyvoNiaFeatureImpl)

    /**
     * Read once, on first access. requireNotNull throws IllegalArgumentException when the
     * arguments have no SelectPeriodDialog under "convey_dialog".
     */
    private val dialogData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", SelectPeriodDialog::class.java),
        ) as SelectPeriodDialog
    }

    private val adapter = CellAdapter()

    // Binds against the dialog's content view rather than the view handed to the delegate.
    private val binding by ViewBindingDelegate { _: View -> NfSelectPeriodDialogLayoutBinding.bind(requireNotNull(contentView)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.setText(R.string.nf_choose_period)
        binding.rvOptions.adapter = adapter

        val options = dialogData.availableSearchPeriodOptions.options
        val cells =
            options.mapIndexed { index, option ->
                OptionCell(
                    textRes = when (option) {
                        SearchPeriodOption.WEEK -> R.string.nf_period_option_week
                        SearchPeriodOption.MONTH -> R.string.nf_period_option_month
                        SearchPeriodOption.SELECT -> R.string.nf_period_option_select
                    },
                    false,
                    index != options.lastIndex,
                    {
                        // The bundle key and the request key are the same string, so a listener
                        // must register under "SelectPeriodDialogResult" and read the option under
                        // that key. The result is set before dismiss so the listener still
                        // receives it.
                        val result = bundleOf("SelectPeriodDialogResult" to option)
                        setFragmentResult("SelectPeriodDialogResult", result)
                        dismiss()
                    },
                )
            }
        adapter.replaceSections(cells)

        // Reuses each cell's text resource. With WEEK and MONTH, this gives the week text, a comma
        // and a space, then the month text.
        val optionsDescription = cells.joinToString(", ") { cell -> getString(cell.textRes) }
        binding.root.contentDescription =
            getString(
                R.string.nf_choose_period_dialog_description,
                optionsDescription,
            )
    }
}

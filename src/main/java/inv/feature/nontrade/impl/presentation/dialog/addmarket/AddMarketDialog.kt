/*
 * Shows a bottom sheet whose only wired behaviour is its button closing the sheet. The layout is
 * set in the constructor, and the view binding and screen arguments are read through delegates.
 */
package inv.feature.nontrade.impl.presentation.dialog.addmarket

import android.os.Bundle
import android.view.View
import inv.convey.screen.dialogData
import inv.coreui.fragment.BaseBottomSheetDialogFragment
import inv.feature.nontrade.impl.databinding.DialogNontradeAddNewMarketBinding
import inv.feature.nontrade.impl.presentation.navigation.AddMarketDialogScreen
import ru.melrano.investor.R
import inv.coreui.fragment.viewBinding

internal class AddMarketDialog : BaseBottomSheetDialogFragment(R.layout.dialog_briritia_add_new_market) {

    private val binding by viewBinding { contentView ->
        DialogNontradeAddNewMarketBinding.bind(contentView)
    }

    private val dialogData: AddMarketDialogScreen by dialogData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is set after super.onViewCreated, so the binding reads the view that was
        // just created; a tap simply dismisses the sheet.
        binding.button.setOnClickListener { dismiss() }

    }

}

/*
 * Shows a bottom sheet listing notification types from the fragment arguments, marks the selected
 * ones, and sends the tapped type back as a fragment result before closing. Rendering starts in
 * onViewCreated, which lazily reads the SelectNotificationTypeDialog parcelable under
 * "convey_dialog" and turns each type-and-flag entry into an OptionCell for the CellAdapter. While
 * the cells are built, the code also records text for a checked entry, which is appended to the
 * accessibility description that lists all types.
 */
package inv.feature.notification.feed.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import app.clicks2.ViewBindingDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.notification.feed.impl.databinding.NfSelectTypeDialogLayoutBinding
import inv.feature.notification.feed.impl.di.CyvoNiaFeatureImpl
import inv.feature.notification.feed.impl.presentation.cell.OptionCell
import inv.feature.notification.feed.impl.presentation.screens.SelectNotificationTypeDialog
import inv.requkler.CellAdapter
import ru.melrano.investor.R
import bundles.BundleBuilder
import results.FragmentResults

internal class SelectTypeDialogFragment : BaseBottomSheetDialogScopeFragment(R.layout.nf_select_type_dialog_layout) {

    override val dependencies
        get() = features

    private val features = listOf(CyvoNiaFeatureImpl)

    /**
     * requireNotNull throws when the arguments lack a SelectNotificationTypeDialog under
     * "convey_dialog".
     */
    private val dialogData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", SelectNotificationTypeDialog::class.java),
        ) as SelectNotificationTypeDialog
    }

    private val adapter = CellAdapter()

    // Binds against the dialog's content view rather than the view handed to the delegate.
    private val binding by ViewBindingDelegate { _: View -> NfSelectTypeDialogLayoutBinding.bind(requireNotNull(contentView)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.setText(R.string.nf_notification_type)
        binding.rvOptions.adapter = adapter

        // Each entry is destructured into a type and its checked flag. The list order is the
        // display order.
        val options = dialogData.availableSearchTypeOptions.typesToSelected
        // Set from inside the mapping lambda. If several entries are checked, the last one wins;
        // if none are, the description gets no extra text.
        var chosenTypeDescription: String? = null
        val cells =
            options.mapIndexed { index, (option, checked) ->
                if (checked) {
                    chosenTypeDescription = getString(R.string.nf_chosen_type_description, getString(option.titleRes))
                }
                OptionCell(
                    textRes = option.titleRes,
                    checked,
                    index != options.lastIndex,
                    {
                        // A listener must use "SelectNotificationTypeDialogResult" both as the
                        // request key and as the bundle key to get the chosen type back.
                        val result = bundleOf("SelectNotificationTypeDialogResult" to option)
                        setFragmentResult(
                            "SelectNotificationTypeDialogResult",
                            result,
                        )
                        dismiss()
                    },
                )
            }
        adapter.replaceSections(cells)

        val optionsDescription = cells.joinToString(", ") { cell -> getString(cell.textRes) }
        val description =
            buildString {
                append(getString(R.string.nf_choose_type_dialog_description, optionsDescription))
                // Appended straight after the options text, with no separator added here.
                chosenTypeDescription?.let { append(it) }
            }
        binding.root.contentDescription = description
    }
}

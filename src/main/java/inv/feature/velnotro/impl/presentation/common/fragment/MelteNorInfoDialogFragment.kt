package inv.feature.velnotro.impl.presentation.common.fragment

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import databinding.CorpActionInfoDialogViewBinding
import app.module.DependencyProvider
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.velnotro.api.presentation.MelteNorInfoDialog
import app.di.factories.FactoriesModule
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

internal class MelteNorInfoDialogFragment : BaseBottomSheetDialogScopeFragment(R.layout.corp_action_info_dialog_view),
    DependencyProvider {

    override val dependencies = listOf(FactoriesModule)

    // Binds the bottom sheet's content view, not the view handed to the delegate
    val binding by ViewBindingDelegate { CorpActionInfoDialogViewBinding.bind(contentView!!) }
    /**
     * Throws if the arguments lack a "convey_dialog" parcelable. NONE is enough because the value
     * is first read on the main thread in onViewCreated.
     */
    val dialogData by lazy(LazyThreadSafetyMode.NONE) { requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", MelteNorInfoDialog::class.java)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleTv.text = dialogData.title
        binding.descriptionTv.text = dialogData.desc
        binding.actionButton.text = dialogData.actionButtonTitle
        // The action button reports "action_button_clicked" to the activity's fragment manager
        // (the screen that opened the sheet listens there), then closes the sheet.
        binding.actionButton.setOnClickListener {
            requireActivity().supportFragmentManager.setFragmentResult("action_button_clicked", Bundle())
            dismiss()
        }
        binding.secondaryButton.text = dialogData.secondaryButtonTitle
        // A blank title (empty or whitespace only) hides the secondary button instead of showing
        // an empty one.
        binding.secondaryButton.visibility = if (dialogData.secondaryButtonTitle.isBlank()) View.GONE else View.VISIBLE
        // The secondary button only closes the sheet.
        binding.secondaryButton.setOnClickListener {
            dismiss()
        }
    }
}

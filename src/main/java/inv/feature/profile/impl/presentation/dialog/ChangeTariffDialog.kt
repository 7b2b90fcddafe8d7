/*
 * Bottom sheet that lists accounts for a tariff change and wires a list adapter and a change
 * button to ProfileAccountsViewModel. Picking an account stores it on the view model and sets its
 * loading flag to true, and the loading observer turns that into an enabled change button. A tap
 * on the button then calls configureAccount. The title and description arrive as string resource
 * ids, the account list as InvestorResult values, and each subtitle value is opened in the
 * browser.
 */
package inv.feature.profile.impl.presentation.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks2.ViewBindingDelegate
import inv.coreui.extensions.openInBrowser
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.profile.impl.databinding.DialogChangeTariffBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.adapter.ProfileTariffAccountsAdapter
import inv.feature.profile.impl.presentation.viewmodel.ProfileAccountsViewModel
import inv.util.result.InvestorResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R

class ChangeTariffDialog : BaseBottomSheetDialogScopeFragment(R.layout.dialog_change_tariff) {

    override val dependencies: List<ProfileFeatureImpl> = listOf(ProfileFeatureImpl.INSTANCE)

    private val binding by ViewBindingDelegate(DialogChangeTariffBinding::bind)

    private val viewModel: ProfileAccountsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = ProfileTariffAccountsAdapter(
            { agreementWithPosition ->
                viewModel.selectedAgreement = agreementWithPosition
                // Setting loading to true is what enables the change button, through the loading
                // observer below.
                viewModel.loading.value = true
            }
        )
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter

        binding.changeTariff.setOnClickListener {
            viewModel.configureAccount()
        }

        // load() runs before the observers attach, but LiveData still hands each observer its
        // latest value once the view lifecycle is active.
        viewModel.load()

        viewModel.tariffTitle.observe(viewLifecycleOwner) {
            binding.title.text = getString(it)
        }
        viewModel.tariffDescription.observe(viewLifecycleOwner) {
            binding.desc.text = getString(it)
        }
        viewModel.agreements.observe(viewLifecycleOwner) {
            // Results that are neither Success nor Loading leave the list as it was.
            if (it is InvestorResult.Success) {
                adapter.setItems(it.data)
            }
            // While loading, show the data already available, if any
            if (it is InvestorResult.Loading) {
                if (it.data != null) {
                    adapter.setItems(it.data)
                }
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.changeTariff.isEnabled = it
        }
        viewModel.subtitle.observe(viewLifecycleOwner) {
            // Every emission opens the browser, including a value still held when the view is
            // recreated, because LiveData redelivers its latest value to new observers.
            requireContext().openInBrowser(it)
        }
    }
}

/*
 * Drives the IPO detail screen's bottom action area from the view model's details stream. On each
 * successful emission it shows either the agreement button or the info button, depending on the
 * participation status. The not-participated and no-accounts states set up the agreement button
 * with different text and actions. Two other statuses go through showDialog, which swaps in the
 * info button and shows the dialog only when that button is tapped. Non-success results are
 * ignored here, so the buttons keep whatever the last success set.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View
import inv.convey.screen.FragmentDialog
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.impl.presentation.navigation.IpoDetailQualificationDialog
import inv.feature.ipo.info.impl.presentation.navigation.IpoDetailTestingDialog
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoDetailFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoDetailViewModel
import app.ipo.state.IpoDetailViewState
import app.ipo.state.IpoParticipationStatus as ParticipationStatus
import unnamed.findConveyRouterInParents
import unnamed.showDialog
import ru.melrano.investor.R
import org.koin.androidx.viewmodel.resolveViewModel

class IpoDetailButtonFragmentDelegate(fragment: IpoDetailFragment) : FragmentDelegate<IpoDetailFragment>(fragment) {

    // Shared view model resolved from the fragment's store within the delegate's scope
    private val viewModel: IpoDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The lazy has no synchronization, so it must first be touched on the main thread; here
        // that happens when onViewCreated starts observing.
        resolveViewModel(
            IpoDetailViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    override fun onViewCreated(view: View) {
        // Observed with the view lifecycle owner so updates stop when the fragment's view is
        // destroyed and resume with the new view.
        viewModel.details.observe(fragment.viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // The cast relies on isSuccess meaning that value holds an IpoDetailViewState.
                val state = result.value as IpoDetailViewState
                when (state.participationStatus) {
                    ParticipationStatus.NotParticipated -> {
                        binding.agreementButton.visibility = View.VISIBLE
                        binding.infoButton.visibility = View.GONE
                        // The checkbox is hidden and the button opens an account instead of
                        // registering an application.
                        binding.agreementButton.apply {
                            checkboxVisibility = View.GONE
                            setButtonText(R.string.ipo_details_button_open_account)
                            titleText = fragment.getString(R.string.ipo_details_agreement_button_no_account_title)
                            setOnButtonClickListener {
                                viewModel.openAccount()
                            }
                        }
                    }

                    ParticipationStatus.NoAccounts -> {
                        binding.agreementButton.visibility = View.VISIBLE
                        binding.infoButton.visibility = View.GONE
                        binding.agreementButton.apply {
                            checkboxVisibility = View.GONE
                            setButtonText(R.string.ipo_details_button_participate)
                            // The disclaimer entry is bound with a callback that calls
                            // registerApplication, the same action the button triggers below.
                            agreementCheckableField.bind(state.disclaimerEntry) {
                                viewModel.registerApplication()
                            }
                            setOnButtonClickListener {
                                viewModel.registerApplication()
                            }
                        }
                    }

                    ParticipationStatus.ParticipatedWithAccounts -> {
                        showDialog(IpoDetailQualificationDialog())
                    }

                    is ParticipationStatus.SelectAccount -> {
                        // The status is cast again to read accountsId, which is handed to the
                        // testing dialog.
                        showDialog(IpoDetailTestingDialog((state.participationStatus as ParticipationStatus.SelectAccount).accountsId))
                    }

                    ParticipationStatus.Identified -> {
                    }
                }
            }
        }
    }

    /**
     * Only the info button is shown. The given dialog is captured and shown through the parent
     * router when the button is clicked, and each call replaces the previous click listener and
     * text.
     */
    fun showDialog(dialog: FragmentDialog) {
        binding.agreementButton.visibility = View.GONE
        binding.infoButton.visibility = View.VISIBLE
        binding.infoButton.apply {
            text = fragment.resources.getString(R.string.ipo_details_button_participation_info)
            setOnClickListener {
                fragment.findConveyRouterInParents().showDialog(dialog)
            }
        }
    }

    /**
     * Reads the fragment's binding on every access instead of keeping a copy, so it always refers
     * to the current view.
     */
    val binding get() = fragment.binding
}

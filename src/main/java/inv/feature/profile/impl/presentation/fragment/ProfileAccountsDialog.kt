/*
 * Shows a bottom sheet that lists accounts and lets the user keep at most one checked. The view
 * model's subscribe() is called on start and again from the error view's retry button. The view
 * then collects accountsState into AccountsCollector, and it rebuilds the header click listener
 * whenever accountNumber changes. The collector shows shimmer, account cells or the error view
 * depending on the load state. Each cell tap rewrites mutableAccountsState and accountNumber.
 */
package inv.feature.profile.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import account.model.AccountVO
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.profile.impl.databinding.ProfileAccountsDialogBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.cell.AccountCell
import inv.feature.profile.impl.presentation.cell.AccountShimmerCell
import inv.feature.profile.impl.presentation.viewmodel.AccountsViewModel
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import profileui.AccountsClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import ui.common.ThemeAttrs.resolveColor as themeColor
import viewtools.viewBinding

internal class ProfileAccountsDialog :
    BaseBottomSheetDialogScopeFragment(
        R.layout.profile_accounts_dialog
    ) {
    override val dependencies: List<ProfileFeatureImpl> = listOf(
        ProfileFeatureImpl.INSTANCE
    )

    private val binding: ProfileAccountsDialogBinding by viewBinding(ProfileAccountsDialogBinding::bind)

    internal val viewModel: AccountsViewModel by viewModel()

    private val adapter = CellAdapter()

    /**
     * Runs on every start, so reopening or returning to the dialog calls subscribe() again.
     */
    override fun onStart() {
        super.onStart()
        viewModel.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.detachableAdapter = adapter
        addErrorView()

        // The local copy is handed to the collector, so it keeps this binding instance instead of
        // going back through the delegate.
        val binding = binding
        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.accountsState
                .collect(AccountsCollector(this@ProfileAccountsDialog, binding))
        }

        viewModel.accountNumber.observe(viewLifecycleOwner) { accountNumber ->
            addHeader(accountNumber)
        }
    }

    /**
     * Called again on each accountNumber change, so the click listener always carries the latest
     * number, which is null when nothing is checked.
     */
    private fun addHeader(accountNumber: String?) = with(binding) {
        subtitleText.text = getString(R.string.profile_accounts_settings_dialog_positive_header)
        subtitleText.setTextColor(themeColor(R.attr.ds_textSecondary, requireContext()))
        changeTariff.setOnClickListener(
            AccountsClickListener(
                accountNumber,
                binding,
                this@ProfileAccountsDialog
            )
        )
    }

    private fun addErrorView() = with(binding.error) {
        setIllustrationImage(R.drawable.ds_ill_256_construction_site)
        setTitleText(getString(R.string.profile_account_error_title))
        setSubtitleText(getString(R.string.profile_account_error_subtitle))
        setButtonVisibility(View.VISIBLE)
        setButtonText(getString(R.string.profile_account_error_button_text))
        setButtonClickListener { retry() }
    }

    private fun retry() {
        viewModel.subscribe()
    }

    private class AccountsCollector(
        val dialog: ProfileAccountsDialog,
        val binding: ProfileAccountsDialogBinding
    ) : FlowCollector<LoadResult<List<AccountVO>>> {
        /**
         * The tests look at loadingResult.value, not at the wrapper. The three checks are
         * independent, so a value that matches none of them leaves the screen unchanged.
         */
        override suspend fun emit(loadingResult: LoadResult<List<AccountVO>>) {
            val accounts = loadingResult.value
            if (accounts is LoadResult.Loading) {
                dialog.adapter.replaceSections(listOf(AccountShimmerCell()))
                binding.error.isVisible = false
                binding.recycler.isVisible = true
                binding.bottomLayout.isVisible = true
            }
            if (LoadResult.isSuccess(accounts)) {
                @Suppress("UNCHECKED_CAST")
                val accountList = accounts as List<AccountVO>
                // For three accounts, only indices 0 and 1 get a divider; the last cell does not.
                val cellList = accountList.mapIndexed { i, account ->
                    AccountCell(account = account, dividerVisible = i != accountList.size - 1) {
                        val viewModel = dialog.viewModel
                        // Toggles the checked state the tapped account had when its cell was
                        // built.
                        val isChecked = account.isChecked.not()
                        val accountsStateFlow = viewModel.mutableAccountsState
                        // Reads the state at tap time instead of the list this cell came from, and
                        // throws if that state is loading or failed.
                        val currentAccounts = accountsStateFlow.value.value
                        if (currentAccounts is LoadResult.Loading) {
                            throw IllegalStateException("Value is Loading")
                        }
                        if (currentAccounts is LoadResult.Failure) {
                            throw currentAccounts.throwable
                        }
                        // Only the tapped account may stay checked; all others are unchecked
                        @Suppress("UNCHECKED_CAST")
                        val updatedAccounts = (currentAccounts as Collection<AccountVO>).toMutableList().map { item ->
                            item.copy(isChecked = account == item && isChecked)
                        }
                        accountsStateFlow.value = LoadResult(updatedAccounts)
                        // Tapping unchecked B checks only B, stores B as selectedAccount and
                        // publishes B's number. Tapping B again unchecks everything and publishes
                        // null, but selectedAccount still holds B.
                        viewModel.accountNumber.value = if (isChecked) {
                            viewModel.selectedAccount = account
                            account.number
                        } else {
                            null
                        }
                    }
                }
                dialog.adapter.updateSections(cellList, true)
            }
            // On failure the cells are cleared, and the list and bottom layout are hidden behind
            // the error view, whose button calls retry().
            if (accounts is LoadResult.Failure) {
                dialog.adapter.clearSections()
                binding.error.isVisible = true
                binding.recycler.isVisible = false
                binding.bottomLayout.isVisible = false
            }
        }
    }
}

/*
 * Bottom sheet that lets the user pick an account for a market and hands the choice back to the
 * parent fragment. On start it asks the view model to load accounts for the market and current
 * selection taken from the arguments. A collector on the view lifecycle then switches between a
 * shimmer row, account cells and an error panel as the load state changes. Cell events reach the
 * view model through the adapter decorator, and on every dismissal the view model's selected
 * agreement number is posted as a fragment result.
 */
package inv.feature.bpi.impl.presentation.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.core.os.BundleCompat
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.bpi.impl.databinding.BpiChooseAccountDialogBinding
import inv.feature.bpi.impl.di.BpiFeatureImpl
import inv.feature.bpi.impl.presentation.cell.AccountCell
import inv.feature.bpi.impl.presentation.cell.AccountShimmerCell
import inv.feature.bpi.impl.presentation.navigation.BpiChooseAccountScreen
import inv.feature.bpi.impl.presentation.viewmodel.BpiChooseAccountViewModel
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import bpi.application.AccountVo
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.pellalor.nova.components.readonly.DesignZeroContentField
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import app.currency3.UiHelpers
import app.di.module.DiModule

class BpiChooseAccountDialog : BaseBottomSheetDialogScopeFragment(R.layout.bpi_choose_account_dialog) {

    /**
     * Callers listen on REQUEST_KEY and read the chosen agreement number from the result bundle
     * under CHOSEN_ACCOUNT_AGREEMENT_NUMBER_KEY.
     */
    companion object {
        const val REQUEST_KEY = "chosen_account_result"
        const val CHOSEN_ACCOUNT_AGREEMENT_NUMBER_KEY = "chosen_account_key"
    }

    override val dependencies: List<DiModule> = listOf(
        BpiFeatureImpl.instance
    )

    /**
     * Looks up each required child of the content view in turn while id tracks the current lookup,
     * so a missing view fails with its resource name; the root must be a LinearLayout.
     */
    private val binding by ViewBindingDelegate { _ ->
        val root = requireNotNull(contentView)
        var id = R.id.bottomLayout
        val bottomLayout = ViewBindings.findChildViewById<FrameLayout>(root, R.id.bottomLayout)
        if (bottomLayout != null) {
            id = R.id.chooseAccountButton
            val chooseAccountButton = ViewBindings.findChildViewById<Button>(root, R.id.chooseAccountButton)
            if (chooseAccountButton != null) {
                id = R.id.error
                val error = ViewBindings.findChildViewById<DesignZeroContentField>(root, R.id.error)
                if (error != null) {
                    id = R.id.recycler
                    val recycler = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler)
                    if (recycler != null) {
                        return@ViewBindingDelegate BpiChooseAccountDialogBinding(
                            root as LinearLayout,
                            bottomLayout,
                            chooseAccountButton,
                            error,
                            recycler
                        )
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Reads the screen description stored under the convey_dialog argument; a missing bundle or
     * value throws on first access, which happens in onStart.
     */
    private val dialogData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_dialog", BpiChooseAccountScreen::class.java)
        ) as BpiChooseAccountScreen
    }

    internal val viewModel: BpiChooseAccountViewModel by viewModel()

    /**
     * The decorator forwards each event raised by a cell to the view model.
     */
    private val adapter = CellAdapter().apply { addDecorator { event -> viewModel.onAccountEvent(event) } }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one from the choose button, so the parent
        // receives whatever selection the view model currently holds.
        val result = bundleOf(CHOSEN_ACCOUNT_AGREEMENT_NUMBER_KEY to viewModel.selectedAccountAgreementNumber)
        parentFragmentManager.setFragmentResult(REQUEST_KEY, result)
    }

    override fun onStart() {
        super.onStart()
        // Loading here rather than in onViewCreated requests the list again each time the dialog
        // restarts, not only when it is first created.
        viewModel.loadAccounts(dialogData.marketType, dialogData.currentSelectedAccountAgreementNumber)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recycler.detachableAdapter = adapter
            chooseAccountButton.setOnClickListener { chooseAccount() }
            with(error) {
                setIllustrationImage(R.drawable.ds_ill_256_construction_site)
                setTitleText(getString(R.string.bpi_account_error_title))
                setSubtitleText(getString(R.string.bpi_account_error_subtitle))
                setButtonVisibility(View.VISIBLE)
                setButtonText(getString(R.string.bpi_account_error_button_text))
                setButtonClickListener { viewModel.onContactSupportSignalAppear() }
            }
        }
        subscribeToAccounts()
        // Each contact-support signal from the view model opens the chat through UiHelpers from
        // this fragment.
        viewModel.contactSupport.observe(viewLifecycleOwner) { UiHelpers.openChat(this) }
    }

    private fun subscribeToAccounts() {
        with(binding) {
            // Collection is bound to the view lifecycle scope, so it stops when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.accountsStateFlow.collect { result ->
                    val value = result.value
                    // Shows a single shimmer row and brings back the list and bottom bar that an
                    // earlier failure may have hidden.
                    if (value is LoadResult.Loading) {
                        adapter.replaceSections(listOf(AccountShimmerCell()))
                        error.isVisible = false
                        recycler.isVisible = true
                        bottomLayout.isVisible = true
                    }
                    // Relies on value holding the account list itself; every cell except the last
                    // gets a divider, so three accounts give dividers at indices 0 and 1.
                    if (result.isSuccess) {
                        val accounts = value as List<AccountVo>
                        val cells = accounts.mapIndexed { index, account -> AccountCell(account, index != accounts.lastIndex) }
                        adapter.updateSections(cells, true)
                    }
                    // Empties the list and swaps the list and bottom bar for the error panel,
                    // whose button asks the view model to signal contact support.
                    if (value is LoadResult.Failure) {
                        adapter.clearSections()
                        error.isVisible = true
                        recycler.isVisible = false
                        bottomLayout.isVisible = false
                    }
                }
            }
        }
    }

    /**
     * Only dismisses; the selection itself is delivered by onDismiss.
     */
    private fun chooseAccount() {
        dismiss()
    }
}

/*
 * Base for account operation screens. Subclasses supply the views, toolbar title, operation id and
 * view model, and this class binds them to the view model's LiveData. Loading starts in onCreate
 * with operationId and operationParam. onViewCreated wires the toolbar, back handling and a result
 * observer that switches content, progress, error and confirm visibility. observeData binds the
 * confirm button and submission progress, blocking window touches while a submission runs;
 * onDestroy clears that block.
 */
package inv.feature.nontrade.impl.presentation.fragment.accounts

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import uiutils.setOnThrottledClickListener
import featurescope.NonTradeScope
import dependency.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.design.view.errors.DesignErrorWithButtonView
import inv.design.view.errors.ErrorWithRefreshView
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import androidx.core.content.ContextCompat
import ru.melrano.investor.R
import snackbar.DesignSnackbar
import ui.common.ThemeAttrs
import unnamed.CommonUtils2

abstract class AccountsOperationBaseFragment <T : AccountsOperationBaseViewModel>(
    layoutId: Int
) : BaseScopeFragment(layoutId), DependencyProvider {
    companion object {
        const val NO_FLAGS = 0
    }

    final override val dependencies = listOf(NonTradeScope)

    /**
     * This must already be usable in onCreate, because load is called there before any view
     * exists.
     */
    abstract val viewModel: T

    abstract val operationId: String
    protected abstract val toolbar: Toolbar
    protected abstract val progressContainer: FrameLayout

    protected abstract val progressBar: ProgressBar
    protected abstract val confirmButton: Button
    protected abstract val contentView: View
    protected abstract val errorView: DesignErrorWithButtonView
    protected abstract val refreshErrorView: ErrorWithRefreshView
    protected abstract val toolbarTitle: Int
    /**
     * This is passed only to the first load from onCreate; reload calls load with null instead.
     */
    open val operationParam: String? = null

    /**
     * Because onCreate is final, subclasses cannot skip or reorder the initial load.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.load(operationId, operationParam)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setTitle(toolbarTitle)
        toolbar.setNavigationOnClickListener {
            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
        }

        // Back is swallowed while progressVisible is true or has no value yet; only an explicit
        // false lets the screen go back. The callback is bound to viewLifecycleOwner, so it goes
        // away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.progressVisible.value == false) {
                    CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this@AccountsOperationBaseFragment))
                }
            }
        })

        // The refresh listener is attached only if isOnline() is false when the view is created.
        // In the other mode, errors are handled by errorView's button instead.
        if (!viewModel.isOnline()) refreshErrorView.setOnRefreshClickListener {
            viewModel.reload(operationId)
        }

        viewModel.result.observe(viewLifecycleOwner) { operationResult ->
            contentView.isVisible = operationResult is InvestorResult.Success
            progressBar.isVisible = operationResult is InvestorResult.Loading
            // There are two error presentations. When isOnline() is true, errorView shows the
            // error: NETWORK_OFF gets the connection variant, any other code the default one, and
            // refreshErrorView stays hidden. Otherwise errorView is hidden and refreshErrorView
            // shows for any Error.
            if (viewModel.isOnline()) {
                refreshErrorView.isVisible = false
                if (operationResult is InvestorResult.Error) {
                    when (operationResult.code) {
                        CodeState.NETWORK_OFF -> {
                            showErrorState(true, ErrorVO.INTERNET_CONNECTION_ERROR)
                        }
                        else -> {
                            showErrorState(true, ErrorVO.DEFAULT_ERR0R)
                        }
                    }
                } else {
                    showErrorState(false, null)
                }
            } else {
                errorView.isVisible = false
                refreshErrorView.isVisible = operationResult is InvestorResult.Error
            }
            confirmButton.isVisible = operationResult is InvestorResult.Success
        }
    }

    /**
     * Nothing in this class calls this method. A subclass must call it once its views exist, or
     * the confirm button and progress overlay stay unbound.
     */
    protected open fun observeData() {
        // Each throttled click on confirm calls the subclass's clearState.
        setOnThrottledClickListener({ viewModel.clearState() }, confirmButton)

        viewModel.confirmEnabledData.observe(viewLifecycleOwner) {
            confirmButton.isEnabled = it
        }

        viewModel.progressVisible.observe(viewLifecycleOwner) { isProgressVisible ->
            progressContainer.isVisible = isProgressVisible

            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches while progress is shown. It
            // is cleared when progress turns false and again in onDestroy, so the block does not
            // outlive this fragment.
            if (isProgressVisible)
                activity?.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            else
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * The texts, icon and button are rebound only when error is non-null. So showErrorState(false,
     * null) just hides the view and keeps its previous content.
     */
    protected fun showErrorState(show: Boolean, error: ErrorVO?) {
        errorView.isVisible = show
        if (error != null) {
            errorView.title = getString(error.title)
            errorView.subTitle = getString(error.subtitle)
            errorView.setIcon(error.icon)
            errorView.buttonText = getString(error.buttonText)
            errorView.setButtonOnClickListener {
                errorView.isVisible = false
                // A connection error retries through reload, which drops operationParam; any other
                // error leaves the screen.
                if (error == ErrorVO.INTERNET_CONNECTION_ERROR) {
                    viewModel.reload(operationId)
                } else {
                    CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this))
                }
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()

        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun showWarning(@StringRes messageRes: Int) {
        // The !! throws if the drawable resource cannot be loaded.
        val drawable = CommonUtils2.tintDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ds_ic_36_round_speech_bubble_exclamation)!!,
            ThemeAttrs.resolveColor(R.attr.ds_iconWarning, requireContext())
        )
        DesignSnackbar.make(9, requireView(), getString(messageRes)).also {
            it.setIcon(drawable)
            it.duration = -1
        }.show()
    }
}

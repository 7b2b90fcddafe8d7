/*
 * Click handler for an error view's button that picks an action by the ErrorVO's ordinal. Some
 * errors retry the fragment's current operation through its view model. Others open the default
 * history screen using the router found from the error view, and the rest do nothing.
 */
package app.errors2;

import android.view.View;

import inv.design.view.errors.DesignErrorWithButtonView;
import inv.feature.history.api.presentation.navigation.ProxyHistoryScreen;
import inv.feature.nontrade.impl.presentation.fragment.accounts.AccountsOperationBaseFragment;
import inv.feature.nontrade.impl.presentation.fragment.accounts.model.ErrorVO;

import unnamed.CommonUtils2;

public final class ErrorActionListener implements View.OnClickListener {
    public final ErrorVO error;
    public final AccountsOperationBaseFragment fragment;
    public final DesignErrorWithButtonView errorView;

    public ErrorActionListener(ErrorVO errorVO, AccountsOperationBaseFragment accountsOperationBaseFragment, DesignErrorWithButtonView designErrorWithButtonView) {
        this.error = errorVO;
        this.fragment = accountsOperationBaseFragment;
        this.errorView = designErrorWithButtonView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = AccountsOperationBaseFragment.NO_FLAGS;
        // Mapping by ordinal: 0, 3 and 4 retry, while 1 and 5 open history. 2 and any ordinal
        // above 5 do nothing. Reordering the ErrorVO constants changes which action each error
        // gets.
        int ordinal = this.error.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 3 || ordinal == 4) {
                    AccountsOperationBaseFragment accountsOperationBaseFragment = this.fragment;
                    // The operation id is read from the fragment at click time, not when the
                    // listener was built.
                    accountsOperationBaseFragment.getViewModel().retryOperation(accountsOperationBaseFragment.getOperationId());
                    return;
                }
                if (ordinal != 5) {
                    return;
                }
            }
            // Reached for ordinals 1 and 5, which both fall through to the same history
            // navigation.
            CommonUtils2.navigateForward(CommonUtils2.findConveyRouter(this.errorView), new ProxyHistoryScreen("DEFAULT", null, null, null, 1));
            return;
        }
        AccountsOperationBaseFragment accountsOperationBaseFragment2 = this.fragment;
        // Ordinal 0 performs the same retry as ordinals 3 and 4.
        accountsOperationBaseFragment2.getViewModel().retryOperation(accountsOperationBaseFragment2.getOperationId());
    }
}

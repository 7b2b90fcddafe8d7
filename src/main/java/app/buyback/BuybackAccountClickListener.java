/*
 * Reacts to cell events on the buyback participation screen by opening the accounts operations
 * dialog for the tapped account. Only MelteNorAccountCell items are handled; any other item does
 * nothing, and the event name and event arguments are never read. The agreement number comes from
 * the cell's state and is passed to the dialog screen along with two false flags. The dialog is
 * shown through the router found by searching the fragment's parents.
 */
package app.buyback;
import app.cells.BindableItem;

import app.cells.BindableItem;

import app.cells.events.CellActionListener;
import app.cells.events.CellEventArgs;

import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateFragment;
import inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates.AccountsDelegate;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorAccountCell;
import inv.feature.nontrade.api.presentation.navigation.AccountsOperationsDialogRedesignedScreen;

import unnamed.CommonUtils2;

public final class BuybackAccountClickListener implements CellActionListener {
    public final AccountsDelegate accountsDelegate;
    public final BuybackParticipateFragment fragment;

    public BuybackAccountClickListener(AccountsDelegate accountsDelegate, BuybackParticipateFragment fragment) {
        this.accountsDelegate = accountsDelegate;
        this.fragment = fragment;
    }

    @Override // app.cells.events.CellActionListener
    public final void onEvent(BindableItem bindableItem, String str, CellEventArgs cellEventArgs) {
        if (bindableItem instanceof MelteNorAccountCell) {
            String agreementNumber = ((MelteNorAccountCell) bindableItem).getState().getAgreementNumber();
            this.accountsDelegate.getClass();
            CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(this.fragment), new AccountsOperationsDialogRedesignedScreen(agreementNumber, false, false));
        }
    }
}

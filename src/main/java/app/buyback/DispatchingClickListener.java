/*
 * Routes one shared click handler to one of several screen actions, chosen by a caseIndex fixed at
 * construction. The actions are passing list-item data to a view holder's callback, opening a link
 * in the browser, navigating forward to an offer details screen, or reporting a single-choice
 * selection. The two stored arguments carry the objects each action needs. They are read only when
 * a click happens, so each action uses the current state of those objects rather than their state
 * at construction.
 */
package app.buyback;

import unnamed.CommonUtils2;
import android.view.View;

import inv.feature.infoservice.welvelio.impl.presentation.adapter.WelveLioSectionViewHolder;

import app.welvelio.state.WelveLioSectionViewState;
import ui.chooser.SingleChoiceListener;
import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem;
import ru.melrano.sberinvestor.market.presentation.MarketDestinationType;
import android.content.Context;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.profile.impl.presentation.cell.SimpleTextCell;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;
import inv.feature.qualeno.api.presentation.adapter.QualeNoAdapter;
import app.melrotia.QualeNoInstrumentViewState;
import inv.feature.infoservice.sollevel.impl.presentation.adapter.SolleVelAdapter;
import app.selection.disclaimer.RegularSelectionBondViewState;
import inv.feature.profile.impl.presentation.cell.AlertCell;
import ru.pellalor.nova.components.readonly.DesignButtonsField;
import inv.coreui.fragment.FragmentDelegate;
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoOfertaDetailButtonFragmentDelegate;
import inv.feature.ipo.trade.api.domain.models.IpoTradeOfertaOfferDetailsModel;
import inv.feature.ipo.trade.api.presentation.navigation.IpoTradeOfertaScreen;
import app.ipo.state.IpoOfertaDetailViewState;
import navstate.NavStateStore;

/**
 * Shared click listener; {@code caseIndex} selects which handler runs with the two arguments.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Each case casts firstArg and secondArg to its own types, so the pair passed in must match
     * caseIndex or onClick throws ClassCastException. The cases other than 2, 3, 5, 10, 11, 13 and 15 and the default branch
     * wait, unchanged, in wip/src/main/java/app/buyback/DispatchingClickListenerOutlines.java.
     */
    public final int caseIndex;
    /**
     * These are typed as Object so one class can hold the argument pair of every case, and their
     * meaning depends entirely on caseIndex.
     */
    public final Object firstArg;
    public final Object secondArg;

    public DispatchingClickListener(int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onClick(View v) {
        // There is no default branch, so a caseIndex that matches no case leaves the switch and
        // the click does nothing.
        switch (caseIndex) {
            case 2: {
                SolleVelAdapter.BondViewHolder holder = (SolleVelAdapter.BondViewHolder) firstArg;
                RegularSelectionBondViewState data = (RegularSelectionBondViewState) secondArg;

                // The values of getIsin, getTicker and getClassCode are read from the view state
                // at click time and passed together to the holder's callback.
                holder.onClick.invoke(data.getIsin(), data.getTicker(), data.getClassCode());
                break;
            }
            case 3: {
                WelveLioSectionViewHolder holder = (WelveLioSectionViewHolder) firstArg;
                WelveLioSectionViewState data = (WelveLioSectionViewState) secondArg;

                // Only the section type reaches the holder's action callback, not the whole view
                // state.
                holder.onActionClick.invoke(data.getType());
                break;
            }
            case 5: {
                FragmentDelegate delegate = (IpoOfertaDetailButtonFragmentDelegate) firstArg;
                IpoOfertaDetailViewState viewState = (IpoOfertaDetailViewState) secondArg;

                // The navigation store is looked up from the delegate's fragment through its
                // parents on each click, not once at construction.
                NavStateStore controller = CommonUtils2.findConveyRouterInParents(delegate.fragment);
                IpoTradeOfertaOfferDetailsModel detailsModel = viewState.getTradeDetailsModel();
                // The trade details model taken from the view state becomes the argument of the
                // screen that is pushed forward.
                CommonUtils2.navigateForward(controller, new IpoTradeOfertaScreen(detailsModel));
                break;
            }
            case 10: {
                DesignButtonsField button = (DesignButtonsField) firstArg;
                AlertCell cell = (AlertCell) secondArg;

                Context context = button.getContext();
                // Only the first button's URL is opened, and the context comes from the clicked
                // button view.
                String link = cell.firstButton.url;
                FragmentExtenstionsKt.openInBrowserSafely(context, link);
                break;
            }
            case 11: {
                DesignSimpleTextField textField = (DesignSimpleTextField) firstArg;
                SimpleTextCell cell = (SimpleTextCell) secondArg;

                Context context = textField.getContext();
                // The cell's link is opened with the text field's own context, so no fragment
                // reference is needed here.
                String link = cell.link;
                FragmentExtenstionsKt.openInBrowserSafely(context, link);
                break;
            }
            case 13: {
                QualeNoAdapter.QualeNoViewHolder holder = (QualeNoAdapter.QualeNoViewHolder) firstArg;
                QualeNoInstrumentViewState viewState = (QualeNoInstrumentViewState) secondArg;

                // The whole view state, rather than selected fields, goes to the holder's item
                // callback.
                holder.onItemClick.invoke(viewState);
                break;
            }
            case 15: {
                SingleChoiceListener listener = (SingleChoiceListener) firstArg;
                SingleChoiceItem choiceItem = (SingleChoiceItem) secondArg;

                // The chosen item is forwarded unchanged, and the listener decides what the
                // selection means.
                listener.onItemSelected(choiceItem);
                break;
            }
        }
    }
}

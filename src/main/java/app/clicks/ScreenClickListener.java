package app.clicks;

import card.holder.SimpleCardViewHolder;
import android.view.View;

import inv.feature.auth.main.presentation.fragment.LoginFragment;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorSimpleTextCell;
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent;
import inv.feature.auth.main.presentation.viewmodel.LoginViewModel;
import inv.feature.history.api.domain.filter.HistoryFilteringType;
import app.history.filter.HistoryFilterViewHolder;
import app.history.model.FilterItem;
import app.events.click.ClickEvent;
import fensavex.PublicationTitleVO;
import inv.feature.feed.composite.impl.presentation.cell.PublicationTitleCell;
import kotlin.collections.CollectionsKt;
import inv.feature.bpi.impl.presentation.fragment.BpiPromoFragment;
import inv.feature.bpi.impl.presentation.navigation.BpiApplicationScreen;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsInfoFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.list.fragments.DrariRioFragment;
import inv.feature.help.impl.presentation.HelpBannerDialog;
import inv.feature.market.main.presentation.navigation.MarketMainScreen;
import unnamed.CommonUtils2;
import app.currency3.UiHelpers;
import kotlin.reflect.KProperty;
import inv.feature.raldanex.presentation.cells.ButtonCell;
import inv.feature.help.impl.presentation.cell.AppInfoCell;
import androidx.appcompat.widget.Toolbar;
import inv.feature.help.faq.impl.presentation.HelpFaqCategoryQuestionsFragment;
import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.VelnoTroButtonCell;
import app.cells.BindableItem;
import inv.coreui.view.NotInvestmentAdviceDialog;

/**
 * Click listener shared by many screens; {@code clickType} selects the action run for {@code target}.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int clickType;
    public final Object target;

    /**
     * clickType 2 (the not-investment-advice dialog's close), 4 (the login screen's login button), 5 (the BPI promo's button), 12 (a button cell's tagged action), 8 (a corporate action text row), 10 (a voting button cell), 15 (back from the DCM details info), 16 (a simple card), 18 (the DCM list's market button), 21 (a publication title's favorite button), 26 (the FAQ category toolbar's back), 27 (the help banner's chat), 28 (the app info's copy button) and 29 (a history filter row) select the cases here; the other cases wait in
     * wip (ScreenClickListenerOutlines) for their screens, and any other value does nothing.
     * target must have the type its case casts to, or the click throws ClassCastException.
     */
    public ScreenClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int clickType = this.clickType;
        Object target = this.target;
        switch (clickType) {
            case 10:
                BindableItem.dispatchPlainEvent((VelnoTroButtonCell) target, "CLICK");
                return;
            case 16:
                ((SimpleCardViewHolder) target).onClickAction.invoke();
                return;
            case 18:
                DrariRioFragment drariRioFragment = (DrariRioFragment) target;
                KProperty<Object>[] drariRioProperties = DrariRioFragment.delegatedProperties;
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(drariRioFragment), MarketMainScreen.instance);
                return;
            case 2:
                NotInvestmentAdviceDialog adviceDialog = (NotInvestmentAdviceDialog) target;
                NotInvestmentAdviceDialog.Companion companion = NotInvestmentAdviceDialog.Companion;
                adviceDialog.dismiss();
                return;
            case 4:
                LoginFragment loginFragment = (LoginFragment) target;
                LoginViewModel viewModel = loginFragment.getViewModel();
                viewModel.getEventTracker().onKeyboardShown();
                // The click is tracked before navigating. The error event carries a new request
                // from the data source provider, made at click time.
                viewModel.getNavigator().sendEvent(new AuthNavigationEvent.ErrorReceived(viewModel.getDataSourceProvider().createSource()));
                return;
            case 5:
                BpiPromoFragment bpiPromoFragment = (BpiPromoFragment) target;
                KProperty<Object>[] bpiPromoProperties = BpiPromoFragment.delegatedProperties;
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(bpiPromoFragment), BpiApplicationScreen.INSTANCE);
                return;
            case 8:
                ((MelteNorSimpleTextCell) target).dispatchEvent("CLICK", java.util.Collections.emptyList());
                return;
            case 12:
                ButtonCell buttonCell = (ButtonCell) target;
                Object tag = view.getTag();
                // Only a String tag is forwarded. Any other tag, or no tag, makes the click a
                // no-op.
                String str = tag instanceof String ? (String) tag : null;
                if (str != null) {
                    buttonCell.onClick.invoke(str);
                    return;
                }
                return;
            case 15:
                IboDetailsInfoFragment detailsInfoFragment = (IboDetailsInfoFragment) target;
                KProperty<Object>[] detailsInfoProperties = IboDetailsInfoFragment.propertyDelegates;
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(detailsInfoFragment));
                return;
            case 21:
                PublicationTitleCell titleCell = (PublicationTitleCell) target;
                PublicationTitleVO data;
                // The payload carries the inverse of the current favorite flag, so the click asks
                // for a toggle. The cell's shown state is not changed here.
                titleCell.dispatchEvent("CLICK", CollectionsKt.listOf(new ClickEvent.FavoriteClick((data = titleCell.getData()).getBody().getId(), !data.getFavorite().isFavorite())));
                return;
            case 26:
                Toolbar toolbar = (Toolbar) target;
                KProperty<Object>[] faqProperties = HelpFaqCategoryQuestionsFragment.propertyRefs;
                // The router is looked up from the toolbar view itself, not through a fragment's
                // parents.
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                return;
            case 27:
                HelpBannerDialog bannerDialog = (HelpBannerDialog) target;
                KProperty<Object>[] bannerProperties = HelpBannerDialog.delegatedProperties;
                UiHelpers.openChat(bannerDialog);
                return;
            case 28:
                ((AppInfoCell) target).copyClickAction.invoke();
                return;
            case 29:
                // The click is ignored when the holder has no item or the item has no filter type.
                HistoryFilterViewHolder filterViewHolder = (HistoryFilterViewHolder) target;
                FilterItem filterItem = (FilterItem) filterViewHolder.getItem();
                if (filterItem != null) {
                    HistoryFilteringType historyFilteringType = filterItem.type;
                    if (historyFilteringType != null) {
                        filterViewHolder.onFilterSelected.invoke(historyFilteringType);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

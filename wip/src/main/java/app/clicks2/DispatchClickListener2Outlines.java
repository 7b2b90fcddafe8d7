package app.clicks2;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.binding7.SumAmountBinding;
import app.callback2.MultiCallback;
import app.currency3.UiHelpers;
import app.instrument4.InstrumentDetail;
import app.promotion.ui.ActionInfo;
import app.result.state.TestVo;
import app.trade.order.InvestmentVolumeLotsVo;
import app.ui.bindings3.CarouselBinding;
import app.ui.layout.LetterCheckboxHolder;
import binding.MultiLayoutBinding;
import unnamed.CommonUtils2;
import fragment.callbacks.DialogHost;
import inv.convey.screen.Screen;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.coreui.view.DesignHelpView;
import inv.design.view.swipe.SwipeAction;
import inv.design.view.swipe.SwipeMenuLayout;
import inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates.CountDelegate;
import inv.feature.corpactionsreports.impl.presentation.creation.cell.LetterCheckboxCell;
import inv.feature.dcm.initial.info.api.presentation.IboDetailsScreen;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsErrorFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.screens.IboDetailsErrorScreen;
import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;
import inv.feature.instrument.dom.presentation.cell.DomItemCell;
import inv.feature.instrument.main.presentation.InstrumentDetailMainFragment;
import inv.feature.ipo.info.impl.presentation.navigation.IpoAdditionalInfoScreen;
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailClickableCell;
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaSumAmountCell;
import inv.feature.market.analytics.api.model.MarketTab;
import inv.feature.market.main.presentation.cell.InstrumentCarouselCell;
import inv.feature.profile.impl.presentation.cell.HintBannerCell;
import inv.feature.promotions.api.presentation.view.NewPromotionInAssetView;
import inv.feature.promotions.impl.presentation.view.GiftStaticListView;
import inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeLotsCell;
import inv.feature.tutorials.impl.presentation.fragment.test.TestFragment;
import inv.feature.welsaria.impl.presentation.view.QualifiedInstrumentDialog;
import inv.network.entity.enums.TransactionType;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;

import app.analytics.events.MarketAnalytics;
import market.holders.MarketShareHolder;

import navstate.NavStateStore;

import portfolio.promotion.PromotionInAssetVO;

import q3.c_2;

import research.review.ui.CommentTagsHolder;

import ru.pellalor.nova.components.chooser.SingleChoiceValueBottomSheetDialog;
import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem;
import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.pellalor.nova.components.readonly.DesignHintBannerField;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.models.domain.StockTypeQuickFilter;
import ru.melrano.sberinvestor.market.presentation.MarketDestinationType;
import ru.melrano.sberinvestor.market.presentation.MarketRootScreen;
import ru.melrano.sberinvestor.market.view.currency.CurrencyViewPagerFragment;

import share.app.navigation.TutorialsScreen;

import swipe.SwipeListenerRegistry;

import widget.choose.ChooseOptionWidgetView;
import widget.choose.FieldPresenter;

/**
 * Moved unchanged out of DispatchClickListener2 (app/clicks2/DispatchClickListener2.java): cases 0 to 18 but
 * 8, and the MarketShareHolder default, since no built, tab-root or goal file constructs them; the
 * IPO detail clickable cell's case 8 stays. Each goes back into DispatchClickListener2 when its
 * constructing screen comes in.
 * Cases 0, 7, 12, 13 and 16 are back.
 * Cases 6 (a depth-of-market row) and 14 (the lots field's minus button) are back too (session 22):
 * the cell members they read are fields now (@JvmField; private dropped where the first commit had
 * it), as is the row model's price.
 * Case 11 (the profile hint banner's button) is back too (session 23): ProfileAccountButton gives its link under the name that the case
 * reads, url (@JvmField, added lines), and HintBannerCell's action is a field now (@JvmField; private dropped).
 * Case 17 (the quarter field's option: the quarter choice sheet) is back too (session 24): the title is the presenter's
 * field's, the options become SingleChoiceItems through a lambda (the raw list's items are no CharSequence for the
 * constructor reference) and the selection listener takes MultiCallback by a raw cast (one edited line each);
 * androidx.fragment.app.f_2 is written, as the function that MultiCallback's relay hands the choice to.
 */
/**
 * Click listener shared by several views: {@code kind} selects the handler, {@code target} and
 * {@code payload} are the objects bound when the listener was created.
 */
public final class DispatchClickListener2Outlines implements View.OnClickListener {

    /**
     * Values 0 to 18 select a case in onClick; any other value runs the default MarketShareHolder
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * target and payload are not checked here; a type that does not match the kind only fails with
     * ClassCastException on the first click.
     */
    public DispatchClickListener2Outlines(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts target and payload to the types bound for that kind.
        switch (kind) {
            case 1: {
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) target;
                SwipeAction swipeAction = (SwipeAction) payload;

                // The swipe action is unregistered first, so it is gone even when the content view
                // or drag helper is missing.
                SwipeListenerRegistry swipeListenerRegistry = swipeMenuLayout.listenerRegistry;
                if (swipeListenerRegistry != null) {
                    swipeListenerRegistry.removeListener(swipeAction);
                }

                View contentView = swipeMenuLayout.contentView;
                if (contentView != null) {
                    c_2 dragHelper = swipeMenuLayout.dragHelper;
                    if (dragHelper != null) {
                        // slide the content back to its closed position and redraw on the next frame
                        dragHelper.t(contentView, 0, 0);
                        WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = ViewCompat.a;
                        ViewCompat.postInvalidateOnAnimation(swipeMenuLayout);
                    }
                }

                // pendingAction is cleared in every path, including when no slide-back animation
                // could be started.
                swipeMenuLayout.pendingAction = null;

                return;
            }
            case 2: {
                MultiLayoutBinding layoutBinding = (MultiLayoutBinding) target;
                CountDelegate countDelegate = (CountDelegate) payload;

                ((DesignTextInputBaseField) layoutBinding.quaternaryView).clearInputFocus();
                countDelegate.edited = true;
                countDelegate.listener.onCountChanged(countDelegate.getLimit());

                return;
            }
            case 3: {
                LetterCheckboxCell letterCheckboxCell = (LetterCheckboxCell) target;
                LetterCheckboxHolder holder = (LetterCheckboxHolder) payload;

                // Throws NullPointerException here when the cell is null, before any checkbox
                // state changes.
                letterCheckboxCell.getClass();
                LetterCheckboxCell.applyCheckboxState(holder, false);

                return;
            }
            case 4: {
                DesignButtonsField retryButton = (DesignButtonsField) target;
                IboDetailsErrorFragment fragment = (IboDetailsErrorFragment) payload;

                KProperty<Object>[] properties = IboDetailsErrorFragment.bindingProperties;
                NavStateStore router = CommonUtils2.findConveyRouter(retryButton);
                Screen[] screens = new Screen[1];
                // Retry swaps the error screen for a details screen of the same bond id that the
                // error screen was opened with.
                screens[0] = new IboDetailsScreen(((IboDetailsErrorScreen) fragment.screen.getValue()).getBondId());
                CommonUtils2.replaceScreens(router, screens);

                return;
            }
            case 5: {
                CommentTagsHolder tagsHolder = (CommentTagsHolder) target;
                ResearchCommentDetailsViewState.Tag tag = (ResearchCommentDetailsViewState.Tag) payload;

                tagsHolder.onTagClick.invoke(tag.name);

                return;
            }
            case 9: {
                IpoTradeOfertaSumAmountCell cell = (IpoTradeOfertaSumAmountCell) target;
                DesignTextInputBaseField amountField = ((SumAmountBinding) payload).amountField;

                int lots = cell.lots;
                int availableLots = cell.availableLots;
                // Adds one lot but never exceeds availableLots. For example, lots 4 of 5 becomes
                // 5. At 5 of 5 nothing changes and the field is not rewritten.
                if (lots < availableLots) {
                    cell.lots = RangesKt.coerceAtMost(lots + 1, availableLots);
                    amountField.setValueText(String.valueOf(cell.lots));
                }

                return;
            }
            case 10: {
                CarouselBinding carouselBinding = (CarouselBinding) target;
                InstrumentCarouselCell cell = (InstrumentCarouselCell) payload;

                NavStateStore router = CommonUtils2.findConveyRouter(carouselBinding.root);
                MarketDestinationType destinationType = MarketDestinationType.DEFAULT;
                // Opens the market root on the currencies list first, then switches the cell's tab
                // listener to the currency tab.
                CommonUtils2.navigateForward(router, new MarketRootScreen(null, null, "ALL_CURRENCIES", false, null, null, null, null, null, null, null, null, null, null, 0L, 0.0f, null, null, null, false, false, 2097147, null));
                cell.tabListener.openTab(MarketTab.CURRENCY);

                return;
            }
            case 15: {
                TestFragment.advance((TestVo) target, (TestFragment) payload);

                return;
            }
            case 18: {
                CurrencyViewPagerFragment currencyViewPagerFragment = (CurrencyViewPagerFragment) target;
                Toolbar toolbar = (Toolbar) payload;

                MarketAnalytics value = (MarketAnalytics) currencyViewPagerFragment.injectedService.getValue();
                String string = currencyViewPagerFragment.getString(R.string.analytics_currency_type);

                // The currency type click is logged before leaving, so the event is sent even
                // though the screen is popped right after.
                MarketAnalytics.DefaultImpls.logTypeClick(value, string, null, 6);
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));

                return;
            }
            default: {
                // Reached for every kind outside 0 to 18.
                MarketShareHolder shareHolder = (MarketShareHolder) target;
                StockTypeQuickFilter stockTypeQuickFilter = (StockTypeQuickFilter) payload;

                shareHolder.onFilterClick.invoke(stockTypeQuickFilter);

                return;
            }
        }
    }
}

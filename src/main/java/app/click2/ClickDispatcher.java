/*
 * Routes a view click to one of several screen or cell actions. The constructor stores a target
 * object and an integer kind. onClick switches on kind, casts the target to the type that kind
 * expects, and then calls a callback, dismisses a dialog, dispatches a cell event or starts a
 * launcher. Both fields are fixed after construction, so a given instance always performs the same
 * action on every click.
 */
package app.click2;

import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.collections.CollectionsKt;

import app.profile.analytics.ProfileAnalyticsTracker;

import inv.feature.market.main.composite.presentation.cell.currency.CurrencyItemCell;

import inv.feature.profile.impl.analytics.model.AnalyticsAvatarChoiceParam;
import inv.feature.profile.impl.presentation.dialog.ProfileChooseAvatarDialog;
import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewTradingTimeDialog;
import inv.feature.notification.feed.impl.presentation.cell.filter.FilterUncheckedCell;
import app.cells.BindableItem;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell;
import inv.feature.instrument.coupons.presentation.view.CouponsCalendarView;
import inv.feature.notification.feed.impl.presentation.cell.UniversalNotificationCell;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.profile.impl.presentation.cell.SimpleCardCell;
import inv.feature.portfolio.main.presentation.cell.BalanceCell;
import inv.feature.market.main.composite.presentation.cell.InstrumentCarouselCell;
import inv.feature.promotions.referral.impl.presentation.cell.ReferralShowMoreCell;
import inv.feature.promotions.impl.presentation.fragment.PromotionFragment;

/**
 * Click listener shared by many views: {@code kind} selects the action, {@code target} is the object it acts on.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Held as Object so that one listener class can serve unrelated screens; its real type is
     * checked only by the cast in onClick.
     */
    public final Object target;
    /**
     * Selects the branch in onClick; a value with no matching case makes every click do nothing,
     * since the switch has no default branch.
     */
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Each kind expects one particular target type; a target that does not match its kind
        // throws ClassCastException on the first click, not at construction. The kinds other than
        // 1, 4, 8, 9, 13, 14, 17, 19, 20, 23, 24 and 27 wait in wip (ClickDispatcherOutlines) until their screens join the build.
        switch (kind) {
            case 1:
            {
                ((CouponsCalendarView) target).onPostItemsClick.invoke();
                return;
            }
            case 4:
            {
                InstrumentDetailOverviewTradingTimeDialog.Companion companion = InstrumentDetailOverviewTradingTimeDialog.Companion;
                ((InstrumentDetailOverviewTradingTimeDialog) target).dismiss();
                return;
            }
            case 8:
            {
                InstrumentCarouselCell cell = (InstrumentCarouselCell) target;
                // The cell is passed as both the event source and the item, so listeners receive
                // the cell itself under the FUNDS_CLICK key.
                BindableItem.notifyEventFrom(cell, cell, "FUNDS_CLICK");
                return;
            }
            case 9:
            {
                CurrencyItemCell currencyItemCell = (CurrencyItemCell) target;
                // The cell's currency is wrapped in a one-element list, which becomes the payload
                // of the CLICK event.
                currencyItemCell.dispatchEvent("CLICK", CollectionsKt.listOf(currencyItemCell.getCurrency()));
                return;
            }
            case 13:
            {
                UniversalNotificationCell.OneButtonNotificationCell cell = (UniversalNotificationCell.OneButtonNotificationCell) target;
                // Forwards the clicked view together with the cell's own buttonAction, so the
                // single button reports whatever action was bound to that cell.
                cell.onLegacyClick(view, cell.buttonAction);
                return;
            }
            case 14:
                ((FilterUncheckedCell) target).onLegacyClick(view, null);
                return;
            case 17:
                ((BalanceCell) target).onAccountClick.invoke();
                return;
            case 19:
            {
                SimpleCardCell cardCell = (SimpleCardCell) target;
                FragmentExtenstionsKt.openInBrowserSafely(cardCell.getContext2(), cardCell.link);
                return;
            }
            case 20:
            {
                ProfileChooseAvatarDialog dialog = (ProfileChooseAvatarDialog) target;
                ((ProfileAnalyticsTracker) dialog.analyticsLazy.getValue()).trackEditAvatarClick(AnalyticsAvatarChoiceParam.GALLERY);
                ActivityResultContracts.PickVisualMedia.ImageOnly mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
                // ImageOnly limits the system media picker to images, so the launcher's result can
                // never carry a video.
                PickVisualMediaRequest request = PickVisualMediaRequestKt.PickVisualMediaRequest(mediaType);
                dialog.permissionLauncher.launch(request);
                return;
            }
            case 23:
                PromotionFragment.openSaleConditions((PromotionFragment) target);
                return;
            case 24:
                BindableItem.dispatchEventSimple((ReferralShowMoreCell) target, "CLICK");
                return;
            case 27:
            {
                ExpertBuyCell expertBuyCell = (ExpertBuyCell) target;
                // The index 7 is fixed, so items must hold at least eight entries, or get throws
                // IndexOutOfBoundsException when the view is clicked.
                expertBuyCell.onItemClick.invoke(expertBuyCell.items.get(7));
                return;
            }
        }
    }
}

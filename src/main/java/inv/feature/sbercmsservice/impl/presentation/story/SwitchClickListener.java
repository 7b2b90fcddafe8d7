/*
 * Handles clicks for many unrelated screens through one listener class, choosing the work by an
 * actionId fixed at construction. Each case casts the stored target to the type it expects and
 * then calls into it, so a caller must pair each actionId with an object of that type or the click
 * throws ClassCastException. The cases mostly forward to a callback, go back through the router
 * found among the fragment's parents, open a tutorial screen, or change a presenter or player
 * state. The listener keeps no state of its own beyond the two final fields set by the
 * constructor.
 */
package inv.feature.sbercmsservice.impl.presentation.story;

import android.view.View;

import ru.melrano.sberinvestor.market.view.filtering.CouponTypeFilterDialog;

import share.app.navigation.TutorialsScreen;

import app.currency3.UiHelpers;

import app.instrument.player.MediaPlayerController;

import inv.player.presentation.view.VideoPanelView;

import inv.feature.tutorials.impl.presentation.fragment.textbook.TextbookFragment;

import kotlin.reflect.KProperty;
import app.efs.datewidget.DateFieldPresenter;
import app.sheet.SheetAccessibilityDelegate;
import inv.library.push.impl.presentation.fragment.UniversalPushAlertDialogFragment;
import ru.pellalor.nova.core.view.search.AppBarSearchView;
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell;
import inv.feature.qualeno.api.presentation.adapter.InstrumentInvestorAdapter;
import app.melrotia.InstrumentViewObject;
import inv.feature.tradeoperations.impl.presentation.screens.OrderFragment;
import inv.pdf.viewer.presentation.base.PdfViewerFragment;
import kotlin.jvm.functions.Function1;
import ru.melrano.sberinvestor.market.view.difficult.StructuralBondsFragment;
import unnamed.CommonUtils2;
import inv.feature.tutorials.core.presentation.cell.BannerCell;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ru.melrano.sberinvestor.market.view.base.QualifiedBottomSheetFragment;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Cause;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.action.CoreActionFieldPresenter;

// Shared click listener; actionId selects which screen's handler runs on target.
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 22 have their own case, and any other value,
     * negatives included, goes to the default branch; all but cases 2, 3, 4, 5, 8, 12, 13, 14, 15 (a sheet's pin hides it), 16, 17, 18 (the date field's suggest cross), 20, 21 and 22 wait in
     * SwitchClickListenerOutlines (wip) until their screens are built.
     */
    public final int actionId;
    /**
     * Receiver for the chosen case, typed as Object because its class differs per actionId; it is
     * cast on every click.
     */
    public final Object target;

    /**
     * The argument order is target first, then actionId, unlike the field order.
     */
    public SwitchClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // An actionId with no matching case leaves the switch without doing anything.
        switch (actionId) {
            // case 2
            case 2: {
                InstrumentInvestorAdapter.InstrumentViewHolder holder = (InstrumentInvestorAdapter.InstrumentViewHolder) target;
                int zeroIndex = InstrumentInvestorAdapter.InstrumentViewHolder.zeroIndex;
                // When the holder has no bound item, getItem gives null and the click is dropped
                // instead of calling onClick.
                InstrumentViewObject.InstrumentWithPriceCollectionVO item = (InstrumentViewObject.InstrumentWithPriceCollectionVO) holder.getItem();
                if (item != null) {
                    holder.onClick.invoke(item);
                }
                break;
            }
            // case 3
            case 3: {
                ExpertBuyCell cell = (ExpertBuyCell) target;
                // Always forwards the element at fixed index 6, so items must hold at least seven
                // entries or get throws IndexOutOfBoundsException.
                cell.onItemClick.invoke(cell.items.get(6));
                break;
            }
            // case 4
            case 4: {
                Function1 function = (Function1) target;
                KProperty<Object>[] properties = OrderFragment.properties;
                // The target is itself the callback, and it receives the clicked view.
                function.invoke(view);
                break;
            }
            // case 5
            case 5: {
                BannerCell cell = (BannerCell) target;
                // A banner without an id does nothing when clicked, even if a close callback is
                // set.
                Number id = cell.model.getId();
                if (id != null) {
                    // The id is narrowed with intValue, so a value wider than an int, such as a
                    // long above Integer.MAX_VALUE, is truncated before it reaches the callback.
                    int intValue = id.intValue();
                    Function2<Integer, String, Unit> onCloseClick = cell.onCloseClick;
                    // onCloseClick is optional; when null, the click is ignored after the id
                    // check.
                    if (onCloseClick != null) {
                        onCloseClick.invoke(intValue, cell.model.getTitle());
                    }
                }
                break;
            }
            case 8: {
                TextbookFragment fragment = (TextbookFragment) target;
                KProperty<Object>[] delegatedProperties = TextbookFragment.delegatedProperties;
                fragment.removeTextbookFromBackStack();
                break;
            }
            // case 12
            case 12: {
                // Delegates to the fragment's static handler, passing both the fragment and the
                // clicked view.
                UniversalPushAlertDialogFragment.onDefaultButtonClick((UniversalPushAlertDialogFragment) target, view);
                break;
            }
            // case 13
            case 13: {
                PdfViewerFragment fragment = (PdfViewerFragment) target;
                KProperty<Object>[] bindingProperties = PdfViewerFragment.bindingProperties;
                // Walks up the fragment's parents to find a router, then asks it to go back.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(fragment));
                break;
            }
            case 14: {
                VideoPanelView view1 = (VideoPanelView) target;
                MediaPlayerController controller = view1.controller;
                // Pauses only when a controller exists and canPlay returns true for this view's
                // mediaUrl; for example, a null controller makes this false and the branch starts
                // playback instead.
                boolean isPlaying = controller != null && controller.canPlay(view1.mediaUrl);
                if (isPlaying) {
                    // The controller field is read and null-checked again before pause is called.
                    MediaPlayerController currentController = view1.controller;
                    if (currentController != null) {
                        currentController.pause();
                    }
                } else {
                    view1.startPlayback();
                }
                break;
            }
            case 15: {
                ((SheetAccessibilityDelegate) target).fragment.behavior.setState(5);
                break;
            }
            // case 16
            case 16: {
                AppBarSearchView view1 = (AppBarSearchView) target;
                int defaultZero = AppBarSearchView.DEFAULT_ZERO;
                view1.getClass();
                break;
            }
            // case 17
            case 17: {
                CoreActionFieldPresenter presenter = (CoreActionFieldPresenter) target;
                // The event fires first without validation, and only after that is the closed
                // state set to false.
                presenter.doEvent(presenter.event, EventWidgetPresenter.EventType.WITHOUT_VALIDATION);
                Boolean falseValue = Boolean.FALSE;
                Cause.User user = Cause.User.INSTANCE;
                // The update is tagged with Cause.User, which marks the change as coming from the
                // user.
                presenter.closed.update(falseValue, user);
                break;
            }
            // case 18
            case 18: {
                ((DateFieldPresenter) target).suggestController.resetSearch();
                break;
            }
            // case 20
            case 20: {
                QualifiedBottomSheetFragment fragment = (QualifiedBottomSheetFragment) target;
                KProperty<Object>[] bindingProperties = QualifiedBottomSheetFragment.bindingProperties;
                // Navigates back first, then opens the product tutorial from the same fragment, so
                // the tutorial is opened after the back step.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(fragment));
                UiHelpers.openTutorial(fragment, new TutorialsScreen.ProductScreen(9));
                break;
            }
            // case 21
            case 21: {
                StructuralBondsFragment fragment = (StructuralBondsFragment) target;
                KProperty<Object>[] delegatedProperties = StructuralBondsFragment.delegatedProperties;
                // Only navigates back; unlike case 20, it opens no tutorial.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(fragment));
                break;
            }
            case 22: {
                CouponTypeFilterDialog dialog = (CouponTypeFilterDialog) target;
                int defaultValue = CouponTypeFilterDialog.DEFAULT_VALUE;
                // Opens a FAQ tutorial screen built from three fixed arguments, using the dialog
                // as the host.
                UiHelpers.openTutorial(dialog, new TutorialsScreen.FaqScreen(1, 2, -1));
                break;
            }
        }
    }
}

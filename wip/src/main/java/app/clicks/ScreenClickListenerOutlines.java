/*
 * Static click dispatch keyed by an integer click type: onClick casts the untyped target to the
 * class that each case expects and runs that case's action. Most actions forward to a fragment's
 * view model, a cell's callback or an event handler. A clickType with no case, such as 2, 4, 5, 8
 * or 10, drops out of the switch and does nothing. Every case casts without a check, so the caller
 * must pair each clickType with a target of the matching class or the click throws
 * ClassCastException. The expand flag is read only by case 3 and starts as true on every call.
 */
package app.clicks;

import android.view.View;

import android.animation.ObjectAnimator;
import android.text.Editable;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import cb.TrackSelectionSettings;
import fb.PlatformVersion;
import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.design.components.header.DesignSectionHeader;
import inv.feature.bpi.impl.presentation.fragment.BpiPromoFragment;
import inv.feature.bpi.impl.presentation.navigation.BpiApplicationScreen;
import inv.feature.corpactionsbuybacks.impl.presentation.details.BuybackDetailsFragment;
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateFragment;
import inv.feature.corpactionsmeeting.impl.presentation.accounts.MelteNorAccountSelectionFragment;
import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.VelnoTroButtonCell;
import inv.feature.corpactionsreports.impl.presentation.PdfActionsFieldDialog;
import inv.feature.corpactionsreports.impl.presentation.details.ReportsPdfFragment;
import inv.feature.raldanex.presentation.cells.ButtonCell;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.cells.PdfLinkCell;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsInfoFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments.IboDetailsFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.list.fragments.DrariRioFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.order.fragments.IboOrderBottomSheetFragment;
import inv.feature.feed.composite.api.presentation.navigation.FeedCompositePublicationScreen;
import inv.feature.feed.composite.impl.presentation.PublicationFragment;
import inv.feature.feed.composite.impl.presentation.cell.PublicationTitleCell;
import inv.feature.feed.composite.impl.presentation.view.FeedCompositeAppbar;
import inv.feature.feed.main.impl.presentation.FeedInterfaxFragment;
import inv.feature.feed.main.impl.presentation.FeedTypeFragment;
import inv.feature.filtering.presentation.SelectionViewModel;
import inv.feature.filtering.presentation.view.SelectionDialog;
import inv.feature.help.faq.impl.presentation.HelpFaqCategoryQuestionsFragment;
import inv.feature.help.impl.presentation.HelpBannerDialog;
import inv.feature.help.impl.presentation.cell.AppInfoCell;
import inv.feature.market.main.presentation.navigation.MarketMainScreen;
import app.cells.BindableItem;
import app.carousel.CarouselEventHandler;
import app.events.click.ClickEvent;
import mc.FadeableView;
import feed.vo.ButtonVO2;
import fensavex.PublicationTitleVO;
import unnamed.CommonUtils2;
import app.currency3.UiHelpers;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;
import ru.melrano.investor.R;

/**
 * Moved unchanged out of ScreenClickListener (app/clicks/ScreenClickListener.java): every case of
 * its onClick switch but the login screen's (clickType 4), with the default branch, since their
 * targets are screens, cells and player views still waiting outside the build. They go back into
 * that switch when their screens join the build. Cases 5, 8, 12, 15, 16, 18, 21, 27 and 28 are back.
 * Case 26 (the FAQ category toolbar's back) is back too (session 22): each target screen gives, in its
 * companion, the delegated-property array that the case reads (empty, as BpiPromoFragment's).
 * Case 10 (the voting button cell) is back too (session 23): BindableItem gives dispatchEventSimple, dispatchPlainEvent and
 * notifyEventFrom, the static names that it calls, for dispatchEvent and notifyEvent with no params.
 * Case 2 (the not-investment-advice dialog's close) is back too (session 23), since the dialog compiles.
 */
public final class ScreenClickListenerOutlines {

    public static void onClick(Object target, int clickType, View view) {
        // Starts as true so that case 3 only has to clear it on the collapse path; no other case
        // reads it.
        boolean expand = true;
        switch (clickType) {
            case 0:
                // Case 0 reaches the control view through the adapter's this$0$ field and then
                // reads the player it holds; with a null player the click changes nothing.
                StyledPlayerControlView.a_2 trackAdapter = (StyledPlayerControlView.a_2) target;
                StyledPlayerControlView styledPlayerControlView = trackAdapter.this$0$;
                com.google.android.exoplayer2.Player player = styledPlayerControlView.O;
                if (player != null) {
                    TrackSelectionSettings settings = player.A();
                    com.google.android.exoplayer2.Player player2 = styledPlayerControlView.O;
                    int sdkInt = PlatformVersion.sdkInt;
                    // toBuilder copies the current settings, clearType(1) then enableType(1) are
                    // applied in that order, and the built result is passed back to the same
                    // player through q.
                    player2.q(settings.toBuilder().clearType(1).enableType(1).build());
                    // The auto track-selection label from resources is written into index 1 of
                    // w0.e before y0 is dismissed.
                    String string = styledPlayerControlView.getResources().getString(R.string.exo_track_selection_auto);
                    styledPlayerControlView.w0.e[1] = string;
                    styledPlayerControlView.y0.dismiss();
                    return;
                }
                return;
            case 1:
                FadeableView fadeableView = (FadeableView) target;
                EditText editText = fadeableView.editText;
                // Without an editText the click has no effect, and updateState is not called
                // either.
                if (editText != null) {
                    Editable text = editText.getText();
                    // getText may return null, and clearing is then skipped, but updateState still
                    // runs as long as the editText exists.
                    if (text != null) {
                        text.clear();
                    }
                    fadeableView.updateState();
                    return;
                }
                return;
            case 3:
                DesignSectionHeader sectionHeader = (DesignSectionHeader) target;
                // The arrow turns from its current angle to the opposite one. When expanded it
                // goes from -180 to 0 over 150 ms and expand is cleared; when collapsed it goes
                // from 0 to -180 and expand stays true, so expanded flips on each click.
                if (sectionHeader.expanded) {
                    ObjectAnimator.ofFloat((ImageView) sectionHeader.binding.firstCell, View.ROTATION, -180.0f, 0.0f).setDuration(150L).start();
                    expand = false;
                } else {
                    ObjectAnimator.ofFloat((ImageView) sectionHeader.binding.firstCell, View.ROTATION, 0.0f, -180.0f).setDuration(150L).start();
                }
                // The new state is stored before the announcement and the listener call, so both
                // of them see the flipped value.
                sectionHeader.expanded = expand;
                // TalkBack hears the expanded or the collapsed string that matches the state just
                // stored.
                sectionHeader.announceForAccessibility(expand ? sectionHeader.getContext().getString(R.string.ds_talkback_expanded) : sectionHeader.getContext().getString(R.string.ds_talkback_collapsed));
                DesignSectionHeader.ExpandListener expandListener = sectionHeader.expandListener;
                // The listener is optional; with no listener the header is still toggled and
                // announced.
                if (expandListener != null) {
                    expandListener.onExpandChanged(sectionHeader.expanded);
                    return;
                }
                return;
            case 6:
                BuybackDetailsFragment.onParticipateClick((BuybackDetailsFragment) target);
                return;
            case 7:
                ((BuybackParticipateFragment) target).submitParticipation();
                return;
            case 9:
                MelteNorAccountSelectionFragment accountSelectionFragment = (MelteNorAccountSelectionFragment) target;
                KProperty<Object>[] accountSelectionProperties = MelteNorAccountSelectionFragment.bindingProperties;
                // The whole action is confirmSelection on the fragment's view model.
                accountSelectionFragment.getViewModel().confirmSelection();
                return;
            case 11:
                ReportsPdfFragment reportsPdfFragment = (ReportsPdfFragment) target;
                int reportsFlags = ReportsPdfFragment.DEFAULT_FLAGS;
                // The view model receives the document from the screen arguments before the
                // actions dialog opens.
                reportsPdfFragment.getViewModel().onActionsOpened(reportsPdfFragment.getScreenArgs().document);
                // The dialog is shown through the router found by walking up the fragment's
                // parents, with the shared PdfActionsFieldDialog.instance as the screen.
                CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(reportsPdfFragment), PdfActionsFieldDialog.instance);
                return;
            case 13:
                BindableItem.Holder itemHolder = (BindableItem.Holder) target;
                // The event carries an empty parameter list.
                List list = CollectionsKt.emptyList();
                BindableItem boundItem = itemHolder.viewHolder.boundItem;
                // Either the bound item or its handler may be null, and in both cases the click is
                // dropped without an event.
                if (boundItem != null) {
                    CarouselEventHandler eventHandler = boundItem.eventHandler;
                    if (eventHandler != null) {
                        // The handler receives the item itself, the event name CLICK and the empty
                        // list.
                        eventHandler.onEvent(boundItem, "CLICK", list);
                    }
                }
                return;
            case 14:
                PdfLinkCell pdfLinkCell = (PdfLinkCell) target;
                // The cell's url goes out as the only parameter, so a receiver finds it at index 0
                // of the list.
                pdfLinkCell.dispatchEvent("CLICK", CollectionsKt.listOf(pdfLinkCell.url));
                return;
            case 17:
                IboDetailsFragment detailsFragment = (IboDetailsFragment) target;
                KProperty<Object>[] detailsProperties = IboDetailsFragment.bindingProperties;
                // The url is read from the state holder's current snapshot at click time, not from
                // a value captured when the view was set up.
                FragmentExtenstionsKt.openUrl(detailsFragment, detailsFragment.getViewModel().stateHolder.current().details.url);
                return;
            case 19:
                IboOrderBottomSheetFragment orderFragment = (IboOrderBottomSheetFragment) target;
                KProperty<Object>[] orderProperties = IboOrderBottomSheetFragment.delegatedProperties;
                // The order is submitted for the id of the screen that the sheet was opened with.
                orderFragment.getViewModel().submitOrder(orderFragment.getScreen().id);
                return;
            case 20:
                PublicationFragment publicationFragment = (PublicationFragment) target;
                KProperty<Object>[] publicationProperties = PublicationFragment.bindingProperties;
                // The value of screenData is cast to FeedCompositePublicationScreen, and its
                // publicationId is passed to loadPublication.
                publicationFragment.getViewModel().loadPublication(((FeedCompositePublicationScreen) publicationFragment.screenData.getValue()).publicationId);
                return;
            case 22:
                ButtonVO2 buttonVO = (ButtonVO2) target;
                int appbarFlags = FeedCompositeAppbar.DEFAULT_FLAGS;
                // The button's own onClick function carries the action, so it must be set on the
                // object before the click.
                buttonVO.onClick.invoke();
                return;
            case 23:
                FeedInterfaxFragment.bindToolbarState$lambda$2((FeedInterfaxFragment) target);
                return;
            case 24:
                FeedTypeFragment feedTypeFragment = (FeedTypeFragment) target;
                KProperty<Object>[] feedTypeProperties = FeedTypeFragment.delegatedProperties;
                // tryEmit does not suspend, so the Unit click signal reaches clickEvents only if
                // the flow can take it at once.
                feedTypeFragment.getSecondaryViewModel().clickEvents.tryEmit(Unit.INSTANCE);
                return;
            case 25:
                SelectionDialog selectionDialog = (SelectionDialog) target;
                KProperty<Object>[] selectionProperties = SelectionDialog.bindingProperties;
                SelectionViewModel selectionViewModel = selectionDialog.getViewModel();
                // The no-selection value is read once and written first to selectionFlow and then
                // to source, so both hold the same object.
                Object noSelection = selectionViewModel.getNoSelection();
                selectionViewModel.selectionFlow.setValue(noSelection);
                selectionViewModel.source.select(noSelection);
                return;
        }
    }
}

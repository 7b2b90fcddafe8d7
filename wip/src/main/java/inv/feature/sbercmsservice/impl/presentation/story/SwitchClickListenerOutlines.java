package inv.feature.sbercmsservice.impl.presentation.story;

import android.view.View;

import inv.feature.stories.impl.presentation.fragment.StoryFragment;
import inv.feature.qualeno.api.presentation.adapter.InstrumentInvestorAdapter;
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell;
import inv.feature.tradeoperations.impl.presentation.screens.OrderFragment;
import inv.feature.tutorials.api.presentation.navigation.dialog.CloseTestDialogScreen;
import inv.feature.tutorials.core.presentation.cell.BannerCell;
import inv.feature.tutorials.impl.presentation.dialog.CloseTestDialog;
import inv.feature.tutorials.impl.presentation.fragment.lesson.LessonFragment;
import inv.feature.tutorials.impl.presentation.fragment.textbook.TextbookFragment;
import inv.feature.tutorials.library.impl.presentation.cell.DoubleGroupCell;
import inv.feature.unqualtesting.api.enums.UnqualTestingScreen;
import inv.feature.unqualtesting.api.presentation.navigation.WelsaRiaProxyNavigationScreen;
import inv.feature.unqualtesting.impl.presentation.view.DifficultInstrumentDialog;
import inv.feature.unqualtesting.impl.presentation.view.WelsaRiaTestFragment;
import inv.feature.welsaria.impl.presentation.viewmodel.WelsaRiaTestViewModel;
import inv.library.push.impl.presentation.fragment.UniversalPushAlertDialogFragment;
import inv.pdf.viewer.presentation.base.PdfViewerFragment;
import inv.player.presentation.view.VideoPanelView;

import app.sheet.SheetAccessibilityDelegate;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import ru.pellalor.nova.core.view.search.AppBarSearchView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Cause;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.action.CoreActionFieldPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.multiselect.bottomsheet.SelectBottomSheetDialogWithButton;
import ru.melrano.sberinvestor.market.view.base.QualifiedBottomSheetFragment;
import ru.melrano.sberinvestor.market.view.difficult.StructuralBondsFragment;
import ru.melrano.sberinvestor.market.view.filtering.CouponTypeFilterDialog;
import ru.melrano.sberinvestor.market.view.instrument.InstrumentLoadingFragment;

import share.app.navigation.TutorialsScreen;

import unnamed.CommonUtils2;

import app.efs.datewidget.DateFieldPresenter;

import app.currency3.UiHelpers;

import app.education.analytics.EducationEvents;

import app.instrument.player.MediaPlayerController;

import app.melrotia.InstrumentViewObject;

import completion.CompletionViewModel;

import bradalin.BradaLinViewModel;

/**
 * Moved unchanged out of SwitchClickListener (inv/feature/sbercmsservice/impl/presentation/story/
 * SwitchClickListener.java): every case but 8 (the textbook's back button), 14 (the video panel) and 22 (the coupon type filter dialog's hint), since the
 * screens and views they serve still wait outside the build. Each goes back into that switch when
 * its screen joins the build. Case 15, the sheet pin, is back, reading the fragment's behavior
 * field under the name the fragment gives it.
 * Back in the switch, as they compile as written: cases 12 and 16.
 * Case 3 (the expert cell's seventh item) is back in that switch (session 22): ExpertBuyCell's items
 * and onItemClick are fields now (@JvmField), as the case reads them.
 * Case 2 (an investor instrument row) is back too (session 22): the cell members they read are fields
 * now (@JvmField; private dropped where the first commit had it).
 * Cases 4, 13 and 21 are back too (session 22): each target screen gives, in its companion, the
 * delegated-property array that the case reads (empty, as BpiPromoFragment's).
 * Case 5 (a tutorial banner's close) is back too (session 22): the banner cell's model and
 * onCloseClick are fields now (@JvmField; private dropped), as the case reads them.
 * Case 20 (the qualified sheet's info button, which QualifiedBottomSheetFragment builds) is back too
 * (session 22): the sheet gives the binding-property array in its companion (empty, as
 * BpiPromoFragment's).
 * Case 19 (the multiselect sheet's button) still waits (checked in session 25): nothing constructs
 * kind 19, as the sheet's own button lambda sends the result and dismisses it (what this case does),
 * and the sheet's sendResult is private.
 * Case 17 (the workflow action field's tap, which CoreActionFieldView sets) is back too (session 25):
 * the presenter's event and closed are fields now (@JvmField; private dropped).
 * Case 18 (the date field's suggest cross, DateWidgetView) is back (session 25, part KND): handleClick
 * is SuggestConfigImpl.resetSearch, what the cross of each suggest field does (one edited line).
 */
public final class SwitchClickListenerOutlines {

    public static void onClick(Object target, int actionId, View view) {
        switch (actionId) {
            // case 0
            case 0: {
                BradaLinFragment fragment = (BradaLinFragment) target;
                BradaLinFragment.Companion companion = BradaLinFragment.Companion;
                BradaLinViewModel viewModel = fragment.getStoryViewModel();
                viewModel.toggleFlag(viewModel.mutableMuted, new BradaLinViewModel$onLikeBtnClicked$1(viewModel));
                break;
            }
            // case 1
            case 1: {
                StoryFragment fragment = (StoryFragment) target;
                StoryFragment.Companion companion = StoryFragment.Companion;
                // The loading state is switched on before retry is called, so progress is visible
                // and the old error is gone while the retry runs.
                fragment.getBinding().progressView.setVisibility(View.VISIBLE);
                fragment.getBinding().errorView.setVisibility(View.GONE);
                fragment.getViewModel().retry();
                break;
            }
            // case 6
            case 6: {
                CloseTestDialog dialog = (CloseTestDialog) target;
                KProperty<Object>[] bindingProperties = CloseTestDialog.bindingProperties;
                ((EducationEvents) dialog.presenterLazy.getValue()).logTestContinueClick(((CloseTestDialogScreen) dialog.dialogDataLazy.getValue()).testId);
                // The continue click is logged with the dialog's test id before the dialog is
                // dismissed.
                dialog.dismiss();
                break;
            }
            // case 7
            case 7: {
                LessonFragment fragment = (LessonFragment) target;
                KProperty<Object>[] propertyReferences = LessonFragment.propertyReferences;
                fragment.getViewModel().onActionButtonClick();
                break;
            }
            // case 9
            case 9: {
                DoubleGroupCell cell = (DoubleGroupCell) target;
                // Sends a single CLICK event whose payload is a one-element list holding the group
                // name.
                cell.sendEvent("CLICK", CollectionsKt.listOf(cell.item.group.name));
                break;
            }
            // case 10
            case 10: {
                DifficultInstrumentDialog dialog = (DifficultInstrumentDialog) target;
                KProperty<Object>[] properties = DifficultInstrumentDialog.properties;
                CompletionViewModel viewModel = (CompletionViewModel) dialog.viewModel.getValue();
                String screen = dialog.getDialogScreen().testId;
                // The start is reported to the view model first. Then it navigates to the TEST
                // screen with the test id, instrument data and source from this dialog.
                viewModel.onStartTestClick();
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(dialog),
                        new WelsaRiaProxyNavigationScreen(dialog.getDialogScreen().testId, UnqualTestingScreen.TEST,
                                dialog.getDialogScreen().instrumentId, dialog.getDialogScreen().instrumentType, dialog.getDialogScreen().source));
                break;
            }
            // case 11
            case 11: {
                WelsaRiaTestFragment fragment = (WelsaRiaTestFragment) target;
                KProperty<Object>[] propertyDelegates = WelsaRiaTestFragment.propertyDelegates;
                WelsaRiaTestViewModel model = fragment.getViewModel();
                boolean canGoNext = false;
                // Back step. When groups are loaded and the index is above 0, the index drops by
                // one and the previous page is shown. For example, index 2 becomes 1. At index 0,
                // or with no groups, the exit dialog opens instead.
                if (model.questionnaireGroups != null) {
                    int currentIndex = model.currentIndex;
                    if (currentIndex > 0) {
                        currentIndex--;
                        model.currentIndex = currentIndex;
                        canGoNext = true;
                    }
                }
                if (canGoNext) {
                    int currentIndex = fragment.getViewModel().currentIndex;
                    // Runs only after currentIndex has already been decremented, so the page
                    // update sees the new index.
                    fragment.updatePage(true);
                } else {
                    fragment.showExitDialog();
                }
                break;
            }
            // case 19
            case 19: {
                SelectBottomSheetDialogWithButton button = (SelectBottomSheetDialogWithButton) target;
                int defaultValue = SelectBottomSheetDialogWithButton.defaultValue;
                // The result is sent while the dialog is still shown, and only then is the dialog
                // dismissed.
                button.sendResult();
                button.dismiss();
                break;
            }
            // default
            default: {
                InstrumentLoadingFragment fragment = (InstrumentLoadingFragment) target;
                KProperty<Object>[] delegatedProperties = InstrumentLoadingFragment.delegatedProperties;
                // Pops the router when it can. Otherwise it selects the stack and returns to its
                // root.
                if (!UiHelpers.popIfPossible(CommonUtils2.findConveyRouterInParents(fragment))) {
                    UiHelpers.selectStackAndBackToRoot(CommonUtils2.findConveyRouterInParents(fragment));
                }
                break;
            }
        }
    }
}

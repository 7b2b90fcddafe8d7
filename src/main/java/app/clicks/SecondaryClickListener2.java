/*
 * Routes a click to one of many screen actions. Each instance pairs a target object with an
 * integer fixed at construction, and onClick switches on that integer, casts the target to that
 * case's type and calls into it. Many cases invoke a callback or view-model method on the target.
 * Others find a navigation router from a view or from a fragment's parents through CommonUtils2,
 * then go back, forward, to a given screen or to the root. No state is kept between clicks.
 */
package app.clicks;

import android.text.method.PasswordTransformationMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.appbar.MaterialToolbar;

import inv.design.components.card.DesignCardViewData;
import inv.design.components.card.DesignProductCardView;
import inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon;
import inv.feature.auth.main.presentation.fragment.CreatePinFragment;
import inv.feature.beta.impl.presentation.BetaAgreementFragment;
import inv.feature.beta.impl.presentation.model.BetaAgreementViewModel;
import inv.feature.bpi.impl.presentation.fragment.BpiSuccessFragment;
import inv.feature.velnotro.impl.presentation.common.fragment.MelteNorInfoDialogFragment;
import inv.feature.corpactionsmeeting.impl.presentation.voting.VelnoTroVotingFragment;
import inv.feature.corpactionsmeeting.impl.presentation.voting.VelnoTroVotingViewModel;
import inv.feature.corpactionsreports.impl.presentation.creation.ReportCreationFragment;
import inv.feature.raldanex.presentation.cells.FilterListCell;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsQualificationBottomSheetFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.list.navigation.DrariRioFragmentScreen;
import inv.feature.dcm.initial.info.impl.presentation.legacy.list.fragments.DrariRioFragment;
import inv.feature.dcm.initial.info.impl.presentation.view.CompanyMultiLineTextFieldWithPreview;
import inv.feature.feed.composite.impl.presentation.DisclaimerFragment;
import inv.feature.feed.composite.impl.presentation.DisclaimerSheetViewModel;
import inv.feature.feed.composite.impl.presentation.FeedFragment;
import inv.feature.feed.composite.impl.presentation.FiltersFragment;
import inv.feature.feed.composite.impl.presentation.cell.VideoCell;
import inv.feature.feed.composite.impl.presentation.navigation.DisclaimerScreen;
import inv.feature.feed.main.impl.presentation.FeedFilterFragment;
import inv.feature.feed.main.impl.presentation.FeedTypeFragment;
import inv.feature.help.impl.presentation.HelpChatSettingsDialog;
import inv.feature.help.impl.presentation.cell.CmsStoryCell;
import inv.feature.infoservice.sollevel.impl.presentation.cell.RegularSelectionCategoryStockCell;
import inv.feature.infoservice.sollevel.impl.presentation.fragment.RegularSelectionCategoryFragment;
import inv.feature.infoservice.common.presentation.fragment.DisclaimersFragment;
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen;
import inv.feature.infoservice.forecast.impl.presentation.cell.ForecastDetailAboutAnalystsCell;
import inv.feature.infoservice.welvelio.coreui.model.cell.MarketWelveLioCell;
import inv.player.presentation.navigation.VideoPlayerScreen;

import f3.BundleBuilder;
import mc.IconClickDelegate;
import mc.PasswordToggleDelegate;
import unnamed.CommonUtils2;

import kotlin.reflect.KProperty;

import ru.pellalor.nova.components.readonly.DesignButtonsField;

/**
 * Click listener shared by many screens; {@code clickType} selects the action run for {@code target}.
 */
public final class SecondaryClickListener2 implements View.OnClickListener {
    /**
     * Read on every click to pick the branch. Negative values also reach the default branch, not
     * only 1 and values above 28.
     */
    public final int clickType;
    /**
     * The only object the cases act on. A type that does not match the chosen case fails with
     * ClassCastException at click time, not at construction.
     */
    public final Object target;

    /**
     * clickType 0 and 2 to 28 have their own cases. 1 and every value above 28 fall to the default
     * branch, which casts target to MarketWelveLioCell.
     */
    public SecondaryClickListener2(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int clickType = this.clickType;
        Object target = this.target;
        switch (clickType) {
            case 0:
                StyledPlayerControlView.f_2 settingHolder = (StyledPlayerControlView.f_2) target;
                // The outer control view is reached through the holder's this$0. Example: position
                // 0 passes x0 to e(), position 1 passes C0, and any other position, such as 2,
                // dismisses y0 instead.
                int position = settingHolder.d();
                StyledPlayerControlView styledPlayerControlView = settingHolder.this$0;
                if (position == 0) {
                    styledPlayerControlView.e(styledPlayerControlView.x0);
                    return;
                }
                if (position == 1) {
                    styledPlayerControlView.e(styledPlayerControlView.C0);
                    return;
                }
                styledPlayerControlView.y0.dismiss();
                return;
            case 2:
                ((IconClickDelegate) target).handleClick();
                return;
            case 3:
                PasswordToggleDelegate passwordToggle = (PasswordToggleDelegate) target;
                TextView textView = passwordToggle.textView;
                // With no text view, nothing changes and the icon is not refreshed.
                if (textView != null) {
                    // The cursor end is captured before the transformation is swapped and restored
                    // after it, so the cursor keeps its place in the field.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.textView;
                    // Only PasswordTransformationMethod counts as masked. If the field is masked,
                    // masking is removed. Any other state, including another transformation, gets
                    // password masking applied.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.textView.setTransformationMethod(null);
                    } else {
                        passwordToggle.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd() returns -1 when there is no cursor, and in that case
                    // nothing is restored.
                    if (selectionEnd >= 0) {
                        passwordToggle.textView.setSelection(selectionEnd);
                    }
                    // Runs after the swap so it sees the new transformation.
                    passwordToggle.refreshIcon();
                    return;
                }
                return;
            case 4:
                DesignCardViewData cardData = (DesignCardViewData) target;
                int defaultFlag = DesignProductCardView.defaultFlag;
                cardData.onClickAction.invoke();
                return;
            case 5:
                DesignLeftAndRightTextWithHintAndIcon hintView = (DesignLeftAndRightTextWithHintAndIcon) target;
                SparseIntArray idMap = DesignLeftAndRightTextWithHintAndIcon.ID_MAP;
                hintView.showHintTooltip();
                return;
            case 6:
                CreatePinFragment.onButtonClick((CreatePinFragment) target);
                return;
            case 7:
                BetaAgreementFragment betaFragment = (BetaAgreementFragment) target;
                int defaultPosition = BetaAgreementFragment.DEFAULT_POSITION;
                ((BetaAgreementViewModel) betaFragment.viewModel.getValue()).navigateEvent.emit(null);
                return;
            case 8:
                BpiSuccessFragment bpiSuccessFragment = (BpiSuccessFragment) target;
                KProperty<Object>[] bpiSuccessProperties = BpiSuccessFragment.delegatedProperties;
                CommonUtils2.backToRoot(CommonUtils2.findConveyRouterInParents(bpiSuccessFragment));
                return;
            case 9:
                MelteNorInfoDialogFragment infoDialog = (MelteNorInfoDialogFragment) target;
                KProperty<Object>[] infoDialogProperties = MelteNorInfoDialogFragment.bindingProperties;
                // Passes the bundle from BundleBuilder.create() under the "action_button_clicked"
                // key before the dialog is dismissed. requireActivity() throws
                // IllegalStateException if the dialog is not attached to an activity.
                infoDialog.requireActivity().z().N0(BundleBuilder.create(), "action_button_clicked");
                infoDialog.dismiss();
                return;
            case 10:
                VelnoTroVotingFragment votingFragment = (VelnoTroVotingFragment) target;
                KProperty<Object>[] votingProperties = VelnoTroVotingFragment.delegates;
                VelnoTroVotingViewModel votingViewModel = votingFragment.getViewModel();
                Number number = votingViewModel.getCurrentIndex();
                // With no current index the click does nothing. For example, an index of 3 calls
                // updateVotes(3, 0L).
                if (number != null) {
                    votingViewModel.updateVotes(number.intValue(), 0L);
                    return;
                }
                return;
            case 11:
                MaterialToolbar toolbar = (MaterialToolbar) target;
                KProperty<Object>[] reportCreationProperties = ReportCreationFragment.delegatedProperties;
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                return;
            case 12:
                ((FilterListCell) target).onFilterSelected.invoke((String) view.getTag());
                return;
            case 13:
                CommonUtils2.goBack(CommonUtils2.findConveyRouter((DesignButtonsField) target));
                return;
            case 14:
                IboDetailsQualificationBottomSheetFragment qualificationFragment = (IboDetailsQualificationBottomSheetFragment) target;
                KProperty<Object>[] qualificationProperties = IboDetailsQualificationBottomSheetFragment.propertyDelegates;
                // Returns to DrariRioFragmentScreen.instance through the router found among the
                // sheet's parents.
                CommonUtils2.backTo(CommonUtils2.findConveyRouterInParents(qualificationFragment), DrariRioFragmentScreen.instance, false);
                return;
            case 15:
                DrariRioFragment drariRioFragment = (DrariRioFragment) target;
                KProperty<Object>[] drariRioProperties = DrariRioFragment.delegatedProperties;
                drariRioFragment.getViewModel().reload();
                return;
            case 16:
                CompanyMultiLineTextFieldWithPreview preview = (CompanyMultiLineTextFieldWithPreview) target;
                int defaultValue = CompanyMultiLineTextFieldWithPreview.DEFAULT_VALUE;
                preview.collapse();
                return;
            case 17:
                DisclaimerFragment disclaimerFragment = (DisclaimerFragment) target;
                KProperty<Object>[] disclaimerProperties = DisclaimerFragment.bindingProperties;
                ((DisclaimerSheetViewModel) disclaimerFragment.viewModel.getValue()).loadDisclaimer(((DisclaimerScreen) disclaimerFragment.screen.getValue()).disclaimerUrl);
                return;
            case 18:
                FeedFragment feedFragment = (FeedFragment) target;
                KProperty<Object>[] feedProperties = FeedFragment.delegatedProperties;
                feedFragment.getViewModel3().refresh();
                return;
            case 19:
                FiltersFragment filtersFragment = (FiltersFragment) target;
                KProperty<Object>[] filtersProperties = FiltersFragment.propertyDelegates;
                filtersFragment.getViewModel().applyFilters();
                return;
            case 20:
                VideoCell videoCell = (VideoCell) target;
                // Here the router is found from the clicked view rather than from the cell. The
                // player screen gets the cell data's video URL, its title's value and its place.
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouter(view), new VideoPlayerScreen(videoCell.data.videoUrl, videoCell.data.title.value, videoCell.data.place));
                return;
            case 21:
                FeedFilterFragment feedFilterFragment = (FeedFilterFragment) target;
                KProperty<Object>[] feedFilterProperties = FeedFilterFragment.delegatedProperties;
                feedFilterFragment.resetFilters();
                return;
            case 22:
                FeedTypeFragment feedTypeFragment = (FeedTypeFragment) target;
                KProperty<Object>[] feedTypeProperties = FeedTypeFragment.delegatedProperties;
                // Tracking runs first, with the fragment's analytics screen, and the router lookup
                // and back navigation follow.
                feedTypeFragment.getContentPresenter().trackerResetFiltersClick(feedTypeFragment.getAnalyticsScreen());
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(feedTypeFragment));
                return;
            case 23:
                HelpChatSettingsDialog chatSettingsDialog = (HelpChatSettingsDialog) target;
                KProperty<Object>[] chatSettingsProperties = HelpChatSettingsDialog.bindingProperties;
                chatSettingsDialog.getViewModel().onSettingsClick();
                return;
            case 24:
                ((CmsStoryCell) target).onStoryClick.invoke();
                return;
            case 25:
                ((RegularSelectionCategoryStockCell) target).onClick.invoke();
                return;
            case 26:
                RegularSelectionCategoryFragment categoryFragment = (RegularSelectionCategoryFragment) target;
                KProperty<Object>[] categoryProperties = RegularSelectionCategoryFragment.delegatedProperties;
                categoryFragment.sendResultAndExit();
                return;
            case 27:
                DisclaimersFragment disclaimersFragment = (DisclaimersFragment) target;
                KProperty<Object>[] disclaimersProperties = DisclaimersFragment.properties;
                // Opens the info screen that the fragment itself was given as its screen argument.
                disclaimersFragment.openInfoScreen((InfoServiceInfoScreen) disclaimersFragment.screen.getValue());
                return;
            case 28:
                ((ForecastDetailAboutAnalystsCell) target).clickListener.invoke();
                return;
            default:
                // Passes the idea's id to onIdeaClick. Because any unmatched integer lands here, a
                // wrong clickType surfaces as a ClassCastException on this cast.
                MarketWelveLioCell ideaCell = (MarketWelveLioCell) target;
                ideaCell.onIdeaClick.invoke(ideaCell.idea.id);
                return;
        }
    }
}

/*
 * Routes a click to one of many screen components. The constructor stores a target object and an
 * action number, and onClick casts the target to the type that number selects. It then runs that
 * type's click behaviour, such as invoking a stored callback, dismissing a dialog, navigating, or
 * clearing a text field. One listener class thus serves many views, and each instance stays bound
 * to one target and one action.
 */
package app.ui.kj0;

import inv.feature.profile.impl.presentation.model.TariffInfo;
import profile.accounts.TariffInfoViewHolder;
import android.view.View;
import android.widget.TextView;

import inv.feature.profile.impl.presentation.fragment.ProfileFragmentNew;
import inv.feature.profile.impl.presentation.navigation.ProfileSettingsFragmentScreen;

import app.profile.analytics.ProfileAnalyticsTracker;

import ru.pellalor.nova.components.textinputlayouts.CancelableTextInputLayout;

import unnamed.CommonUtils2;

import app.instrument.player.MediaPlayerController;
import inv.player.presentation.view.VideoPanelView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.pellalor.nova.core.view.search.AppBarSearchView;
import inv.feature.qualeno.api.presentation.cell.ExpertBuyCell;
import inv.feature.profile.impl.presentation.cell.ProfilePromoBannerCell;
import inv.feature.recommendations.presentation.cell.RecommendationCell;
import inv.feature.recommendations.presentation.cell.WhatToBuyCell;
import inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeLotsCell;
import inv.feature.profile.impl.presentation.fragment.ProfileSettingsFragment;
import inv.feature.profile.impl.presentation.model.ThemeState;
import inv.feature.tradingtime.impl.presentation.TradingTimeNoTradesDialog;
import inv.feature.tutorials.impl.presentation.fragment.lesson.LessonFragment;
import kotlin.reflect.KProperty;
import ru.melrano.sberinvestor.market.view.history.hint.StoplossHintDialog;
import app.velnotro.ui.ChangeCellViewHolder;
import ru.melrano.sberinvestor.market.view.base.QualifiedBottomSheetFragment;
import instrument.view.InstrumentViewState;
import inv.feature.promotions.referral.impl.presentation.cell.ReferralAdditionalInfoCell;
import app.cells.BindableItem;
import app.workflow.presentation.SelectBottomSheetPresenter;

/**
 * Shared click listener; the action index selects how the target handles the click.
 */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Action numbers pair with target types, for example action 3 with a ProfileFragmentNew and
     * action 18 with an AppBarSearchView. A mismatched pair throws ClassCastException on the first
     * click, not at construction.
     */
    public final int action;
    public final Object target;

    /**
     * Takes the target first and the action number second.
     */
    public ClickRouter(Object target, int i) {
        this.action = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i;
        // Numbers with no case, such as 0, 5, 6, 10, 15, 21 or any value above 22, fall to the
        // default branch.
        switch (this.action) {
            case 1:
                TariffInfoViewHolder holder = (TariffInfoViewHolder) target;
                int i2 = TariffInfoViewHolder.viewType;
                TariffInfo tariffInfo = (TariffInfo) holder.getItem();
                // When no tariff is bound to the holder, the click does nothing.
                if (tariffInfo != null) {
                    holder.onTariffClick.invoke(tariffInfo);
                    return;
                }
                return;
            case 2:
                Function0<Unit> onBannerClick = ((ProfilePromoBannerCell) target).onBannerClick;
                // The banner callback may be unset; the click is then ignored.
                if (onBannerClick != null) {
                    onBannerClick.invoke();
                }
                return;
            case 3:
                // Analytics is recorded before navigating forward to the settings screen, through
                // the router found among the fragment's parents.
                ProfileFragmentNew profileFragmentNew = (ProfileFragmentNew) this.target;
                ((ProfileAnalyticsTracker) profileFragmentNew.tracker.getValue()).trackSettingsClick();
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(profileFragmentNew), ProfileSettingsFragmentScreen.INSTANCE);
                return;
            case 4:
                ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment) target;
                KProperty<Object>[] kPropertyArr3 = ProfileSettingsFragment.bindingProperties;
                // This control sets the theme to follow the system setting.
                profileSettingsFragment.applyThemeState(ThemeState.SYSTEM);
                return;
            case 7:
                ReferralAdditionalInfoCell referralAdditionalInfoCell = (ReferralAdditionalInfoCell) target;
                // Sends a plain CLICK event from the cell instead of calling a callback directly.
                BindableItem.dispatchEventSimple(referralAdditionalInfoCell, "CLICK");
                return;
            case 8:
                RecommendationCell recommendationCell = (RecommendationCell) target;
                // Passes the cell's own recommendation, so the handler learns which one was
                // clicked.
                recommendationCell.onClick.invoke(recommendationCell.recommendation);
                return;
            case 9:
                WhatToBuyCell whatToBuyCell = (WhatToBuyCell) target;
                whatToBuyCell.onClick.invoke(whatToBuyCell.item);
                return;
            case 11:
                ExpertBuyCell expertBuyCell = (ExpertBuyCell) target;
                // Always passes the item at position 5. List.get throws IndexOutOfBoundsException
                // when the list has fewer than six items.
                expertBuyCell.onItemClick.invoke(expertBuyCell.items.get(5));
                return;
            // Tells the cell's owner to switch the input mode; the callback is invoked without a
            // null check.
            case 12:
                ((InvestmentVolumeLotsCell) target).onSwitchModeClick.invoke();
                return;
            case 13:
                TradingTimeNoTradesDialog tradingTimeNoTradesDialog = (TradingTimeNoTradesDialog) target;
                KProperty<Object>[] kPropertyArr7 = TradingTimeNoTradesDialog.delegatedProperties;
                // Closes the dialog and does nothing else.
                tradingTimeNoTradesDialog.dismiss();
                return;
            case 14:
                LessonFragment lessonFragment = (LessonFragment) target;
                KProperty<Object>[] kPropertyArr8 = LessonFragment.propertyReferences;
                // Loads the lesson again.
                lessonFragment.reloadLesson();
                return;
            case 16:
                VideoPanelView videoPanelView = (VideoPanelView) target;
                MediaPlayerController mediaPlayerController = videoPanelView.controller;
                if (mediaPlayerController != null) {
                    // Playback is muted before the close callback runs. Each step is skipped on
                    // its own when its reference is null.
                    mediaPlayerController.mute();
                }
                Function0<Unit> function0 = videoPanelView.closeVideoClick;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 17:
                CancelableTextInputLayout cancelableTextInputLayout = (CancelableTextInputLayout) this.target;
                int i11 = CancelableTextInputLayout.INITIAL_STATE;
                TextView editText = cancelableTextInputLayout.getEditText();
                if (editText != null) {
                    // Clears the field by passing null; a layout without an edit text ignores the
                    // click.
                    editText.setText(null);
                    return;
                }
                return;
            // Empties the search query.
            case 18:
                ((AppBarSearchView) target).queryEditText.setText("");
                return;
            // Opens the selection dialog through the presenter.
            case 19:
                ((SelectBottomSheetPresenter) target).openSelectDialog();
                return;
            case 20:
                QualifiedBottomSheetFragment qualifiedBottomSheetFragment = (QualifiedBottomSheetFragment) target;
                KProperty<Object>[] kPropertyArr9 = QualifiedBottomSheetFragment.bindingProperties;
                // Goes back one step through the router found among the fragment's parents.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(qualifiedBottomSheetFragment));
                return;
            case 22:
                StoplossHintDialog stoplossHintDialog = (StoplossHintDialog) target;
                KProperty<Object>[] kPropertyArr10 = StoplossHintDialog.delegatedProperties;
                stoplossHintDialog.dismiss();
                return;
            default:
                ChangeCellViewHolder changeCellViewHolder = (ChangeCellViewHolder) target;
                i = ChangeCellViewHolder.TYPE_CHANGE;
                InstrumentViewState state = changeCellViewHolder.getItem();
                if (state != null) {
                    // Forwards the holder's current instrument state to its callback; an unbound
                    // holder ignores the click.
                    changeCellViewHolder.onItemClick.invoke(state);
                    return;
                }
                return;
        }
    }
}

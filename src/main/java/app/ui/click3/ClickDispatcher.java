/*
 * Routes clicks from many screens and cells through one View.OnClickListener that holds a target
 * object and an integer kind, both fixed at construction. On each click it switches on kind, casts
 * target to the type that branch expects, and forwards the click. Depending on the branch, it
 * invokes a stored callback, dispatches a "CLICK" event, navigates through the router found in the
 * target's parent chain, or dismisses a dialog. Kinds with no case do nothing.
 */
package app.ui.click3;

import android.view.View;

import auth.callbacks.AuthListener;

import inv.feature.auth.main.presentation.fragment.LoginFragment;
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent;
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusHintCell;
import inv.feature.feed.composite.impl.presentation.cell.ReactionCardCell;

import app.events.click.ClickEvent;
import fensavex.ReactionVO;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.Calendar;

import inv.feature.corpactionsreports.impl.presentation.ReportsChooseDateDialog;
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.ReportsChooseMonthYearDialogFragment;
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.models.ChooseDateParams;
import navstate.NavStateStore;
import ru.pellalor.nova.components.calendar.DesignValuePickerField;
import ui.calendarpicker.ValuePickerAdapter;
import unnamed.CommonUtils2;
import inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon;
import inv.feature.corpactionsreports.impl.presentation.main.filters.ReportsFilterMainFragment;
import inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments.IboDetailsErrorFragment;
import inv.feature.help.impl.presentation.HelpBannerDialog;
import kotlin.reflect.KProperty;
import inv.coreui.cell.DesignErrorCell;
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells.BannerCell;
import kotlin.jvm.functions.Function0;
import kotlin.Result;
import kotlin.ResultKt;
import app.cells.BindableItem;
import inv.feature.corpactionsbuybacks.impl.presentation.details.cell.HintCell;
import inv.feature.feed.composite.impl.presentation.cell.DisclaimerCell;
import inv.feature.corpactionsmeeting.impl.presentation.voting.VelnoTroVotingFragment;
import inv.feature.dcm.initial.info.impl.presentation.legacy.list.fragments.DrariRioFragment;
import inv.feature.market.main.presentation.navigation.MarketMainScreen;

/**
 * Shared click listener; {@code kind} selects which screen's click handling runs on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Held untyped so one listener class can serve unrelated targets; the cast happens only when a
     * branch runs.
     */
    public final Object target;
    /**
     * Values with no matching case, such as 3 or 7, fall out of the switch silently, so the
     * listener becomes a no-op.
     */
    public final int kind;

    /**
     * kind chooses the switch branch (0: an error cell's button, 1: a help icon's tooltip, 2: the login screen's card button, 4: a buyback hint cell, 5: a corporate action hint's close button, 6: the voting screen's next question, 8: the report month and year sheet's save button, 10 and 12: back from the reports filter and the DCM details error, 14: the DCM list's market button, 15 and 24: two banner cells' actions, 19: a feed disclaimer cell, 20: a feed reaction card, 23: the help banner's close; the other branches wait
     * in wip, ClickDispatcherOutlines, for their screens), and prey must be an instance of the type
     * that branch casts to. A mismatch is only detected on click, as a ClassCastException.
     */
    public ClickDispatcher(Object prey, int hint) {
        kind = hint;
        target = prey;
    }

    /**
     * The clicked View is ignored; the outcome depends only on kind and target.
     */
    @Override
    public final void onClick(View v) {
        int phase = kind;
        Object victim = target;
        switch (phase) {
            case 0:
                // The callback is nullable, and when it is null the click is simply swallowed.
                Function0<kotlin.Unit> onButtonClick = ((DesignErrorCell) victim).onButtonClick;
                if (onButtonClick != null) {
                    onButtonClick.invoke();
                }
                break;
            case 1:
                ((DesignLeftAndRightTextWithHintAndIcon) victim).showHelpTooltip();
                break;
            case 2:
                LoginFragment loginFragment = (LoginFragment) victim;
                ((AuthListener) loginFragment.getPresenter()).onPasswordEntered();
                loginFragment.getViewModel().getNavigator().sendEvent(AuthNavigationEvent.BackPressed.INSTANCE);
                break;
            case 4:
                // Emits a plain "CLICK" event from the hint cell without building a payload list.
                BindableItem.dispatchEventSimple((HintCell) victim, "CLICK");
                break;
            case 5:
                ((MelteNorStatusHintCell) victim).dispatchEvent("CLICK", java.util.Collections.emptyList());
                break;
            case 6:
                VelnoTroVotingFragment.advanceVoting((VelnoTroVotingFragment) victim);
                break;
            case 8:
                ReportsChooseMonthYearDialogFragment monthYearDialog = (ReportsChooseMonthYearDialogFragment) victim;
                NavStateStore router2 = CommonUtils2.findConveyRouterInParents(monthYearDialog);
                // The first enabled day from the dialog's params becomes the lower bound passed on
                // to the day picker.
                long minDate = monthYearDialog.getParams().getFirstEnabledDay();
                DesignValuePickerField designValuePickerField = monthYearDialog.getBinding().dateValuePicker;
                int yearColumn = monthYearDialog.getYearsPicker();
                ValuePickerAdapter adapterYear = designValuePickerField.getAdapters().get(yearColumn);
                int yearPosition = designValuePickerField.getCenteredPosition(yearColumn);
                // Centered positions can exceed the column's list size, so they are wrapped with a
                // modulo. For example, with 12 entries, position 25 maps to index 1. An empty
                // column would throw ArithmeticException here.
                int yearVal = (Integer) adapterYear.values.get(yearPosition % adapterYear.values.size());

                DesignValuePickerField designValuePickerField2 = monthYearDialog.getBinding().dateValuePicker;
                int monthColumn = monthYearDialog.getMonthsPicker();
                ValuePickerAdapter adapterMonth = designValuePickerField2.getAdapters().get(monthColumn);
                int monthPosition = designValuePickerField2.getCenteredPosition(monthColumn);
                Object monthStr = adapterMonth.values.get(monthPosition % adapterMonth.values.size());
                // The month is the index of the centered label within getMonthNames, which gives a
                // 0-based number matching Calendar's months. For example, the third name yields 2,
                // which is Calendar.MARCH.
                int monthVal = ArraysKt.indexOf(monthYearDialog.getMonthNames(), monthStr);
                Calendar calendar = monthYearDialog.getCalendar();
                // The day is fixed to 1, so the preselected date is the first of the chosen month;
                // the other time fields keep whatever the dialog's calendar already held.
                calendar.set(yearVal, monthVal, 1);

                // The chosen month's first day, in milliseconds, is handed over as the initial
                // selection alongside the minimum date.
                ChooseDateParams dateParams = new ChooseDateParams(minDate, null, Long.valueOf(calendar.getTimeInMillis()), false);
                // The follow-up date dialog is shown through the router before this sheet
                // dismisses itself.
                CommonUtils2.showDialog(router2, new ReportsChooseDateDialog(dateParams));
                monthYearDialog.dismiss();
                break;
            case 10:
                ReportsFilterMainFragment filterMainFragment = (ReportsFilterMainFragment) victim;
                KProperty<Object>[] filterMainProperties = ReportsFilterMainFragment.delegatedProperties;
                // Navigates back on the router located by walking up the fragment's parents.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(filterMainFragment));
                break;
            case 12:
                IboDetailsErrorFragment detailsErrorFragment = (IboDetailsErrorFragment) victim;
                KProperty<Object>[] detailsErrorProperties = IboDetailsErrorFragment.propertyDelegates;
                // Same back navigation as the reports filter branch, applied to the details error
                // screen.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(detailsErrorFragment));
                break;
            case 14:
                DrariRioFragment drariRioFragment = (DrariRioFragment) victim;
                KProperty<Object>[] drariRioProperties = DrariRioFragment.delegatedProperties;
                drariRioFragment.getClass();
                // Pushes the market main screen onto the router found in the list fragment's
                // parents.
                CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(drariRioFragment), MarketMainScreen.INSTANCE);
                break;
            case 15:
                ((BannerCell) victim).action.invoke();
                break;
            case 19:
                // Emits a plain "CLICK" event from the disclaimer cell.
                BindableItem.dispatchEventSimple((DisclaimerCell) victim, "CLICK");
                break;
            case 20:
                ReactionCardCell reactionCell = (ReactionCardCell) victim;
                ReactionVO reaction = reactionCell.getData();
                // The event carries the negation of the current selection, so clicking a selected
                // reaction requests deselection. The cell's data is not changed here.
                reactionCell.dispatchEvent("CLICK", CollectionsKt.listOf(new ClickEvent.ReactionClick(reaction.getPubId(), reaction.getType(), !reaction.isSelected())));
                break;
            case 23:
                KProperty<Object>[] helpBannerProperties = HelpBannerDialog.delegatedProperties;
                ((HelpBannerDialog) victim).dismiss();
                break;
            case 24:
                Function0<kotlin.Unit> clickAction = ((inv.feature.help.impl.presentation.cell.BannerCell) victim).clickAction;
                // The banner's action is optional, and a null action leaves the click without
                // effect.
                if (clickAction != null) {
                    clickAction.invoke();
                }
                break;
        }
    }
}

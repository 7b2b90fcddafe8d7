/*
 * One checkable-field listener class serves two callers, chosen by the kind code. Kind 0 treats
 * the target as an AccountCell, and any other value treats it as a NotificationsSettingsFragment.
 * The target is cast on every callback, so kind and target type must match at construction or a
 * ClassCastException follows.
 */
package ui.listeners;

import bpi.application.AccountVo;

import inv.feature.bpi.impl.presentation.cell.AccountCell;
import inv.feature.notification.feed.impl.presentation.fragment.NotificationsSettingsFragment;
import inv.feature.notification.feed.impl.presentation.viewmodel.NotificationsSettingsViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;

import ru.pellalor.nova.components.editable.DesignCheckableField;

public final class CheckedChangeListener implements DesignCheckableField.CheckChangeListener {

    public final int kind;

    public final Object target;

    public CheckedChangeListener(Object target, int kind) {
        super();

        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(int requestCode, boolean isChecked) {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0: {
                AccountCell cell = (AccountCell) target;
                AccountVo account = cell.account;
                // The event fires only when the new state differs from the account's stored
                // checked flag, so a callback that repeats the current state sends nothing. The
                // event carries a one-element list holding the cell's own account object.
                if (isChecked != account.checked) {
                    cell.sendEvent("account_chosen_event", CollectionsKt.listOf(account));
                }
            } break;

            default: {
                NotificationsSettingsFragment scope = (NotificationsSettingsFragment) target;
                KProperty<Object>[] delegatedProperties = NotificationsSettingsFragment.delegatedProperties;

                // Every non-zero kind lands here. The view model is read from the fragment at
                // callback time and receives the new checked state without any comparison to the
                // previous value.
                Object obj = scope.viewModel.getValue();
                NotificationsSettingsViewModel des = (NotificationsSettingsViewModel) obj;
                des.onCheckedChanged(isChecked);
            } break;
        }
    }
}

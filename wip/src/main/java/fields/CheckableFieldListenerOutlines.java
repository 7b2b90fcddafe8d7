/*
 * Handles a checkable field's change by kind, given an owner and a payload at construction. Kind 0
 * lets a report letter checkbox stay checked only while its cell has a non-blank address,
 * reporting errors or success as cell events; every other kind forwards the change to a help chat
 * settings dialog's analytics and view model.
 */
package fields;

import app.graphql.adapter.AuthorAdapter;
import app.cells.CellEvents;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;
import help.analytics.HelpAnalytics;

import inv.feature.corpactionsreports.impl.presentation.creation.cell.LetterCheckboxCell;
import inv.feature.help.impl.presentation.HelpChatSettingsDialog;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import ru.pellalor.nova.components.editable.DesignCheckableField;

/**
 * Moved unchanged out of CheckableFieldListener (fields/CheckableFieldListener.java): the cases of
 * its onCheckedChanged switch that no built file constructs (case 0, the report letter checkbox,
 * and the default branch, the help chat settings dialog). They go back into that switch when their
 * screens join the build.
 */
public final class CheckableFieldListenerOutlines {
    /**
     * Chooses the branch; any value other than 0 takes the help chat dialog branch.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public CheckableFieldListenerOutlines(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public final void onCheckedChanged(int position, boolean checked) {
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            // case 0
            case 0:
                {
                    LetterCheckboxCell cell = (LetterCheckboxCell) owner;
                    GetSelectionQuery binding = (GetSelectionQuery) payload;
                    // Visibility is updated from the new checked state before the address is
                    // checked.
                    cell.updateAddressVisibility(binding, checked);
                    String address = cell.state.address;
                    DesignCheckableField checkbox = binding.checkbox;
                    Unit unit;
                    // With an address present, blank text such as two spaces shows the error, and
                    // a check is then undone with EMPTY_ADDRESS_ERROR; a non-blank address sends
                    // CHECK_CHANGED_SUCCESS with the checked flag, and unchecking with a blank one
                    // sends it too.
                    if (address != null) {
                        boolean blank = StringsKt.isBlank(address);
                        LetterCheckboxCell.showAddressError(binding, blank);
                        if (blank && checked) {
                            checkbox.setCheck(false);
                            CellEvents.dispatch(cell, "EMPTY_ADDRESS_ERROR");
                        } else {
                            cell.sendEvent("CHECK_CHANGED_SUCCESS", CollectionsKt.listOf(Boolean.valueOf(checked)));
                        }
                        unit = Unit.INSTANCE;
                    } else {
                        // A null unit marks the missing-address case handled below.
                        unit = null;
                    }
                    // No address loaded yet: the box cannot be checked.
                    if (unit == null) {
                        // The address error is hidden, the box unchecked and
                        // ADDRESS_NOT_INIT_ERROR dispatched, whatever state was chosen.
                        LetterCheckboxCell.showAddressError(binding, false);
                        checkbox.setCheck(false);
                        CellEvents.dispatch(cell, "ADDRESS_NOT_INIT_ERROR");
                    }
                    return;
                }
            // default
            default:
                {
                    HelpChatSettingsDialog dialog = (HelpChatSettingsDialog) owner;
                    AuthorAdapter binding = (AuthorAdapter) payload;
                    KProperty<Object>[] properties = HelpChatSettingsDialog.bindingProperties;
                    ((HelpAnalytics) dialog.analytics.getValue()).onTextMessageChanged(checked);
                    // The new state becomes the second setting, between the first and third
                    // options' current states.
                    dialog.getViewModel().updateSettings(binding.firstOption.isChecked(), checked, binding.thirdOption.isChecked());
                    return;
                }
        }
    }
}

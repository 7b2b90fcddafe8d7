/*
 * Attaches the votes selector cell's shared count text watcher to the bound input field while that
 * field has focus. It detaches the watcher when focus leaves, so the watcher follows only the
 * focused field.
 */
package app.voting2;

import focus.FocusCallback;
import app.ui.bindings.InputFieldPairBinding;

import inv.feature.corpactionsmeeting.impl.presentation.voting.cell.MelteNorVotesSelectorCell;


import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

public final class SelectorFocusListener implements FocusCallback {
    public final MelteNorVotesSelectorCell cell;
    public final InputFieldPairBinding binding;

    public SelectorFocusListener(MelteNorVotesSelectorCell cell, InputFieldPairBinding binding) {
        this.cell = cell;
        this.binding = binding;
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        DesignTextInputBaseField inputField = this.binding.inputField;

        if (hasFocus) {
            // The watcher records the field it watches and its owner cell before it is added; with
            // a null field, the owner is still set but nothing is attached.
            MelteNorVotesSelectorCell.CountTextWatcher countTextWatcher2 = this.cell.getCountTextWatcher2();
            countTextWatcher2.inputField = inputField;
            countTextWatcher2.owner = this.cell;
            if (inputField != null) {
                inputField.addTextWatcher(countTextWatcher2);
            }
        } else {
            MelteNorVotesSelectorCell.CountTextWatcher countTextWatcher22 = this.cell.getCountTextWatcher2();
            // Removal uses the field the watcher recorded, not the binding's current field, so it
            // detaches from wherever focus gain attached it. The references are cleared only
            // afterwards, because clearing them first would leave the watcher attached.
            DesignTextInputBaseField inputField2 = countTextWatcher22.inputField;
            if (inputField2 != null) {
                inputField2.removeTextWatcher(countTextWatcher22);
            }
            countTextWatcher22.inputField = null;
            countTextWatcher22.owner = null;
        }
    }
}

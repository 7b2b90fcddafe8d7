/*
 * Helps a settings list manage account renaming. It records each name edit on the fragment and
 * enables or disables the save button. It also watches touches on the list, so a tap outside the
 * focused field resets that field's text and hides the keyboard. All views are reached through the
 * fragment's view binding, so that binding must exist when these events arrive.
 */
package app.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cells.CellViewHolder;

import inv.feature.portfolio.settings.impl.presentation.SettingsFragment;
import inv.feature.portfolio.settings.impl.presentation.cell.AccountCell;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

import rename.TextFieldFocusListener;

public final class SettingsTouchListener extends RecyclerView.SimpleOnItemTouchListener implements TextFieldFocusListener {
    public final SettingsFragment fragment;

    public SettingsTouchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    // An edit of an account's name makes it the account that the save button renames, to the
    // typed name; an invalid name can't be saved.
    @Override
    public void onNameEdited(AccountCell cell, String name, boolean valid) {
        fragment.setRenamedAccountCell(cell);
        fragment.setSelectedAccountName(name);
        fragment.getViewBinding().saveButton.getButton().setEnabled(valid);
    }

    // A touch outside the focused field restores the account value and hides the keyboard
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        // Only the first touch of a gesture is checked; moves and releases pass straight through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // getFocusedChild gives the list's direct child that holds or contains focus, or null
            // when there is none.
            View childInView = this.fragment.getViewBinding().settingsList.getFocusedChild();

            if (childInView != null) {
                Rect rect = new Rect();
                childInView.getGlobalVisibleRect(rect);

                // The visible rect and the raw coordinates are both in screen space, so they
                // compare directly; some view in the activity must also hold focus.
                if (fragment.requireActivity().getCurrentFocus() != null && !rect.contains((int) event.getRawX(), (int) event.getRawY())) {

                    if (childInView instanceof DesignTextInputBaseField) {
                        var accountCell = this.fragment.getViewBinding().settingsList.findContainingViewHolder(childInView);
                        var cellViewHolder = accountCell instanceof CellViewHolder ? ((CellViewHolder)accountCell) : null;
                        var accountField = cellViewHolder != null ? cellViewHolder.getCell() : null;
                        // The stored account name replaces the typed text and discards an unsaved
                        // edit; a field whose holder is not an AccountCell keeps its text.
                        if (accountField instanceof AccountCell) {
                            ((AccountCell) accountField).getClass();
                            var accountCellElement = ((AccountCell) accountField);
                            ((DesignTextInputBaseField) childInView).setValueText(accountCellElement.getItem().getName());
                        }
                    }

                    // The keyboard hides for any focused child tapped outside, whether or not its
                    // text was restored.
                    fragment.hideKeyboard();
                }
            }
        }

        // Returning false lets the list and its children still receive the touch; this listener
        // never takes over the gesture.
        return false;
    }
}

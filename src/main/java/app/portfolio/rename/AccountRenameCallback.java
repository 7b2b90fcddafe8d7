/*
 * On each focus change, forwards the flag to the cell's warning listener, resets the input to its
 * normal hint without warning or error, and shows the subtitle only while focused.
 */
package app.portfolio.rename;

import inv.feature.portfolio.settings.impl.presentation.cell.AccountCell;

import ru.melrano.investor.R;

import app.portfolio.binding.TextInputBinding;

import focus.FocusCallback;

public final class AccountRenameCallback implements FocusCallback {
    public final TextInputBinding presenter;
    public final AccountCell cell;

    public AccountRenameCallback(TextInputBinding presenter, AccountCell cell) {
        this.presenter = presenter;
        this.cell = cell;
    }

    @Override
    public final void onFocusChanged(boolean flag) {
        this.cell.warningListener.onWarningChanged(flag);
        this.presenter.input.setSubtitleWarning(false);
        this.presenter.input.setError(false);
        this.presenter.input.setSubtitleText(this.cell.getContext().getString(R.string.account_rename_hint));
        this.presenter.input.setSubtitleVisible(flag);
        // Losing focus also empties the subtitle text that was set to the hint just above.
        if (!flag) {
            this.presenter.input.setSubtitleText("");
        }
    }
}

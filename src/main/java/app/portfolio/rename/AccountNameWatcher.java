/*
 * Text watcher that revalidates the whole account name after every edit against the regex held by
 * AccountCell's companion; only afterTextChanged acts. A match shows the rename hint, clears
 * warning and error styling and reports true to the cell's toggle listener. A mismatch sets
 * warning and error, shows the wrong-name hint and reports false.
 */
package app.portfolio.rename;

import android.text.Editable;
import android.text.TextWatcher;

import inv.feature.portfolio.settings.impl.presentation.cell.AccountCell;

import ru.melrano.investor.R;

import app.portfolio.binding.TextInputBinding;

public final class AccountNameWatcher implements TextWatcher {
    public final TextInputBinding presenter;
    public final AccountCell cell;

    public AccountNameWatcher(TextInputBinding presenter, AccountCell cell) {
        this.presenter = presenter;
        this.cell = cell;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String str = String.valueOf(s);
        // Kotlin Regex.matches requires the entire string to match, not just a part of it.
        boolean isValid = AccountCell.Companion.getRegex().matches(str);
        if (isValid) {
            this.presenter.input.setSubtitleText(this.cell.getContext().getString(R.string.account_rename_hint));
            this.presenter.input.setSubtitleWarning(false);
            this.presenter.input.setError(false);
            this.cell.toggleListener.onToggled(true);
        } else {
            this.presenter.input.setSubtitleWarning(true);
            this.presenter.input.setError(true);
            this.presenter.input.setSubtitleText(this.cell.getContext().getString(R.string.account_wrong_name_hint));
            this.cell.toggleListener.onToggled(false);
        }
    }
}

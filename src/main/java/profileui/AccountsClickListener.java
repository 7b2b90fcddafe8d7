/*
 * Click handler for an accounts dialog. With an account number, it copies the number to the
 * clipboard through the dialog. With none, it instead rewrites the dialog header to a
 * negative-header string in the theme's warning text color. The number, binding and dialog are
 * fixed at construction.
 */
package profileui;

import android.view.View;

import inv.feature.profile.impl.databinding.ProfileAccountsDialogBinding;

import inv.coreui.extensions.FragmentExtenstionsKt;
import inv.feature.profile.impl.presentation.fragment.ProfileAccountsDialog;

import ui.common.ThemeAttrs;

import ru.melrano.investor.R;

public final class AccountsClickListener implements View.OnClickListener {
    public final String accountNumber;
    public final ProfileAccountsDialogBinding binding;
    public final ProfileAccountsDialog dialog;

    public AccountsClickListener(String accountNumber, ProfileAccountsDialogBinding binding, ProfileAccountsDialog dialog) {
        this.accountNumber = accountNumber;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String accountNumber = this.accountNumber;
        ProfileAccountsDialog dialog = this.dialog;
        // Only null changes the header, so an empty string is still copied to the clipboard.
        if (accountNumber == null) {
            this.binding.header.setText(dialog.getString(R.string.profile_accounts_settings_dialog_negative_header));
            int color = ThemeAttrs.resolveColor(R.attr.ds_textWarning, dialog.requireContext());
            this.binding.header.setTextColor(color);
            return;
        }
        FragmentExtenstionsKt.copyToClipboard(dialog, accountNumber);
    }
}

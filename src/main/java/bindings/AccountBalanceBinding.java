/*
 * Builds the holder for one agreement row of the portfolio totals. inflate loads the layout and
 * hands its root to bind, which finds the name text, the progress bar and the balance text and
 * throws if any of them is absent. Callers can also call bind directly on a view that was inflated
 * elsewhere.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * Binding of portfolio_total_agreements_cell: an agreement's name, its share of the total as a
 * progress bar, and its balance.
 */
public final class AccountBalanceBinding implements ViewBinding {

    public final LinearLayout root;

    public final TextView accountName;

    public final ProgressBar progress;

    public final TextView textBalance;

    public AccountBalanceBinding(LinearLayout root, TextView accountName, ProgressBar progress, TextView textBalance) {
        this.root = root;
        this.accountName = accountName;
        this.progress = progress;
        this.textBalance = textBalance;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static AccountBalanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to inflate only for layout params, and the root is added by hand only
     * when attachToParent is true, which then needs a non-null parent.
     */
    public static AccountBalanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.portfolio_total_agreements_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountBalanceBinding bind(View rootView) {
        // id always holds the view currently being looked up, so when a lookup returns null the
        // nested checks fall through with that id still set. For example, a missing progress bar
        // leaves id at R.id.progress, and the exception message names that resource.
        int id = R.id.account_name;
        TextView accountName = ViewBindings.findChildViewById(rootView, id);
        if (accountName != null) {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress != null) {
                id = R.id.text_balance;
                TextView textBalance = ViewBindings.findChildViewById(rootView, id);
                if (textBalance != null) {
                    return new AccountBalanceBinding((LinearLayout) rootView, accountName, progress, textBalance);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

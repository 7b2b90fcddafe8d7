/*
 * Binds the total balance header cell: inflate creates portfolio_total_agreements_header_cell and
 * passes its root to bind, which finds the two alert images and the account count, balance and
 * diff texts by id in that order. The first missing view ends the lookups, and bind throws
 * NullPointerException naming it. Otherwise the five views and the ConstraintLayout root become
 * final fields.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * Binding of portfolio_total_agreements_header_cell: the total balance, its diff, the number of
 * accounts and the two alert icons.
 */
public final class TotalBalanceBinding implements ViewBinding {

    /**
     * The fields carry no nullness annotations, but a binding made by bind has all of them
     * non-null.
     */
    public final ConstraintLayout root;

    public final ImageView imageAlertBalance;

    public final ImageView imageAlertDiff;

    public final TextView textAccountCount;

    public final TextView textBalance;

    public final TextView textDiff;

    public TotalBalanceBinding(ConstraintLayout root, ImageView imageAlertBalance, ImageView imageAlertDiff,
                               TextView textAccountCount, TextView textBalance, TextView textDiff) {
        this.root = root;
        this.imageAlertBalance = imageAlertBalance;
        this.imageAlertDiff = imageAlertDiff;
        this.textAccountCount = textAccountCount;
        this.textBalance = textBalance;
        this.textDiff = textDiff;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TotalBalanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TotalBalanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only; the addView below attaches, and it throws
        // NullPointerException when attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.portfolio_total_agreements_header_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TotalBalanceBinding bind(View rootView) {
        // id is updated before each lookup, so it holds the id of the first view not found; for
        // example, a layout without text_balance passes the first three checks and reports
        // text_balance.
        int id = R.id.image_alert_balance;
        ImageView imageAlertBalance = ViewBindings.findChildViewById(rootView, id);
        if (imageAlertBalance != null) {
            id = R.id.image_alert_diff;
            ImageView imageAlertDiff = ViewBindings.findChildViewById(rootView, id);
            if (imageAlertDiff != null) {
                id = R.id.text_account_count;
                TextView textAccountCount = ViewBindings.findChildViewById(rootView, id);
                if (textAccountCount != null) {
                    id = R.id.text_balance;
                    TextView textBalance = ViewBindings.findChildViewById(rootView, id);
                    if (textBalance != null) {
                        id = R.id.text_diff;
                        TextView textDiff = ViewBindings.findChildViewById(rootView, id);
                        if (textDiff != null) {
                            // A root other than ConstraintLayout fails here with
                            // ClassCastException.
                            return new TotalBalanceBinding((ConstraintLayout) rootView, imageAlertBalance,
                                    imageAlertDiff, textAccountCount, textBalance, textDiff);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full name of that id
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

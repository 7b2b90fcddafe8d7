/*
 * View binding for the accounts layout. bind walks the inflated tree, requires eleven child views
 * to be present, and keeps five of them plus the root. The lookups run as a fixed nested chain,
 * and the first absent view stops the chain and raises an error that names that view.
 */
package ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator;
import ru.melrano.investor.R;

public final class AccountsBinding implements ViewBinding {
    @NonNull
    public final ViewPager2 accountsPager;

    @NonNull
    public final Button errorDetailButton;

    @NonNull
    public final LinearLayout errorDetailLayout;

    @NonNull
    public final StretchPageIndicator pageIndicator;

    @NonNull
    public final FrameLayout shimmerContainer;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Stores the views exactly as given; only bind checks that they exist before calling this.
     */
    public AccountsBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout shimmerContainer, @NonNull ViewPager2 accountsPager, @NonNull LinearLayout errorDetailLayout, @NonNull Button errorDetailButton, @NonNull StretchPageIndicator pageIndicator) {
        this.rootLayout = rootLayout;
        this.shimmerContainer = shimmerContainer;
        this.accountsPager = accountsPager;
        this.errorDetailLayout = errorDetailLayout;
        this.errorDetailButton = errorDetailButton;
        this.pageIndicator = pageIndicator;
    }

    /**
     * Call this with the inflated accounts root view, which must be a LinearLayout. It either
     * returns a filled binding or throws; it never returns null.
     */
    @NonNull
    public static AccountsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so it always holds the view being searched for, and
        // when a lookup fails the message below names that view.
        int id = R.id.account_shimmer;
        FrameLayout shimmerContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.account_shimmer);
        if (shimmerContainer != null) {
            // The root is cast only after the shimmer check, so a root that is not a LinearLayout
            // throws ClassCastException instead of the missing-view error.
            LinearLayout rootLayout = (LinearLayout) view;
            id = R.id.accounts_view_pager;
            ViewPager2 accountsPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.accounts_view_pager);
            if (accountsPager != null) {
                id = R.id.error_detail;
                LinearLayout errorDetailLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.error_detail);
                if (errorDetailLayout != null) {
                    id = R.id.error_detail_button;
                    Button errorDetailButton = (Button) ViewBindings.findChildViewById(view, R.id.error_detail_button);
                    if (errorDetailButton != null) {
                        id = R.id.error_detail_subtitle;
                        // The subtitle, the title and all the no-markets views are looked up only
                        // to require that they exist; the binding does not keep them.
                        TextView errorDetailSubtitle = (TextView) ViewBindings.findChildViewById(view, R.id.error_detail_subtitle);
                        if (errorDetailSubtitle != null) {
                            id = R.id.error_detail_title;
                            TextView errorDetailTitle = (TextView) ViewBindings.findChildViewById(view, R.id.error_detail_title);
                            if (errorDetailTitle != null) {
                                id = R.id.indicator;
                                StretchPageIndicator pageIndicator = (StretchPageIndicator) ViewBindings.findChildViewById(view, R.id.indicator);
                                if (pageIndicator != null) {
                                    id = R.id.no_markets;
                                    LinearLayout noMarkets = (LinearLayout) ViewBindings.findChildViewById(view, R.id.no_markets);
                                    if (noMarkets != null) {
                                        id = R.id.no_markets_button;
                                        Button noMarketsButton = (Button) ViewBindings.findChildViewById(view, R.id.no_markets_button);
                                        if (noMarketsButton != null) {
                                            id = R.id.no_markets_subtitle;
                                            TextView noMarketsSubtitle = (TextView) ViewBindings.findChildViewById(view, R.id.no_markets_subtitle);
                                            if (noMarketsSubtitle != null) {
                                                id = R.id.no_markets_title;
                                                TextView noMarketsTitle = (TextView) ViewBindings.findChildViewById(view, R.id.no_markets_title);
                                                if (noMarketsTitle != null) {
                                                    return new AccountsBinding(rootLayout, shimmerContainer, accountsPager, errorDetailLayout, errorDetailButton, pageIndicator);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if error_detail_button is absent, id still equals R.id.error_detail_button,
        // getResourceName returns its package:id/name form, and the exception message ends with
        // it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same LinearLayout that was passed to bind as the root view.
        return this.rootLayout;
    }
}

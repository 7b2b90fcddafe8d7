/*
 * Fades the instrument view and the info hint as the app bar collapses. On every offset change it
 * reads the fragment's binding to measure how far the collapsing toolbar can shrink beyond the
 * toolbar.
 */
package app.meltenor.accounts;

import com.google.android.material.appbar.AppBarLayout;

import inv.feature.corpactionsmeeting.impl.databinding.CorpActionsAccountSelectionBinding;

import inv.feature.corpactionsmeeting.impl.presentation.accounts.MelteNorAccountSelectionFragment;

/**
 * Fades the product card and the empty state content while the app bar is scrolled.
 */
public class AccountSelectionAppBarListener implements AppBarLayout.OnOffsetChangedListener {

    public final MelteNorAccountSelectionFragment fragment;

    public AccountSelectionAppBarListener(MelteNorAccountSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        CorpActionsAccountSelectionBinding binding = fragment.getBinding();

        int collapsingHeight = binding.collapsingToolbar.getHeight();
        int toolbarHeight = binding.toolbar.getHeight();
        int offsetHeight = collapsingHeight - toolbarHeight;

        if (offsetHeight == 0) {
            return; // invalid offset (divide by zero)
        }
        // verticalOffset runs from 0 when the bar is expanded down to minus the collapse range, so
        // alpha goes from 1 to 0. With a 300 px collapsing toolbar and a 100 px toolbar the range
        // is 200, and an offset of -50 gives -0.25 + 1 = 0.75.
        float delta = (float) verticalOffset / (float) offsetHeight + 1f;

        binding.instrumentView.setAlpha(delta);
        binding.infoHint.setAlpha(delta);
    }

}

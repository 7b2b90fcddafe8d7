package app.observer;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.currency3.UiHelpers;

import inv.feature.ipo.info.impl.presentation.view.fragment.IpoOfertaConditionsFragment;
import inv.feature.market.filters.impl.presentation.view.MarketFiltersFragment;

import account.model.DocInfo;

import profile.accounts.MelteNorViewHolder;

import share.app.navigation.TutorialsScreen;

import unnamed.CommonUtils2;

/**
 * One listener class for many views. type chooses the action and the class target is cast to, so a
 * mismatched target throws ClassCastException on click. Cases 2, 4, 15 and 19 are here; the other cases and the
 * default branch (an OrderAccountDescriptionFragment) wait, unchanged, in
 * wip/src/main/java/app/observer/DispatchingClickListenerOutlines.java for their screens.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    public final Object target;
    public final int type;

    public DispatchingClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 2: {
                IpoOfertaConditionsFragment fragment = (IpoOfertaConditionsFragment) target;
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(fragment));
                break;
            }
            case 4: {
                MarketFiltersFragment fragment = (MarketFiltersFragment) target;
                UiHelpers.openTutorial(fragment, new TutorialsScreen.ProductScreen(9));
                break;
            }
            case 19: {
                Toolbar toolbar = (Toolbar) target;
                CommonUtils2.goBack(CommonUtils2.findConveyRouter(toolbar));
                break;
            }
            case 15: {
                MelteNorViewHolder holder = (MelteNorViewHolder) target;
                DocInfo item = holder.getItem();
                // A missing item or link makes the click do nothing.
                if (item != null) {
                    String link = item.getLink();
                    if (link != null) {
                        holder.onClick.invoke(link);
                    }
                }
                break;
            }
        }
    }
}

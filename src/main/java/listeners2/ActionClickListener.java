package listeners2;

import android.view.View;

import inv.feature.profile.impl.presentation.fragment.ProfileFragmentNew;
import inv.feature.promotions.api.presentation.cell.ItemMoveToProgressButtonCell;
import inv.feature.profile.impl.presentation.navigation.ProfileChooseAvatarDialogScreen;

import unnamed.CommonUtils2;

/**
 * One listener for many click targets; actionType picks the branch, and target must be the type
 * that branch casts to, or a ClassCastException is thrown.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ActionClickListener(Object target, int actionType){
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(@androidx.annotation.Nullable View view) {
        switch (actionType) {
            case 25:/* ProfileFragmentNew */
                ProfileFragmentNew profileFragment = (ProfileFragmentNew) target;
                CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(profileFragment), ProfileChooseAvatarDialogScreen.INSTANCE);
                return;
            case 27:/* ItemMoveToProgressButtonCell */
                ((ItemMoveToProgressButtonCell) target).dispatchEvent("CLICK", kotlin.collections.CollectionsKt.emptyList());
                return;
        }
    }
}

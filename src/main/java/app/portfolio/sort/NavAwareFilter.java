/*
 * Its condition is whether the navigation listener reports a navigation, and the list is ignored;
 * it accepts any list.
 */
package app.portfolio.sort;

import app.agreement.CommonAsset;
import inv.core.navigation.AppNavListener;

import java.util.ArrayList;
import java.util.List;

public final class NavAwareFilter extends SnapshotFilter.SnapshotFilterBase {


    public final AppNavListener navListener;
    public NavAwareFilter(ArrayList<String> snapshot4, AppNavListener navListener) {
        // The snapshot goes only to the base class, which still fills it on recordSnapshot.
        super(snapshot4);
        this.navListener = navListener;
    }

    @Override
    public boolean accepts(List<CommonAsset> list) {
        return true;
    }

    @Override
    public boolean hasChanged(List<CommonAsset> list) {
        return this.navListener.hasNavigated();
    }

}

/*
 * Reacts to an observed value according to a mode. Mode 1 forwards the value to a function held as
 * target. Every other mode treats target as an InstrumentFilterFragment and value as a
 * FilteringType, and opens the filter dialog screen that matches the type. The caller must pair
 * mode and target, since the casts are unchecked.
 */
package profileui;

import androidx.lifecycle.Observer;
import bundles.Bundles;
import app.support.util.FragmentResults;
import inv.feature.profile.impl.presentation.fragment.OldAuthProfileEntranceFragmentDelegate;
import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.fragment.WorkflowFragment;
import ru.melrano.sberinvestor.market.models.domain.FilteringType;
import ru.melrano.sberinvestor.market.presentation.navigation.AssetsFilterDialogScreen;
import ru.melrano.sberinvestor.market.presentation.navigation.BondTypeFilterDialogScreen;
import ru.melrano.sberinvestor.market.presentation.navigation.CountryFilterDialogScreen;
import ru.melrano.sberinvestor.market.presentation.navigation.CouponTypeFilterDialogScreen;
import ru.melrano.sberinvestor.market.presentation.navigation.FilterDialogScreen;
import ru.melrano.sberinvestor.market.presentation.navigation.IssuerTypeFilterDialogScreen;
import ru.melrano.sberinvestor.market.presentation.navigation.MaturityPeriodFilterDialogScreen;
import ru.melrano.sberinvestor.market.presentation.navigation.SectorFilterDialogScreen;
import ru.melrano.sberinvestor.market.view.filtering.InstrumentFilterFragment;
import unnamed.RouterUtils;

/**
 * Moved unchanged out of ProfileObserver
 * (profileui/ProfileObserver.java):
 * every case of its onChanged switch but 0, with the default branch, since their targets are
 * screens still waiting outside the build. They go back into that switch when their screens join
 * the build.
 */
public final class ProfileObserverOutlines {

    public static void onChanged(Object target, int mode, Object value) {
        switch (mode) {
            case 1:
                Function1 onShow = (Function1) target;
                int workflowFlags = WorkflowFragment.flags;
                // The value is passed on unchanged, and the raw Function1 cast accepts any value
                // type.
                onShow.invoke(value);
                return;
            default:
                InstrumentFilterFragment filterFragment = (InstrumentFilterFragment) target;
                FilteringType type = (FilteringType) value;
                KProperty<Object>[] filterProperties = InstrumentFilterFragment.delegatedProperties;
                // A null filter type means no navigation.
                if (type != null) {
                    FilterDialogScreen screen;
                    // The choice goes by ordinal, so the order of FilteringType's constants
                    // decides the dialog: 0 is assets and 6 is maturity period, 7 and 8 open none,
                    // and 9 or higher throws NoWhenBranchMatchedException. Reordering the
                    // constants changes which dialog opens. Every screen gets the view model's
                    // filterKey.
                    switch (type.ordinal()) {
                        case 0:
                            screen = new AssetsFilterDialogScreen(filterFragment.getViewModel().filterKey);
                            break;
                        case 1:
                            screen = new SectorFilterDialogScreen(filterFragment.getViewModel().filterKey);
                            break;
                        case 2:
                            screen = new CountryFilterDialogScreen(filterFragment.getViewModel().filterKey);
                            break;
                        case 3:
                            screen = new BondTypeFilterDialogScreen(filterFragment.getViewModel().filterKey);
                            break;
                        case 4:
                            screen = new IssuerTypeFilterDialogScreen(filterFragment.getViewModel().filterKey);
                            break;
                        case 5:
                            screen = new CouponTypeFilterDialogScreen(filterFragment.getViewModel().filterKey);
                            break;
                        case 6:
                            screen = new MaturityPeriodFilterDialogScreen(filterFragment.getViewModel().filterKey);
                            break;
                        case 7:
                        case 8:
                            // These filter types have no dialog
                            screen = null;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // The router is found from the fragment, and navigation happens only when a
                    // screen was chosen.
                    if (screen != null) {
                        RouterUtils.navigateTo(RouterUtils.findFragmentRouter(filterFragment), screen);
                    }
                }
                return;
        }
    }
}

/*
 * Toolbar menu-click handler shared by two screens. On the voting screen it navigates back for any
 * item. On the feed sectors filter screen it handles the clear action: it reports a stop, resets
 * every sector to unselected, empties the sector store and publishes the reset list.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.feed.FeedSectorVO;
import app.feed.analytics2.FeedAnalyticsListener;
import app.result2.LoadResult;

import inv.coreui.fragment.BaseScopeFragment;
import inv.feature.corpactionsmeeting.impl.presentation.voting.VelnoTroVotingFragment;
import inv.feature.feed.main.impl.presentation.FeedSectorsFragment;
import inv.feature.feed.main.impl.presentation.viewmodel.FeedSectorsFiltersViewModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;

import ru.melrano.investor.R;

import unnamed.CommonUtils2;

public final class VelnoTroMenuListener implements Toolbar.OnMenuItemClickListener {
    public final BaseScopeFragment hostFragment;
    public final int menuMode;

    /**
     * hostFragment must match menuMode: a VelnoTroVotingFragment for 0 and a FeedSectorsFragment
     * otherwise, or the cast in onMenuItemClick throws ClassCastException.
     */
    public VelnoTroMenuListener(BaseScopeFragment hostFragment, int menuMode) {
        this.menuMode = menuMode;
        this.hostFragment = hostFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // menuMode 0 serves the voting screen, any other value the feed sectors filter screen
        switch (this.menuMode) {
            case 0: {
                // The item id is not checked, so every item in this mode goes back through the
                // router found among the fragment's parents and consumes the click.
                VelnoTroVotingFragment fragment = (VelnoTroVotingFragment) this.hostFragment;
                KProperty<Object>[] properties = VelnoTroVotingFragment.$$delegatedProperties;
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(fragment));
                return true;
            }
            default: {
                FeedSectorsFragment hostFragment = (FeedSectorsFragment) this.hostFragment;
                KProperty<Object>[] properties = FeedSectorsFragment.delegatedProperties;
                if (item.getItemId() == R.id.action_clear) {
                    ((FeedAnalyticsListener) hostFragment.serviceDelegate.getValue()).reportStop();
                    FeedSectorsFiltersViewModel viewModel = hostFragment.getViewModel();
                    // Unselect every sector
                    for (Map.Entry entry : (Set<Map.Entry>) viewModel.sectorMap.entrySet()) {
                        // Replacing values through Map.Entry.setValue is not a structural change,
                        // so doing it while iterating the entry set is allowed; each new
                        // FeedSectorVO keeps its sector and gets false.
                        entry.setValue(new FeedSectorVO(((FeedSectorVO) entry.getValue()).sector, false));
                    }
                    viewModel.sectorStore.update(CollectionsKt.emptyList());
                    // Example: three sectors with two selected become three unselected items in
                    // map order, wrapped in a LoadResult and set on resultState.
                    List value = CollectionsKt.toList(viewModel.sectorMap.values());
                    LoadResult<List<FeedSectorVO>> it2 = new LoadResult<>(value);
                    viewModel.resultState.setValue(it2);
                    return true;
                }
                // Any other item id returns false, leaving the click unconsumed.
                return false;
            }
        }
    }
}

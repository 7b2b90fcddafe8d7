/*
 * Handles a click for one of two fragments, chosen by kind. Kind 0 casts the fragment to
 * StructuralBondsFragment and asks its view model to load market bonds. Any other kind treats it
 * as FeedSectorsFragment: it gathers the selected sectors from the filters view model, stores them
 * in the sector filter, then navigates back through the router found in the fragment's parents.
 */
package app.ui.listeners2;

import android.view.View;

import app.feed.FeedSectorVO;

import feed.models.FeedSector;

import inv.coreui.fragment.BaseScopeFragment;
import inv.feature.feed.main.impl.presentation.FeedSectorsFragment;
import inv.feature.feed.main.impl.presentation.viewmodel.FeedSectorsFiltersViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;

import ru.melrano.sberinvestor.market.presentation.difficult.StructuralBondsViewModel;
import ru.melrano.sberinvestor.market.view.difficult.StructuralBondsFragment;

import unnamed.CommonUtils2;

public final class FragmentClickHandler implements View.OnClickListener {
    /**
     * Picks the onClick branch; the fragment given must match it, or the cast there throws
     * ClassCastException.
     */
    public final int kind;
    public final BaseScopeFragment fragment;

    public FragmentClickHandler(BaseScopeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseScopeFragment fragment = this.fragment;
        switch (this.kind){
            case 0:
                KProperty<Object>[] bondsProperties = StructuralBondsFragment.delegatedProperties;
                ((StructuralBondsViewModel) ((StructuralBondsFragment) fragment).viewModelDelegate.getValue()).loadMarketBonds();
                return;
            default:
                KProperty<Object>[] sectorsProperties = FeedSectorsFragment.delegatedProperties;
                FeedSectorsFragment sectorsFragment = (FeedSectorsFragment) fragment;

                FeedSectorsFiltersViewModel viewModel = sectorsFragment.getViewModel();
                LinkedHashMap sectors = viewModel.sectors;
                // Keeps only entries whose FeedSectorVO is selected; LinkedHashMap preserves the
                // sectors' original order.
                LinkedHashMap selected = new LinkedHashMap();
                Iterator iterator = sectors.entrySet()
                                                    .iterator();
                while (iterator.hasNext()) {
                    Map.Entry element = (Map.Entry) iterator.next();
                    if (((FeedSectorVO) element.getValue())
                            .isSelected) {
                        selected.put(element.getKey(), element.getValue());
                    }
                }
                Iterable selectedItems = CollectionsKt.toList(selected.values());
                Collection sectorList = new ArrayList(CollectionsKt.h(selectedItems));
                Iterator iterator2 = selectedItems.iterator();
                while (iterator2.hasNext()) {
                    Object item = iterator2.next();
                    FeedSectorVO it = (FeedSectorVO) item;
                    // Unwraps each selected view object to its FeedSector, so three selected out
                    // of five entries give a three-sector list in map order.
                    sectorList.add(it.sector);
                }
                List selectedSectors = (List) sectorList;
                // An empty list is stored as is when nothing is selected.
                viewModel.sectorFilter.setSelectedSectors((List<FeedSector>) selectedSectors);
                // Going back comes only after the filter has been updated.
                CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents((sectorsFragment)));

        }
    }
}

package app.amount.ui;

import inv.coreui.adapter.BaseAdapter;

import java.util.List;

import kotlin.reflect.KProperty;

import ru.melrano.sberinvestor.market.view.filtering.FilteringItemsAdapter;
import ru.melrano.sberinvestor.market.view.filtering.InstrumentFilterFragment;

/**
 * Moved unchanged out of PromptObserver (app/amount/ui/PromptObserver.java): its default case (the
 * instrument filter list, InstrumentFilterFragment), since that screen still waits outside the
 * build. It goes back into that switch when the screen joins the build.
 */
public final class PromptObserverOutlines {

    public static void onChanged(Object firstArg, Object secondArg, Object obj) {
        // default case (any caseId but 0)
                BaseAdapter filteringItemsAdapter = (FilteringItemsAdapter) firstArg;
                InstrumentFilterFragment instrumentFilterFragment = (InstrumentFilterFragment) secondArg;
                List list = (List) obj;
                KProperty<Object>[] delegatedProperties = InstrumentFilterFragment.delegatedProperties;
                filteringItemsAdapter.setItems(list);
                // Hides the content when the list is empty. 8 is View.GONE and 0 is View.VISIBLE.
                instrumentFilterFragment.getBinding().contentView.setVisibility(list.isEmpty() ? 8 : 0);
    }
}

/*
 * Bottom sheet with no header text that lists items in a vertical RecyclerView. createContentView,
 * which the base calls during onViewCreated, builds the list, a SimpleItemAdapter over the
 * fragment's items and a last-element margin decoration.
 */
package ru.pellalor.nova.components.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.pellalor.nova.core.view.decorator.LastElementMarginItemDecoration;
import ru.melrano.investor.R;

public class SimpleBottomSheetDialogFragment extends CoreBottomSheetDialogFragment
{
    /**
     * Items to display.
     */
    public final ArrayList<SimpleItem> items = new ArrayList<>();

    /**
     * A recycler view to be displayed as a content of the fragment.
     */
    public RecyclerView recyclerView;

    /**
     * Internal/enclosed class for list items to be displayed.
     */
    public static final class SimpleItem
    {
    }

    @Override
    public final CharSequence getSubtitle() {return null;}

    @Override
    public final CharSequence getTitle() {return null;}

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup container)
    {
        final View contentView = layoutInflater.inflate(R.layout.ds_recycler, container, /*attachToRoot*/false);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        // The adapter copies items at this point, so entries added to items after the view is
        // created do not appear until the content view is built again.
        final SimpleItemAdapter adapter = new SimpleItemAdapter(items);
        // 0 gives each row a title limit of max(0, 2) = 2 lines when bound.
        adapter.titleMaxLines = 0;

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LastElementMarginItemDecoration(LastElementMarginItemDecoration.LastElementMargin.NONE));
        return contentView;
    }
}

/*
 * Bottom sheet whose body is the ds_recycler layout and whose header text comes from the public
 * title and subtitle fields. The base class reads that text through getTitle and getSubtitle. Both
 * fields are carried across recreation in the saved-state bundle.
 */
package ru.pellalor.nova.components.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.melrano.investor.R;

public abstract class BottomSheetWithListDialogFragment extends CoreBottomSheetDialogFragment
{
    public String title;
    public String subtitle;

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup container)
    {
        final View contentView = layoutInflater.inflate(R.layout.ds_recycler, container, /*attachToRoot*/false);
        final RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        return contentView;
    }

    @Override
    public final CharSequence getSubtitle() {return subtitle;}

    @Override
    public final CharSequence getTitle() {return title;}

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            // Restored in onCreate, which runs before the base onViewCreated reads getTitle and
            // getSubtitle, so a recreated sheet shows the saved header text; the keys match
            // onSaveInstanceState.
            title = savedInstanceState.getString("ARG_TITLE");
            subtitle = savedInstanceState.getString("ARG_SUBTITLE");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("ARG_TITLE", title);
        outState.putString("ARG_SUBTITLE", subtitle);
    }
}

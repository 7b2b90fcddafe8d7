/*
 * Wraps a nested RecyclerView and attaches the given IpoUsefulAdapter once, at construction; this
 * class declares no bindItem of its own.
 */
package app.ipo.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseViewHolder;

import inv.feature.ipo.info.impl.presentation.view.adapter.IpoUsefulAdapter;

public final class UsefulListViewHolder extends BaseViewHolder<Object> {

    public UsefulListViewHolder(View view, IpoUsefulAdapter adapter) {
        super(view);
        RecyclerView recycler = (RecyclerView) view;
        recycler.setAdapter(adapter);
    }
}

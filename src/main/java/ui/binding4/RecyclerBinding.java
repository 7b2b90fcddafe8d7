/*
 * View binding that holds two lists and reports the first as its root view.
 */
package ui.binding4;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding
  implements ViewBinding
{

    public final RecyclerView primaryList;

    public final RecyclerView secondaryList;

    public RecyclerBinding(RecyclerView primaryList, RecyclerView secondaryList)
    {
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

    /**
     * The secondary list is never returned as root; callers reach it only through its field.
     */
    @Override
    public final View getRoot()
    {
        return primaryList;
    }
}

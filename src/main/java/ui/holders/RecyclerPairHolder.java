/*
 * Pairs two recycler views as one view binding, with the first list as its root.
 */
package ui.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPairHolder implements ViewBinding {
  public final RecyclerView firstList;
  public final RecyclerView secondList;

  public RecyclerPairHolder(RecyclerView firstList, RecyclerView secondList) {
    this.firstList = firstList;
    this.secondList = secondList;
  }

  @Override
  public View getRoot() {
    // The second list is never the root.
    return firstList;
  }
}

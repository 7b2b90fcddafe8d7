/*
 * Holds a RecyclerView root and a separate list reference for view binding. The constructor stores
 * both as given, and getRoot returns only the root.
 */
package app.lesson.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView list;

  public DualListBinding(RecyclerView rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}

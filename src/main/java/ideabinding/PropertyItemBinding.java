/*
 * Binds a layout made of a single DesignPropertyCell, which serves as both the root and the cell
 * field. Callers either inflate it through the overloads, where the one-argument form means no
 * parent and no attaching, or wrap an existing view with bind.
 */
package ideabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import inv.design.components.cell.DesignPropertyCell;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code invest_idea_vote_detail_property_item}.
 */
public final class PropertyItemBinding implements ViewBinding {
  @NonNull
  private final DesignPropertyCell rootView;

  /** The layout's root view itself. */
  @NonNull
  public final DesignPropertyCell cell;

  public PropertyItemBinding(@NonNull DesignPropertyCell rootView, @NonNull DesignPropertyCell cell) {
    this.rootView = rootView;
    this.cell = cell;
  }

  @Override
  @NonNull
  public DesignPropertyCell getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the cell itself rather
    // than parent, which is what the cast in bind needs.
    View root = inflater.inflate(R.layout.invest_idea_vote_detail_property_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyItemBinding bind(@NonNull View rootView) {
    DesignPropertyCell root = (DesignPropertyCell) rootView;
    return new PropertyItemBinding(root, root);
  }
}

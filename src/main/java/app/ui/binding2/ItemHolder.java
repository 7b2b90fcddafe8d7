/*
 * Binds one choice row of item_choose_asset. Both inflate overloads inflate the layout and pass
 * its root to bind. Bind checks divider, title and icon in turn with nested ifs and throws a
 * NullPointerException naming the first missing id. getContext exposes the root's context so
 * callers can resolve resources for the row.
 */
package app.ui.binding2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding of item_choose_asset: the divider, the title and the icon of one choice row.
 */
public final class ItemHolder implements ViewBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public, with the root as the last parameter. The bind path instead gets the root by casting
   * the view it was given.
   */
  public ItemHolder(@NonNull View divider, @NonNull TextView title, @NonNull AppCompatImageView icon,
      @NonNull ConstraintLayout rootView) {
    this.divider = divider;
    this.title = title;
    this.icon = icon;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The context of the row's views. */
  @NonNull
  public Context getContext() {
    return rootView.getContext();
  }

  @NonNull
  public static ItemHolder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent has no @Nullable mark here, yet the one-argument overload passes null. A parent is
    // required only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_choose_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolder bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when an inner if fails it still names the view that
    // was not found. For example, a missing title leaves id as R.id.title.
    int id = R.id.divider;
    View divider = ViewBindings.findChildViewById(rootView, id);
    if (divider != null) {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = R.id.icon;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
          // Reached only when all three children exist. The root must be a ConstraintLayout, or
          // the cast throws a ClassCastException.
          return new ItemHolder(divider, title, icon, (ConstraintLayout) rootView);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the assets_sorting_item layout: a root holding a divider view, an icon and a title text.
 * The field and getRoot give the root as a ViewGroup, but bind casts it to LinearLayout. An
 * inflated root of any other type therefore throws ClassCastException, and only after all three
 * lookups have succeeded.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code assets_sorting_item}.
 */
public final class AssetsSortingItemBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View sortItemDivider;

  @NonNull
  public final ImageView sortItemIcon;

  @NonNull
  public final TextView sortItemTitle;

  public AssetsSortingItemBinding(@NonNull ViewGroup rootView, @NonNull View sortItemDivider, @NonNull ImageView sortItemIcon, @NonNull TextView sortItemTitle) {
    this.rootView = rootView;
    this.sortItemDivider = sortItemDivider;
    this.sortItemIcon = sortItemIcon;
    this.sortItemTitle = sortItemTitle;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetsSortingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetsSortingItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a non-null parent only supplies layout params; attachToParent
    // true adds the view afterwards and needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.assets_sorting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetsSortingItemBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The lookups run divider, icon, title; the first null ends the block, and the
    // NullPointerException message carries that id's resource name in package:type/entry form,
    // ending id/sort_item_icon when only the icon is absent.
    missingId: {
      id = R.id.sort_item_divider;
      View sortItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (sortItemDivider == null) {
        break missingId;
      }

      id = R.id.sort_item_icon;
      ImageView sortItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortItemIcon == null) {
        break missingId;
      }

      id = R.id.sort_item_title;
      TextView sortItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortItemTitle == null) {
        break missingId;
      }

      return new AssetsSortingItemBinding((LinearLayout) rootView, sortItemDivider, sortItemIcon, sortItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

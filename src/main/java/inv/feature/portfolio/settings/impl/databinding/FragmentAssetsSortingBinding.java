/*
 * Inflates or binds the assets sorting layout, giving typed access to its root LinearLayout, the
 * apply button, the sorting list, and the toolbar with its title text. Both inflate overloads lead
 * into bind. bind resolves the four views by id in declaration order and throws a
 * NullPointerException naming the first id that has no view.
 */
package inv.feature.portfolio.settings.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import inv.design.view.button.DesignLoadingButton;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_assets_sorting}.
 */
public final class FragmentAssetsSortingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignLoadingButton sortingButtonApply;

  @NonNull
  public final RecyclerView sortingContent;

  @NonNull
  public final MaterialToolbar sortingToolbar;

  @NonNull
  public final TextView sortingToolbarTitle;

  /**
   * Only bind calls this, with views it has already checked.
   */
  private FragmentAssetsSortingBinding(@NonNull LinearLayout rootView, @NonNull DesignLoadingButton sortingButtonApply, @NonNull RecyclerView sortingContent, @NonNull MaterialToolbar sortingToolbar, @NonNull TextView sortingToolbarTitle) {
    this.rootView = rootView;
    this.sortingButtonApply = sortingButtonApply;
    this.sortingContent = sortingContent;
    this.sortingToolbar = sortingToolbar;
    this.sortingToolbarTitle = sortingToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetsSortingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetsSortingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_assets_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetsSortingBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.sorting_button_apply;
      // id is assigned before each lookup, so a break leaves it on the missing view.
      DesignLoadingButton sortingButtonApply = ViewBindings.findChildViewById(rootView, id);
      if (sortingButtonApply == null) {
        break missingId;
      }

      id = R.id.sorting_content;
      RecyclerView sortingContent = ViewBindings.findChildViewById(rootView, id);
      if (sortingContent == null) {
        break missingId;
      }

      id = R.id.sorting_toolbar;
      MaterialToolbar sortingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sortingToolbar == null) {
        break missingId;
      }

      id = R.id.sorting_toolbar_title;
      TextView sortingToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortingToolbarTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new FragmentAssetsSortingBinding((LinearLayout) rootView, sortingButtonApply, sortingContent, sortingToolbar, sortingToolbarTitle);
    }
    // For example, if only sorting_toolbar_title is absent, three lookups succeed and id ends as
    // R.id.sorting_toolbar_title. The message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package inv.feature.infoservice.analyticselection.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import databinding.HeaderBinding;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_thematic_selection}.
 */
public final class FmtThematicSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View errThematicSelection;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final View loadingNavigation;

  @NonNull
  public final RecyclerView rvItems;

  private FmtThematicSelectionBinding(@NonNull LinearLayout rootView, @NonNull View errThematicSelection, @NonNull HeaderBinding header, @NonNull View loadingNavigation, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.errThematicSelection = errThematicSelection;
    this.header = header;
    this.loadingNavigation = loadingNavigation;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtThematicSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtThematicSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_thematic_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtThematicSelectionBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.err_thematic_selection;
      View errThematicSelection = ViewBindings.findChildViewById(rootView, id);
      if (errThematicSelection == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding headerBinding = HeaderBinding.bind(header);
      id = R.id.loading_navigation;
      View loadingNavigation = ViewBindings.findChildViewById(rootView, id);
      if (loadingNavigation == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      return new FmtThematicSelectionBinding((LinearLayout) rootView, errThematicSelection, headerBinding, loadingNavigation, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

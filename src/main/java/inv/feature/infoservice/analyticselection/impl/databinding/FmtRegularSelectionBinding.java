package inv.feature.infoservice.analyticselection.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import databinding.HeaderBinding;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_regular_selection}.
 */
public final class FmtRegularSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // The layout holds a inv.design.view.errors.ErrorWithRefreshView; typed here by the supertype that the build compiles.
  @NonNull
  public final LinearLayout error;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final View loadingNavigation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvItems;

  private FmtRegularSelectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout error, @NonNull HeaderBinding header, @NonNull View loadingNavigation, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.error = error;
    this.header = header;
    this.loadingNavigation = loadingNavigation;
    this.progressBar = progressBar;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtRegularSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtRegularSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fmt_regular_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtRegularSelectionBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      return new FmtRegularSelectionBinding((LinearLayout) rootView, error, headerBinding, loadingNavigation, progressBar, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

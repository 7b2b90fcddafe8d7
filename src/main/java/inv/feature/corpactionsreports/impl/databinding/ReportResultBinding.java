/*
 * Binds the report_result layout: a collapsing app bar, an action view inside a buttons container,
 * an item list, and an included progress block wrapped in a nested ReportProgressBinding. inflate
 * builds the views and passes the root to bind, which finds each required child by id in a fixed
 * order under a LinearLayout root. The progress field shares its container with the view found
 * under R.id.progress. bind throws a NullPointerException naming the first missing id and
 * otherwise returns a binding with every field set.
 */
package inv.feature.corpactionsreports.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code report_result}.
 */
public final class ReportResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignProductCollapsingAppBarLayout appBar;

  /**
   * Typed only as View, so callers get View methods on it and any view type with id btn_action
   * passes the lookup.
   */
  @NonNull
  public final View btnAction;

  @NonNull
  public final LinearLayout buttonsContainer;

  // The layout holds a inv.design.view.operation.OperationStatusLayout; typed here by the supertype that the build compiles.
  @NonNull
  public final ReportProgressBinding progress;

  @NonNull
  public final RecyclerView rvItems;

  private ReportResultBinding(@NonNull LinearLayout rootView, @NonNull DesignProductCollapsingAppBarLayout appBar, @NonNull View btnAction, @NonNull LinearLayout buttonsContainer, @NonNull ReportProgressBinding progress, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAction = btnAction;
    this.buttonsContainer = buttonsContainer;
    this.progress = progress;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the addView below attaches the root when
    // asked and needs a non-null parent for it.
    View root = inflater.inflate(R.layout.report_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportResultBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // id is assigned before each search, so a break hands the throw the first absent id. Order:
    // app_bar, btn_action, buttons_container, progress, rv_items.
    missingId: {
      id = R.id.app_bar;
      DesignProductCollapsingAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_action;
      View btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      // Found as a plain View because it is the root of the included layout, bound separately on
      // the next step.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // ReportProgressBinding.bind casts this view to FrameLayout; a view of another type throws
      // ClassCastException here.
      ReportProgressBinding progress = ReportProgressBinding.bind(progressView);

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ReportResultBinding((LinearLayout) rootView, appBar, btnAction, buttonsContainer, progress, rvItems);
    }
    // Turns the id into package:id/name, so a missing app bar ends the message in id/app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

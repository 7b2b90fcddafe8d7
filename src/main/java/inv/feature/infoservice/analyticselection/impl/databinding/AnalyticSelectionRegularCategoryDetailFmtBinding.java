/*
 * Gathers the nine named views of a category detail screen under a CoordinatorLayout root: a
 * collapsing app bar, the content list, and an error block of image, title, subtitle, two buttons
 * and one further view. Both inflate overloads inflate the layout and hand its root to bind. bind
 * resolves the ids one by one and builds an instance only when all are found. The fields are final
 * and set once in the private constructor, so instances come only from inflate or bind.
 */
package inv.feature.infoservice.analyticselection.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code analytic_selection_regular_category_detail_fmt}.
 */
public final class AnalyticSelectionRegularCategoryDetailFmtBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DesignProductCollapsingAppBarLayout appBar;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final Button errorButtonOne;

  @NonNull
  public final Button errorButtonTwo;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final View errorNavigation;

  @NonNull
  public final TextView errorSubtitle;

  @NonNull
  public final TextView errorTitle;

  private AnalyticSelectionRegularCategoryDetailFmtBinding(@NonNull CoordinatorLayout rootView, @NonNull DesignProductCollapsingAppBarLayout appBar, @NonNull RecyclerView content, @NonNull Button errorButtonOne, @NonNull Button errorButtonTwo, @NonNull LinearLayout errorContainer, @NonNull ImageView errorImage, @NonNull View errorNavigation, @NonNull TextView errorSubtitle, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.errorButtonOne = errorButtonOne;
    this.errorButtonTwo = errorButtonTwo;
    this.errorContainer = errorContainer;
    this.errorImage = errorImage;
    this.errorNavigation = errorNavigation;
    this.errorSubtitle = errorSubtitle;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticSelectionRegularCategoryDetailFmtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root are not turned into layout
    // params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyticSelectionRegularCategoryDetailFmtBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. When it is true the root is added by hand
    // below, so the returned binding still wraps the layout root rather than the parent, and a
    // null parent then throws.
    View root = inflater.inflate(R.layout.analytic_selection_regular_category_detail_fmt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticSelectionRegularCategoryDetailFmtBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups run in field order: app_bar, content, the two buttons, container, image, navigation,
    // subtitle, title. The first id that findChildViewById cannot find below the root leaves the
    // block. So a layout missing both error_image and error_title reports only error_image.
    missingId: {
      id = R.id.app_bar;
      DesignProductCollapsingAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_button_one;
      Button errorButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (errorButtonOne == null) {
        break missingId;
      }

      id = R.id.error_button_two;
      Button errorButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (errorButtonTwo == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_navigation;
      View errorNavigation = ViewBindings.findChildViewById(rootView, id);
      if (errorNavigation == null) {
        break missingId;
      }

      id = R.id.error_subtitle;
      TextView errorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubtitle == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout's root to be a
      // CoordinatorLayout.
      return new AnalyticSelectionRegularCategoryDetailFmtBinding((CoordinatorLayout) rootView, appBar, content, errorButtonOne, errorButtonTwo, errorContainer, errorImage, errorNavigation, errorSubtitle, errorTitle);
    }
    // getResourceName turns the last id tried into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

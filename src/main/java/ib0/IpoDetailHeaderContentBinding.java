/*
 * Gives callers typed access to the detail header content views. It is built either by inflating
 * the layout or by binding an inflated root. bind finds six required children in a fixed order and
 * creates the holder only when all exist. It then wraps the shimmer layout in a ShimmerBinding, so
 * callers work through that wrapper.
 */
package ib0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding5.ShimmerBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_detail_header_content}: the detail screen's collapsing header
 * content, with its loading shimmer over the logo, name, type and badge.
 */
public final class IpoDetailHeaderContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view type under this id satisfies the lookup.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  /**
   * Wraps the shimmer_view layout; bind builds it from the ShimmerFrameLayout found there.
   */
  @NonNull
  public final ShimmerBinding shimmerView;

  @NonNull
  public final TextView type;

  private IpoDetailHeaderContentBinding(@NonNull FrameLayout rootView, @NonNull View badge, @NonNull LinearLayout content, @NonNull ImageView logo, @NonNull TextView name, @NonNull ShimmerBinding shimmerView, @NonNull TextView type) {
    this.rootView = rootView;
    this.badge = badge;
    this.content = content;
    this.logo = logo;
    this.name = name;
    this.shimmerView = shimmerView;
    this.type = type;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoDetailHeaderContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoDetailHeaderContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the inflated root even when attaching; a given parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.ipo_detail_header_content, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoDetailHeaderContentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The first missing child breaks out with id holding its id. For example, without a name view,
    // id stays R.id.name and the exception reports that resource.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.shimmer_view;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The ShimmerBinding is created only after all lookups succeed. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new IpoDetailHeaderContentBinding((FrameLayout) rootView, badge, content, logo, name, new ShimmerBinding(shimmerView), type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

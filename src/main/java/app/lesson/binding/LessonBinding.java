/*
 * Binds a lesson screen rooted in a CoordinatorLayout. It looks up each required child by ID and
 * stores it in a final field, together with nested bindings for the error, header, video item and
 * shimmer sub-layouts. bind is the entry point: it checks the views in a fixed order and wraps
 * each included layout with its own bind as soon as that layout is found. On the first missing
 * view it leaves the labeled block and throws, naming that view's resource. The constructor stores
 * its arguments as they are and checks nothing.
 */
package app.lesson.binding;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import inv.design.components.header.DesignSectionHeader;

import androidx.viewbinding.ViewBindings;

import errors.ErrorBinding;

import ru.melrano.investor.R;
import views.ViewFinder;

public final class LessonBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ErrorBinding error;

  public final HeaderBinding header;

  public final VideoItemBinding itemVideo;

  public final RecyclerView lessons;

  public final Button nextTopic;

  public final ShimmerItemBinding shimmerVideo;

  public final MaterialToolbar toolbar;

  public LessonBinding(CoordinatorLayout rootView,
                       AppBarLayout appBarLayout,
                       CollapsingToolbarLayout collapsingToolbar,
                       ErrorBinding error, HeaderBinding header,
                       VideoItemBinding itemVideo, RecyclerView lessons,
                       Button nextTopic, ShimmerItemBinding shimmerVideo,
                       MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.error = error;
    this.header = header;
    this.itemVideo = itemVideo;
    this.lessons = lessons;
    this.nextTopic = nextTopic;
    this.shimmerVideo = shimmerVideo;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns a fully populated binding or throws. rootView must be a CoordinatorLayout.
   * ViewBindings.findChildViewById searches the children of rootView, so an ID carried only by
   * rootView itself is not found.
   */
  public static LessonBinding bind(View rootView) {
    // id always holds the ID tried last, so after a break it names the view that was missing.
    int id;
    // Every break leaves this block and skips the return, landing on the throw below. Reaching the
    // return means all ten lookups succeeded.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The cast comes after the first two lookups. A root of another type therefore passes those
      // lookups and then fails here with ClassCastException, not with the missing-view exception.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.error;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // The nested bind runs at once, so any exception from ErrorBinding.bind surfaces before the
      // header and later views are checked.
      ErrorBinding bindingError = ErrorBinding.bind(error);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding bindingHeader = HeaderBinding.bind(header);

      id = R.id.itemVideo;
      View itemVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemVideo == null) {
        break missingId;
      }
      VideoItemBinding bindingItemVideo = VideoItemBinding.bind(itemVideo);

      id = R.id.lessons;
      RecyclerView lessons = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (lessons == null) {
        break missingId;
      }

      // lessonsTitle must be present for bind to succeed, but it is neither stored in a field nor
      // passed to the constructor.
      id = R.id.lessonsTitle;
      DesignSectionHeader lessonsTitle =
          (DesignSectionHeader) ViewBindings.findChildViewById(rootView, id);
      if (lessonsTitle == null) {
        break missingId;
      }

      id = R.id.nextTopic;
      Button nextTopic = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextTopic == null) {
        break missingId;
      }

      id = R.id.shimmerVideo;
      View shimmerVideo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerVideo == null) {
        break missingId;
      }
      ShimmerItemBinding bindingShimmerVideo = ShimmerItemBinding.bind(shimmerVideo);

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootLayout is the same object as rootView, only typed as CoordinatorLayout. Included
      // layouts are passed as their bindings, and the rest are passed as views.
      return new LessonBinding(rootLayout, appBarLayout, collapsingToolbar,
          bindingError, bindingHeader, bindingItemVideo, lessons, nextTopic, bindingShimmerVideo,
          toolbar);
    }
    // Example: if the toolbar is absent, id still equals R.id.toolbar, and getResourceName returns
    // a name in package:type/entry form ending in id/toolbar for the message. An ID unknown to the
    // resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

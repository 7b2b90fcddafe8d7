/*
 * Binds the disclaimer screen layout to typed view references. bind looks up each required child
 * by id, and both inflate overloads inflate the layout and pass its root to bind. A missing child
 * ends the lookup with a NullPointerException naming that id, so a binding exists only when every
 * view was found. The fields are final and are set once by the private constructor.
 */
package inv.feature.feed.composite.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import inv.design.view.errors.DesignErrorWithButtonView;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code feed_composite_disclaimer_screen}.
 */
public final class FeedCompositeDisclaimerScreenBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to LinearLayout, so a layout with another
   * top-level view type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  // The layout holds a inv.design.view.errors.DesignErrorWithButtonView; typed here by the supertype that the build compiles.
  @NonNull
  public final DesignErrorWithButtonView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to build a binding, and every field is non-null by the time
   * one exists.
   */
  private FeedCompositeDisclaimerScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView body, @NonNull DesignErrorWithButtonView errorView, @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView, @NonNull TextView title, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.body = body;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCompositeDisclaimerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCompositeDisclaimerScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater builds layout params from the
    // parent but does not add the root; the root is added by hand below, which means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_composite_disclaimer_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCompositeDisclaimerScreenBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks out of this block past the return, and id still holds the id that
    // was not found. For example, if body is present but progress_bar is not, id is
    // R.id.progress_bar when the block exits.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.error_view;
      DesignErrorWithButtonView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FeedCompositeDisclaimerScreenBinding((LinearLayout) rootView, body, errorView, progressBar, scrollView, title, toolbar);
    }
    // getResourceName turns the int id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives the sale conditions screen's views as typed, final fields, so callers read fields instead
 * of searching the view tree. Both inflate overloads end in bind, which looks up ten required
 * children by id in a fixed order and wraps the two shimmer containers in ShimmerBinding objects.
 * It then casts the root to ConstraintLayout. The first id that is not found stops the lookup, and
 * its resource name goes into a NullPointerException. The constructor is private, so bind is the
 * only way in this class to get an instance.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;
import ui.binding.loading.ShimmerBinding;

/**
 * View binding for layout {@code fragment_sale_conditions}.
 */
public final class FragmentSaleConditionsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set only from bind's cast, so a root that is not a ConstraintLayout
   * fails there with a ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final Guideline bottom;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final MaterialButton disclaimerButton;

  @NonNull
  public final DesignErrorWithButtonView infoErrorView;

  /**
   * Not the raw view: bind wraps the ShimmerFrameLayout found under id shimmer in its own
   * ShimmerBinding. shimmerOld gets a separate wrapper for id shimmer_old.
   */
  @NonNull
  public final ShimmerBinding shimmer;

  @NonNull
  public final ShimmerBinding shimmerOld;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the arguments as given. Bind passes each one only after its null check, in the same
   * order as the parameters.
   */
  private FragmentSaleConditionsBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundGradient, @NonNull Guideline bottom, @NonNull MaterialButton button, @NonNull Group contentGroup, @NonNull RecyclerView contentList, @NonNull MaterialButton disclaimerButton, @NonNull DesignErrorWithButtonView infoErrorView, @NonNull ShimmerBinding shimmer, @NonNull ShimmerBinding shimmerOld, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.backgroundGradient = backgroundGradient;
    this.bottom = bottom;
    this.button = button;
    this.contentGroup = contentGroup;
    this.contentList = contentList;
    this.disclaimerButton = disclaimerButton;
    this.infoErrorView = infoErrorView;
    this.shimmer = shimmer;
    this.shimmerOld = shimmerOld;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaleConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so layout
    // attributes set on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaleConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand. The returned view is
    // therefore the layout's own root even when attaching. Passing parent still lets the inflater
    // create fitting layout params. If attachToParent is true with a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sale_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaleConditionsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each failed lookup uses break to jump past the block to the error code below. A complete
    // lookup returns from inside the block, so the lines after it run only when a view is missing.
    missingId: {
      id = R.id.background_gradient;
      View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }

      id = R.id.bottom;
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.disclaimerButton;
      MaterialButton disclaimerButton = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerButton == null) {
        break missingId;
      }

      id = R.id.info_error_view;
      DesignErrorWithButtonView infoErrorView = ViewBindings.findChildViewById(rootView, id);
      if (infoErrorView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // findChildViewById is generic, so if this id names a view that is not a ShimmerFrameLayout,
      // the assignment throws a ClassCastException rather than a NullPointerException.
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }
      // The wrapper is built right after its null check, before the next lookup. If a later id is
      // missing, this binding is simply dropped.
      ShimmerBinding shimmer = new ShimmerBinding(shimmerView);

      id = R.id.shimmer_old;
      ShimmerFrameLayout shimmerOldView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOldView == null) {
        break missingId;
      }
      ShimmerBinding shimmerOld = new ShimmerBinding(shimmerOldView);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast comes last, after every child is
      // found.
      return new FragmentSaleConditionsBinding((ConstraintLayout) rootView, backgroundGradient, bottom, button, contentGroup, contentList, disclaimerButton, infoErrorView, shimmer, shimmerOld, toolbar);
    }
    // id still holds the last id tried. For example, if button is absent, id is R.id.button, and
    // getResourceName gives that entry's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the account error screen's layout to typed fields. The inflate overloads build the view
 * tree and pass its root to bind. bind finds the recycler, error view and toolbar under that root
 * and builds the binding. bind also works on a tree that already exists, and getRoot returns the
 * LinearLayout root for the caller to place.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code profile_account_error_fragment}.
 */
public final class ProfileAccountErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView compositeRecycler;

  @NonNull
  public final DesignErrorWithButtonView errorView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ProfileAccountErrorFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView compositeRecycler, @NonNull DesignErrorWithButtonView errorView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.compositeRecycler = compositeRecycler;
    this.errorView = errorView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAccountErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAccountErrorFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the root by hand lets the parent supply the root's layout
    // params while the returned view stays the layout's own root, not the parent. parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_account_error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAccountErrorFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id still set. If the recycler is found but error_view is not, the message names error_view.
    missingId: {
      id = R.id.composite_recycler;
      RecyclerView compositeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (compositeRecycler == null) {
        break missingId;
      }

      id = R.id.error_view;
      DesignErrorWithButtonView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ProfileAccountErrorFragmentBinding((LinearLayout) rootView, compositeRecycler, errorView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

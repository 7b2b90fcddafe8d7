/*
 * Wraps profile_account_item_content_fragment: a LinearLayout root with a RecyclerView and a
 * zero-content field from the design component library. Either inflate overload hands the new tree
 * to bind. bind requires both children, checking composite_recycler before zero_content_view. It
 * throws a NullPointerException naming whichever is missing first.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

/**
 * View binding for layout {@code profile_account_item_content_fragment}.
 */
public final class ProfileAccountItemContentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RecyclerView under composite_recycler; the binding only holds it and sets no adapter.
   */
  @NonNull
  public final RecyclerView compositeRecycler;

  @NonNull
  public final DesignZeroContentField zeroContentView;

  private ProfileAccountItemContentFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView compositeRecycler, @NonNull DesignZeroContentField zeroContentView) {
    this.rootView = rootView;
    this.compositeRecycler = compositeRecycler;
    this.zeroContentView = zeroContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAccountItemContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAccountItemContentFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned, then attached to parent only on request;
    // a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.profile_account_item_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAccountItemContentFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.composite_recycler;
      RecyclerView compositeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (compositeRecycler == null) {
        break missingId;
      }

      id = R.id.zero_content_view;
      // Cast to DesignZeroContentField through the generic lookup, so a view of another class
      // under this id throws ClassCastException.
      DesignZeroContentField zeroContentView = ViewBindings.findChildViewById(rootView, id);
      if (zeroContentView == null) {
        break missingId;
      }

      // Reached only after both lookups found their views.
      return new ProfileAccountItemContentFragmentBinding((LinearLayout) rootView, compositeRecycler, zeroContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the toolbar of the composite instrument list layout. inflate inflates the layout without
 * attaching it, adds it to the parent when asked, and hands the new root to bind, which looks the
 * toolbar up by id and wraps both. A missing toolbar ends in a NullPointerException naming the
 * resource.
 */
package inv.feature.instrumentlist.composite.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_instrument_list_composite}.
 */
public final class FragmentInstrumentListCompositeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentInstrumentListCompositeBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstrumentListCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstrumentListCompositeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachment it would return the parent
    // rather than the inflated root that bind needs.
    View root = inflater.inflate(R.layout.fragment_instrument_list_composite, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstrumentListCompositeBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // A failed lookup breaks out of this block past the return, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentInstrumentListCompositeBinding((LinearLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout with a collapsing app bar header, a RecyclerView, an agreement button field and a
 * participation MaterialButton inside a LinearLayout root. Callers inflate through the overloads,
 * which end in bind, or pass an already inflated root to bind. bind resolves the four children by
 * id and throws a NullPointerException naming the first id it cannot find, so a returned binding
 * has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import ru.pellalor.nova.components.buttons.DesignAgreementButtonField;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code legacy_ibo_details_fragment_layout}.
 */
public final class LegacyIboDetailsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignAgreementButtonField agreementButton;

  @NonNull
  public final DesignProductCollapsingAppBarLayout header;

  @NonNull
  public final MaterialButton participationButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The constructor is private, so bind is the only way to create an instance.
   */
  private LegacyIboDetailsFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull DesignAgreementButtonField agreementButton, @NonNull DesignProductCollapsingAppBarLayout header, @NonNull MaterialButton participationButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.agreementButton = agreementButton;
    this.header = header;
    this.participationButton = participationButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyIboDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyIboDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only. Attaching is a separate step below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.legacy_ibo_details_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyIboDetailsFragmentLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Checks run in the order agreement_button, header, participation_button, recycler_view. For
    // example, if only recycler_view is absent, the first three succeed and the error names
    // recycler_view.
    missingId: {
      id = R.id.agreement_button;
      DesignAgreementButtonField agreementButton = ViewBindings.findChildViewById(rootView, id);
      if (agreementButton == null) {
        break missingId;
      }

      id = R.id.header;
      DesignProductCollapsingAppBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.participation_button;
      MaterialButton participationButton = ViewBindings.findChildViewById(rootView, id);
      if (participationButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // This is a generic lookup: a view of a different class under recycler_view throws
      // ClassCastException at this assignment instead of reaching the null check.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all four views are found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new LegacyIboDetailsFragmentLayoutBinding((LinearLayout) rootView, agreementButton, header, participationButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ibo_details_fragment_layout layout, which holds an agreement button field, a
 * collapsing app bar header, a participation button and a recycler view under a LinearLayout root.
 * bind looks these up in a fixed order and stops at the first missing one, reporting its id. The
 * inflate overloads only create the view tree and hand it to bind.
 */
package inv.feature.dcm.initial.info.impl.databinding;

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
 * View binding for layout {@code ibo_details_fragment_layout}.
 */
public final class IboDetailsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignAgreementButtonField agreementButtonView;

  @NonNull
  public final DesignProductCollapsingAppBarLayout header;

  @NonNull
  public final MaterialButton participationButton;

  @NonNull
  public final RecyclerView recyclerview;

  private IboDetailsFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull DesignAgreementButtonField agreementButtonView, @NonNull DesignProductCollapsingAppBarLayout header, @NonNull MaterialButton participationButton, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.agreementButtonView = agreementButtonView;
    this.header = header;
    this.participationButton = participationButton;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IboDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IboDetailsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is added exactly once, by the addView below. A true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.ibo_details_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IboDetailsFragmentLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The order is agreement_button_view, header, participation_button, recyclerview. If header is
    // missing, id is R.id.header when the block is left, and neither the button nor the list is
    // searched.
    missingId: {
      id = R.id.agreement_button_view;
      DesignAgreementButtonField agreementButtonView = ViewBindings.findChildViewById(rootView, id);
      if (agreementButtonView == null) {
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // All four views were found. The cast requires a LinearLayout root.
      return new IboDetailsFragmentLayoutBinding((LinearLayout) rootView, agreementButtonView, header, participationButton, recyclerview);
    }
    // Converts the id left by the failed step into its resource name so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

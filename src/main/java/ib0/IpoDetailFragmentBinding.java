/*
 * Gives callers typed access to the IPO detail screen's views. A caller either inflates the
 * layout, which ends in bind, or passes an already inflated root to bind. bind finds each required
 * child by id in a fixed order and builds the holder only when all are present. The error area
 * becomes its own nested binding.
 */
package ib0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import inv.design.components.appbar.DesignCollapsingNavBarLayout;
import inv.feature.ipo.info.impl.databinding.IpoDetailErrorBinding;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.buttons.DesignAgreementButtonField;

/**
 * View binding for layout {@code ipo_detail_fragment}.
 */
public final class IpoDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignAgreementButtonField agreementButton;

  @NonNull
  public final LinearLayout agreementButtonView;

  @NonNull
  public final RecyclerView detailItems;

  @NonNull
  public final IpoDetailErrorBinding errorLayout;

  @NonNull
  public final DesignCollapsingNavBarLayout header;

  @NonNull
  public final MaterialButton infoButton;

  @NonNull
  public final MaterialButton participationButton;

  /**
   * Private: instances come only from bind, after every lookup there has found its view.
   */
  private IpoDetailFragmentBinding(@NonNull LinearLayout rootView, @NonNull DesignAgreementButtonField agreementButton, @NonNull LinearLayout agreementButtonView, @NonNull RecyclerView detailItems, @NonNull IpoDetailErrorBinding errorLayout, @NonNull DesignCollapsingNavBarLayout header, @NonNull MaterialButton infoButton, @NonNull MaterialButton participationButton) {
    this.rootView = rootView;
    this.agreementButton = agreementButton;
    this.agreementButtonView = agreementButtonView;
    this.detailItems = detailItems;
    this.errorLayout = errorLayout;
    this.header = header;
    this.infoButton = infoButton;
    this.participationButton = participationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false even when asked to attach, so bind runs on the inflated root rather than on the
    // parent that inflating with attachment would return. A given parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.ipo_detail_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoDetailFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor, with id
    // still holding the missing view's id. For example, if info_button is absent, id ends as
    // R.id.info_button and the message carries that resource's name.
    missingId: {
      id = R.id.agreement_button;
      DesignAgreementButtonField agreementButton = ViewBindings.findChildViewById(rootView, id);
      if (agreementButton == null) {
        break missingId;
      }

      id = R.id.agreement_button_view;
      LinearLayout agreementButtonView = ViewBindings.findChildViewById(rootView, id);
      if (agreementButtonView == null) {
        break missingId;
      }

      id = R.id.detail_items;
      RecyclerView detailItems = ViewBindings.findChildViewById(rootView, id);
      if (detailItems == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Binding the nested layout throws from its own bind if one of that layout's required
      // children is missing.
      IpoDetailErrorBinding bindingErrorLayout = IpoDetailErrorBinding.bind(errorLayout);

      id = R.id.header;
      DesignCollapsingNavBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info_button;
      MaterialButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.participation_button;
      MaterialButton participationButton = ViewBindings.findChildViewById(rootView, id);
      if (participationButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout.
      return new IpoDetailFragmentBinding((LinearLayout) rootView, agreementButton, agreementButtonView, detailItems, bindingErrorLayout, header, infoButton, participationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed access to the offer detail screen: the agreement view, the detail list, the nested error
 * panel binding, the nav bar wrapped as a MultiTypeBinding and the participation button. inflate
 * builds the tree from ipo_oferta_detail_fragment and hands it to bind. bind resolves each child
 * by id in a fixed order and fails on the first one missing. The error panel's inner views are
 * checked in the same pass through IpoOfertaDetailErrorBinding.bind.
 */
package inv.feature.ipo.info.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import app.ui.binding3.MultiTypeBinding;
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_oferta_detail_fragment}.
 */
public final class IpoOfertaDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View agreementButtonView;

  @NonNull
  public final RecyclerView detailItems;

  @NonNull
  public final IpoOfertaDetailErrorBinding errorLayout;

  @NonNull
  public final MultiTypeBinding navBarLayout;

  @NonNull
  public final MaterialButton participationButton;

  private IpoOfertaDetailFragmentBinding(@NonNull LinearLayout rootView, @NonNull View agreementButtonView, @NonNull RecyclerView detailItems, @NonNull IpoOfertaDetailErrorBinding errorLayout, @NonNull MultiTypeBinding navBarLayout, @NonNull MaterialButton participationButton) {
    this.rootView = rootView;
    this.agreementButtonView = agreementButtonView;
    this.detailItems = detailItems;
    this.errorLayout = errorLayout;
    this.navBarLayout = navBarLayout;
    this.participationButton = participationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static IpoOfertaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoOfertaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false so the inflater can build the root's layout
    // params from it. Attaching is left to the explicit addView below, and bind then runs on the
    // same root either way.
    View root = inflater.inflate(R.layout.ipo_oferta_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoOfertaDetailFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.agreement_button_view;
      View agreementButtonView = ViewBindings.findChildViewById(rootView, id);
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
      // Binding the nested panel here runs its own checks before the nav bar is looked up. A view
      // missing inside the panel throws from IpoOfertaDetailErrorBinding.bind naming that inner
      // id, not from this block.
      IpoOfertaDetailErrorBinding bindingErrorLayout = IpoOfertaDetailErrorBinding.bind(errorLayout);

      id = R.id.nav_bar_layout;
      // Looked up as DesignProductCollapsingAppBarLayout. A view of another type under this id
      // fails with ClassCastException rather than the missing-view exception.
      DesignProductCollapsingAppBarLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }
      // The nav bar is both views of the binding; kind 2 is the product collapsing app bar.
      MultiTypeBinding navBarLayout = new MultiTypeBinding(navBar, navBar, 2);

      id = R.id.participation_button;
      MaterialButton participationButton = ViewBindings.findChildViewById(rootView, id);
      if (participationButton == null) {
        break missingId;
      }

      // Every lookup and the nested bind succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new IpoOfertaDetailFragmentBinding((LinearLayout) rootView, agreementButtonView, detailItems, bindingErrorLayout, navBarLayout, participationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

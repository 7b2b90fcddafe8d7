/*
 * Typed access to the oferta trade screen under a LinearLayout root. inflate builds the tree from
 * ipo_trade_oferta_fragment_layout, and bind resolves nine children by id: four plain views of the
 * accounts section, the button, the recycler view and the toolbar. The other two are views that
 * are bound again through IpoTradeLoadingViewBinding and IpoTradeOfertaStateLayoutBinding. Both
 * nested bindings are created in the same pass, so a view missing inside the state layout surfaces
 * before the later lookups here run.
 */
package inv.feature.ipo.trade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_trade_oferta_fragment_layout}: toolbar, list, participate
 * button, the included loading overlay and accounts error panel, and the accounts section's views.
 */
public final class IpoTradeOfertaFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View accountsFooter;

  @NonNull
  public final View accountsHeader;

  @NonNull
  public final View accountsList;

  @NonNull
  public final View accountsPlaceholder;

  @NonNull
  public final MaterialButton button;

  /**
   * Nested binding built from the view found under loading_view; it holds only that root.
   */
  @NonNull
  public final IpoTradeLoadingViewBinding loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding whose root is the view found under state_layout, giving access to its four
   * children.
   */
  @NonNull
  public final IpoTradeOfertaStateLayoutBinding stateLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private IpoTradeOfertaFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull View accountsFooter,
      @NonNull View accountsHeader, @NonNull View accountsList, @NonNull View accountsPlaceholder,
      @NonNull MaterialButton button, @NonNull IpoTradeLoadingViewBinding loadingView,
      @NonNull RecyclerView recyclerView, @NonNull IpoTradeOfertaStateLayoutBinding stateLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.accountsFooter = accountsFooter;
    this.accountsHeader = accountsHeader;
    this.accountsList = accountsList;
    this.accountsPlaceholder = accountsPlaceholder;
    this.stateLayout = stateLayout;
    this.button = button;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoTradeOfertaFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout params for the inflated root. The root is attached through
   * addView only when attachToParent is true, and it is bound in both cases.
   */
  @NonNull
  public static IpoTradeOfertaFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipo_trade_oferta_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoTradeOfertaFragmentLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.accounts_footer;
      View accountsFooter = ViewBindings.findChildViewById(rootView, id);
      if (accountsFooter == null) {
        break missingId;
      }
      id = R.id.accounts_header;
      View accountsHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountsHeader == null) {
        break missingId;
      }
      id = R.id.accounts_list;
      View accountsList = ViewBindings.findChildViewById(rootView, id);
      if (accountsList == null) {
        break missingId;
      }
      id = R.id.accounts_placeholder;
      View accountsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (accountsPlaceholder == null) {
        break missingId;
      }
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The overlay's bind only checks for null and casts, so the view under loading_view must be
      // a FrameLayout or a ClassCastException ends binding here.
      IpoTradeLoadingViewBinding bindingLoadingView = IpoTradeLoadingViewBinding.bind(loadingView);
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.state_layout;
      View stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }
      // Binding the state layout searches its four children now. If one is missing,
      // IpoTradeOfertaStateLayoutBinding.bind throws naming that inner id, and the toolbar below
      // is never looked up.
      IpoTradeOfertaStateLayoutBinding bindingStateLayout = IpoTradeOfertaStateLayoutBinding.bind(stateLayout);
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root plus nine children are passed in, reached only when every lookup and both nested
      // binds succeeded. The root must be a LinearLayout for the cast to pass.
      return new IpoTradeOfertaFragmentLayoutBinding((LinearLayout) rootView, accountsFooter, accountsHeader,
          accountsList, accountsPlaceholder, button, bindingLoadingView, recyclerView, bindingStateLayout, toolbar);
    }
    // The message names the outer id that was last assigned; failures inside the nested state
    // layout never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

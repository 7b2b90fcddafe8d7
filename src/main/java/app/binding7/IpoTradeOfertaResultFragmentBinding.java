/*
 * Inflates or binds a result screen: a CoordinatorLayout holding a collapsing product app bar, a
 * list and a success buttons field. inflate inflates the layout unattached, adds it to parent if
 * asked and hands it to bind. bind is the only caller of the private constructor, so every binding
 * it returns has all three views.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import ru.pellalor.nova.components.readonly.DesignButtonsField;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_trade_oferta_result_fragment}.
 */
public final class IpoTradeOfertaResultFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DesignProductCollapsingAppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DesignButtonsField successButtons;

  private IpoTradeOfertaResultFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DesignProductCollapsingAppBarLayout appBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull DesignButtonsField successButtons) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.successButtons = successButtons;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoTradeOfertaResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoTradeOfertaResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipo_trade_oferta_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoTradeOfertaResultFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump with break to the shared error code after
    // it. Only when all three lookups succeed does the return inside the block run.
    missingId: {
      // id is reassigned before each lookup, so on a break it holds the ID that failed. For
      // example, a missing recycler view leaves id equal to R.id.recycler_view for the message.
      id = R.id.app_bar_layout;
      DesignProductCollapsingAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.success_buttons;
      DesignButtonsField successButtons = ViewBindings.findChildViewById(rootView, id);
      if (successButtons == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type fails
      // here with ClassCastException.
      return new IpoTradeOfertaResultFragmentBinding((CoordinatorLayout) rootView, appBarLayout,
          recyclerView, successButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

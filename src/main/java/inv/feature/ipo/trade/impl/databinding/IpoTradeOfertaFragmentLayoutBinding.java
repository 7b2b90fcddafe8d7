package inv.feature.ipo.trade.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_trade_oferta_fragment_layout}.
 */
public final class IpoTradeOfertaFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View activity;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView hint;

  @NonNull
  public final View loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  // The layout holds a inv.feature.infoservice.research.api.view.InvestMoodCardView; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout result;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View windowInsets;

  private IpoTradeOfertaFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull View activity, @NonNull MaterialButton button, @NonNull TextView hint, @NonNull View loadingView, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout result, @NonNull MaterialToolbar toolbar, @NonNull View windowInsets) {
    this.rootView = rootView;
    this.activity = activity;
    this.button = button;
    this.hint = hint;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.result = result;
    this.toolbar = toolbar;
    this.windowInsets = windowInsets;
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
      id = R.id.activity;
      View activity = ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.result;
      ConstraintLayout result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.window_insets;
      View windowInsets = ViewBindings.findChildViewById(rootView, id);
      if (windowInsets == null) {
        break missingId;
      }

      return new IpoTradeOfertaFragmentLayoutBinding((LinearLayout) rootView, activity, button, hint, loadingView, recyclerView, result, toolbar, windowInsets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package inv.feature.promotions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_get_gift_stocks}.
 */
public final class FragmentGetGiftStocksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accounts;

  @NonNull
  public final TextView amount;

  @NonNull
  public final View buttonField;

  @NonNull
  public final TextView description;

  // The layout holds a inv.player.presentation.view.AudioPanelView; typed here by the supertype that the build compiles.
  @NonNull
  public final ConstraintLayout indicator;

  @NonNull
  public final View partner;

  @NonNull
  public final TextView resultValue;

  @NonNull
  public final View stock;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentGetGiftStocksBinding(@NonNull LinearLayout rootView, @NonNull TextView accounts, @NonNull TextView amount, @NonNull View buttonField, @NonNull TextView description, @NonNull ConstraintLayout indicator, @NonNull View partner, @NonNull TextView resultValue, @NonNull View stock, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.accounts = accounts;
    this.amount = amount;
    this.buttonField = buttonField;
    this.description = description;
    this.indicator = indicator;
    this.partner = partner;
    this.resultValue = resultValue;
    this.stock = stock;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetGiftStocksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetGiftStocksBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_get_gift_stocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetGiftStocksBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.accounts;
      TextView accounts = ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.button_field;
      View buttonField = ViewBindings.findChildViewById(rootView, id);
      if (buttonField == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.indicator;
      ConstraintLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.partner;
      View partner = ViewBindings.findChildViewById(rootView, id);
      if (partner == null) {
        break missingId;
      }

      id = R.id.result_value;
      TextView resultValue = ViewBindings.findChildViewById(rootView, id);
      if (resultValue == null) {
        break missingId;
      }

      id = R.id.stock;
      View stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentGetGiftStocksBinding((LinearLayout) rootView, accounts, amount, buttonField, description, indicator, partner, resultValue, stock, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

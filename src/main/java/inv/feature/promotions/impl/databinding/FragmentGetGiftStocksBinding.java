/*
 * Binds the fragment_get_gift_stocks layout: the accounts pager with its page indicator, the
 * toolbar, the description and result texts, the agreement button field, and three included info
 * rows (amount, partner and stock), each held as its own GetGiftStockInfoRowBinding. inflate
 * inflates the layout and passes the root to bind, which looks the views up one by one and throws
 * a NullPointerException naming the first id it cannot find. The constructor is private, so bind
 * is the only way a binding is made.
 */
package inv.feature.promotions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.buttons.DesignAgreementButtonField;
import ru.pellalor.nova.core.view.viewpager.indicator.ShapePageIndicator;

public final class FragmentGetGiftStocksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 accounts;

  /**
   * Binding of the included row with id amount rather than the row view; partner and stock are
   * held the same way.
   */
  @NonNull
  public final GetGiftStockInfoRowBinding amount;

  @NonNull
  public final DesignAgreementButtonField buttonField;

  @NonNull
  public final TextView description;

  @NonNull
  public final ShapePageIndicator indicator;

  @NonNull
  public final GetGiftStockInfoRowBinding partner;

  @NonNull
  public final TextView resultValue;

  @NonNull
  public final GetGiftStockInfoRowBinding stock;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentGetGiftStocksBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 accounts,
      @NonNull GetGiftStockInfoRowBinding amount, @NonNull DesignAgreementButtonField buttonField,
      @NonNull TextView description, @NonNull ShapePageIndicator indicator,
      @NonNull GetGiftStockInfoRowBinding partner, @NonNull TextView resultValue,
      @NonNull GetGiftStockInfoRowBinding stock, @NonNull MaterialToolbar toolbar) {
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
    // Inflated unattached and added afterwards when attachToParent is true, which then needs a
    // non-null parent.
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
    // Lookups run in field order from accounts to toolbar; the first missing view breaks out of
    // this block, and views already found are dropped.
    missingId: {
      id = R.id.accounts;
      ViewPager2 accounts = ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
        break missingId;
      }

      id = R.id.amount;
      // Found as a plain View because it is the root of an included layout, which the next line
      // wraps in its own binding.
      View amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }
      // Any failure inside the row's own bind surfaces here, before the later ids are checked.
      GetGiftStockInfoRowBinding binding_amount = GetGiftStockInfoRowBinding.bind(amount);

      id = R.id.button_field;
      DesignAgreementButtonField buttonField = ViewBindings.findChildViewById(rootView, id);
      if (buttonField == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.indicator;
      ShapePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.partner;
      View partner = ViewBindings.findChildViewById(rootView, id);
      if (partner == null) {
        break missingId;
      }
      GetGiftStockInfoRowBinding binding_partner = GetGiftStockInfoRowBinding.bind(partner);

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
      GetGiftStockInfoRowBinding binding_stock = GetGiftStockInfoRowBinding.bind(stock);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new FragmentGetGiftStocksBinding((LinearLayout) rootView, accounts, binding_amount,
          buttonField, description, indicator, binding_partner, resultValue, binding_stock, toolbar);
    }
    // For example, with indicator absent, accounts through description are found, id is left at
    // R.id.indicator, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

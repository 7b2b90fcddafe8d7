/*
 * Wraps the fmt_trading_time layout. inflate builds the view tree and passes its root to bind,
 * which finds the hint banner and the trading-time view among the root's children and stores them
 * with the LinearLayout root. A caller that already holds an inflated view can call bind alone.
 * Either way, an instance exists only once every child was found, so its fields are never null.
 */
package inv.feature.tradingtime.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.feature.tradingtime.api.presentation.view.TradingValteVioView;
import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignHintBannerField;

/**
 * View binding for layout {@code fmt_trading_time}.
 */
public final class FmtTradingTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignHintBannerField currencyBanner;

  @NonNull
  public final TradingValteVioView tradingValteVioView;

  private FmtTradingTimeBinding(@NonNull LinearLayout rootView, @NonNull DesignHintBannerField currencyBanner, @NonNull TradingValteVioView tradingValteVioView) {
    this.rootView = rootView;
    this.currencyBanner = currencyBanner;
    this.tradingValteVioView = tradingValteVioView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtTradingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtTradingTimeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed but not attached to here, so the inflater can size the root by the
    // parent's layout params. Attaching is left to addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fmt_trading_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtTradingTimeBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.currency_banner;
      DesignHintBannerField currencyBanner = ViewBindings.findChildViewById(rootView, id);
      if (currencyBanner == null) {
        break missingId;
      }

      id = R.id.trading_valte_vio_view;
      TradingValteVioView tradingValteVioView = ViewBindings.findChildViewById(rootView, id);
      if (tradingValteVioView == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view message.
      return new FmtTradingTimeBinding((LinearLayout) rootView, currencyBanner, tradingValteVioView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the trading-time banner layout by finding its date, image, timer and title views under a
 * given root and keeping them under the banner's role names. bind is the only entry point that
 * looks views up. The public constructor takes the four views as they are, with no checks.
 */
package inv.feature.tradingtime.api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code trading_time_banner_view}, named as the trading-time banner reads
 * it: the date line is the placeholder, the timer the subtitle.
 */
public final class TradingTimeBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView placeholder;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Unlike bind, this accepts whatever views it is given, so a caller using it directly must
   * supply the non-null views the annotations promise.
   */
  public TradingTimeBannerViewBinding(@NonNull View rootView, @NonNull TextView placeholder,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TradingTimeBannerViewBinding bind(@NonNull View rootView) {
    int id = R.id.tradingDate;
    TextView tradingDate = ViewBindings.findChildViewById(rootView, id);
    // Each if guards the next lookup, so the first missing view stops the chain with id still
    // naming it. For example, with tradingImage absent, tradingTimer and tradingTitle are never
    // searched and the message names tradingImage.
    if (tradingDate != null) {
      id = R.id.tradingImage;
      ImageView tradingImage = ViewBindings.findChildViewById(rootView, id);
      if (tradingImage != null) {
        id = R.id.tradingTimer;
        TextView tradingTimer = ViewBindings.findChildViewById(rootView, id);
        if (tradingTimer != null) {
          id = R.id.tradingTitle;
          TextView tradingTitle = ViewBindings.findChildViewById(rootView, id);
          if (tradingTitle != null) {
            return new TradingTimeBannerViewBinding(rootView, tradingDate, tradingImage, tradingTimer, tradingTitle);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the market mood card: a background image, the mood title, description and
 * date, and a countdown clock with its description. It also holds a no-data text and two
 * ConstraintLayout groups. There is no inflate or bind, so a caller supplies all eleven views to
 * the constructor.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding for layout {@code market_sentiment}: the market mood card, with its mood texts
 * (one group), the countdown until trading (another group) and the no-data message.
 */
public final class MarketSentimentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;
  /**
   * Typed the same as the root, and the constructor stores both arguments as given without
   * checking whether they are one view.
   */
  @NonNull
  public final MaterialCardView marketSentiment;
  @NonNull
  public final ImageView imgBackground;
  @NonNull
  public final TextView noDataMsg;
  @NonNull
  public final TextView sentimentDate;
  @NonNull
  public final TextView sentimentDescription;
  /**
   * A ConstraintLayout Group sets the visibility of the views it references together, so toggling
   * this group shows or hides its members in one call.
   */
  @NonNull
  public final Group sentimentGroup;
  @NonNull
  public final TextView sentimentTitle;
  @NonNull
  public final TextView timerClock;
  @NonNull
  public final TextView timerDescription;
  /**
   * As with sentimentGroup, a visibility change here applies to every view the group references.
   */
  @NonNull
  public final Group timerGroup;

  public MarketSentimentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView marketSentiment, @NonNull ImageView imgBackground,
      @NonNull TextView noDataMsg, @NonNull TextView sentimentDate,
      @NonNull TextView sentimentDescription, @NonNull Group sentimentGroup,
      @NonNull TextView sentimentTitle, @NonNull TextView timerClock,
      @NonNull TextView timerDescription, @NonNull Group timerGroup) {
    this.rootView = rootView;
    this.marketSentiment = marketSentiment;
    this.imgBackground = imgBackground;
    this.noDataMsg = noDataMsg;
    this.sentimentDate = sentimentDate;
    this.sentimentDescription = sentimentDescription;
    this.sentimentGroup = sentimentGroup;
    this.sentimentTitle = sentimentTitle;
    this.timerClock = timerClock;
    this.timerDescription = timerDescription;
    this.timerGroup = timerGroup;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}

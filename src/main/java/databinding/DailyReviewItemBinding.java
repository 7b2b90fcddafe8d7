/*
 * Binds the daily review item layout, whose MaterialCardView root holds four TextViews for date,
 * dot, label and title. The inflate overloads delegate to bind, which looks the text views up in a
 * fixed order and stops at the first one missing, so one exception names exactly one absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code market_daily_review_item}.
 */
public final class DailyReviewItemBinding implements ViewBinding {
  /**
   * Same object as card, kept separately so getRoot can return it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  public DailyReviewItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card, @NonNull TextView date,
      @NonNull TextView dot, @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.date = date;
    this.dot = dot;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyReviewItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_daily_review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyReviewItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.review_label_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        // Example: if review_label_date resolves but review_label_dot does not, the break at the
        // dot step leaves id at R.id.review_label_dot and the later lookups are skipped.
        break missingId;
      }
      id = R.id.review_label_dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }
      id = R.id.review_label_title;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.review_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root itself serves as both rootView and card, and a root that is not a
      // MaterialCardView throws ClassCastException here.
      MaterialCardView card = (MaterialCardView) rootView;
      return new DailyReviewItemBinding(card, card, date, dot, label, title);
    }
    // getResourceName gives the full package:type/entry form of the id, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

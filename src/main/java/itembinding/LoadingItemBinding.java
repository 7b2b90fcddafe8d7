/*
 * Holds the three child views of an inflated row together with its LinearLayout root. Both inflate
 * overloads end in bind, which looks each child up by id and builds the binding only when all
 * three are found, so a layout missing any of them fails at bind time rather than on first use.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.coreui.view.EllipsizingTextView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code invest_mood_news_item}: one news row of the daily review.
 */
public final class LoadingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EllipsizingTextView description;

  @NonNull
  public final TextView forecast;

  @NonNull
  public final TextView label;

  /**
   * Public, so a caller that already holds the four views can build the binding without any
   * lookup.
   */
  public LoadingItemBinding(@NonNull LinearLayout rootView, @NonNull EllipsizingTextView description,
      @NonNull TextView forecast, @NonNull TextView label) {
    this.rootView = rootView;
    this.description = description;
    this.forecast = forecast;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent still supplies the root's layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.invest_mood_news_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id on the missing view; if forecast is
    // absent, the exception names R.id.forecast.
    missingId: {
      id = R.id.description;
      EllipsizingTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.forecast;
      TextView forecast = ViewBindings.findChildViewById(rootView, id);
      if (forecast == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // Holds only when the layout's root is a LinearLayout.
      return new LoadingItemBinding((LinearLayout) rootView, description, forecast, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

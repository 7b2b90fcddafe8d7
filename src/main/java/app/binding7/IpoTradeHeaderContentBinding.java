/*
 * Inflates or binds the IPO order form's header content and exposes its four views. inflate
 * inflates without attaching, optionally adds the view to parent, then calls bind. bind is the
 * only way to get an instance, since the constructor is private. It looks up logo, title,
 * description and price in that order and builds the binding only if all four are found.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_trade_header_content}: the offering's logo, name, ticker and
 * price in the IPO order form's header.
 */
public final class IpoTradeHeaderContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView price;

  private IpoTradeHeaderContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull TextView title, @NonNull TextView description, @NonNull TextView price) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
    this.description = description;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoTradeHeaderContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoTradeHeaderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipo_trade_header_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoTradeHeaderContentBinding bind(@NonNull View rootView) {
    // Each step reassigns id before its lookup. If title is missing, id still equals R.id.title
    // when control falls through, so the exception names that view rather than an earlier one.
    int id = R.id.logo;
    ImageView logo = ViewBindings.findChildViewById(rootView, id);
    if (logo != null) {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = R.id.description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description != null) {
          id = R.id.price;
          TextView price = ViewBindings.findChildViewById(rootView, id);
          if (price != null) {
            return new IpoTradeHeaderContentBinding((LinearLayout) rootView, logo, title, description, price);
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its full resource name for the message. This
    // resolution happens only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the portfolio header page: a LinearLayout root, two alert
 * ImageViews, a ShimmerFrameLayout, two EllipsizingTextViews and an error TextView. inflate builds
 * the layout and passes its root to bind. bind looks up each child by id and throws on the first
 * one it cannot find. Because the constructor is private and runs only after every lookup
 * succeeds, each field of a built binding is set.
 */
package inv.feature.portfolio.main.composite.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import inv.coreui.view.EllipsizingTextView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_portfolio_header_page}.
 */
public final class FragmentPortfolioHeaderPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAlertBalance;

  @NonNull
  public final ImageView imageAlertDiff;

  @NonNull
  public final ShimmerFrameLayout shimmers;

  @NonNull
  public final EllipsizingTextView textBalance;

  @NonNull
  public final EllipsizingTextView textDiff;

  @NonNull
  public final TextView textErrorBalance;

  private FragmentPortfolioHeaderPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageAlertBalance, @NonNull ImageView imageAlertDiff, @NonNull ShimmerFrameLayout shimmers, @NonNull EllipsizingTextView textBalance, @NonNull EllipsizingTextView textDiff, @NonNull TextView textErrorBalance) {
    this.rootView = rootView;
    this.imageAlertBalance = imageAlertBalance;
    this.imageAlertDiff = imageAlertDiff;
    this.shimmers = shimmers;
    this.textBalance = textBalance;
    this.textDiff = textDiff;
    this.textErrorBalance = textErrorBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortfolioHeaderPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioHeaderPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, while attachToRoot false makes inflate
    // return the layout's own root instead of parent; bind needs that root to cast it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_portfolio_header_page, parent, false);
    // Attaching is done by hand instead. attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortfolioHeaderPageBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each lookup sets id before it searches, and a missing view breaks out of this block with id
    // still naming that view. For example, if text_balance is absent, the three lookups before it
    // succeed, id holds R.id.text_balance, and the exception below names it without checking
    // text_diff or text_error_balance.
    missingId: {
      id = R.id.image_alert_balance;
      ImageView imageAlertBalance = ViewBindings.findChildViewById(rootView, id);
      if (imageAlertBalance == null) {
        break missingId;
      }

      id = R.id.image_alert_diff;
      ImageView imageAlertDiff = ViewBindings.findChildViewById(rootView, id);
      if (imageAlertDiff == null) {
        break missingId;
      }

      id = R.id.shimmers;
      ShimmerFrameLayout shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
        break missingId;
      }

      id = R.id.text_balance;
      EllipsizingTextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.text_diff;
      EllipsizingTextView textDiff = ViewBindings.findChildViewById(rootView, id);
      if (textDiff == null) {
        break missingId;
      }

      id = R.id.text_error_balance;
      TextView textErrorBalance = ViewBindings.findChildViewById(rootView, id);
      if (textErrorBalance == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found. A layout whose
      // root is another view type throws ClassCastException here.
      return new FragmentPortfolioHeaderPageBinding((LinearLayout) rootView, imageAlertBalance, imageAlertDiff, shimmers, textBalance, textDiff, textErrorBalance);
    }
    // This line is reached only through a break. getResourceName turns the int id into its
    // package:type/entry name, so the message shows which view is absent rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ipo_order_item layout: a MaterialCardView with a Chip, a
 * DesignInstrumentLogoWithBadgeView, a title TextView, and four left/right pairs of TextViews
 * under the commission, order_time, status and sum ids. inflate creates the card unattached,
 * attaches it if asked, then calls bind. bind looks up twelve children in a fixed order and builds
 * the binding only when every one is found. A missing child stops the lookups at once, and the
 * exception names its id.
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
import com.google.android.material.chip.Chip;
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code ipo_order_item}.
 */
public final class IpoOrderItemBinding implements ViewBinding {
  /**
   * The card is private and exposed only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Chip chip;

  /**
   * The commission, order time, status and sum rows each have a left and a right TextView, kept as
   * separate fields.
   */
  @NonNull
  public final TextView commissionLeftTextView;

  @NonNull
  public final TextView commissionRightTextView;

  @NonNull
  public final DesignInstrumentLogoWithBadgeView logo;

  @NonNull
  public final TextView orderTimeLeftTextView;

  @NonNull
  public final TextView orderTimeRightTextView;

  @NonNull
  public final TextView statusLeftTextView;

  @NonNull
  public final TextView statusRightTextView;

  @NonNull
  public final TextView sumLeftTextView;

  @NonNull
  public final TextView sumRightTextView;

  @NonNull
  public final TextView title;

  /**
   * Public, so the binding can also be assembled from views found elsewhere; all twelve arguments
   * are marked non-null and are stored without checks.
   */
  public IpoOrderItemBinding(@NonNull MaterialCardView rootView, @NonNull Chip chip, @NonNull TextView commissionLeftTextView, @NonNull TextView commissionRightTextView, @NonNull DesignInstrumentLogoWithBadgeView logo, @NonNull TextView orderTimeLeftTextView, @NonNull TextView orderTimeRightTextView, @NonNull TextView statusLeftTextView, @NonNull TextView statusRightTextView, @NonNull TextView sumLeftTextView, @NonNull TextView sumRightTextView, @NonNull TextView title) {
    this.rootView = rootView;
    this.chip = chip;
    this.commissionLeftTextView = commissionLeftTextView;
    this.commissionRightTextView = commissionRightTextView;
    this.logo = logo;
    this.orderTimeLeftTextView = orderTimeLeftTextView;
    this.orderTimeRightTextView = orderTimeRightTextView;
    this.statusLeftTextView = statusLeftTextView;
    this.statusRightTextView = statusRightTextView;
    this.sumLeftTextView = sumLeftTextView;
    this.sumRightTextView = sumRightTextView;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IpoOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpoOrderItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added afterwards, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ipo_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpoOrderItemBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups run in the order written, so when several views are missing the message names the
    // earliest, for example chip before title.
    missingId: {
      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.commission_left_text_view;
      TextView commissionLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (commissionLeftTextView == null) {
        break missingId;
      }

      id = R.id.commission_right_text_view;
      TextView commissionRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (commissionRightTextView == null) {
        break missingId;
      }

      // divider_view must exist for bind to succeed, but it is only checked and is not kept in the
      // binding.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.logo;
      DesignInstrumentLogoWithBadgeView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.order_time_left_text_view;
      TextView orderTimeLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeLeftTextView == null) {
        break missingId;
      }

      id = R.id.order_time_right_text_view;
      TextView orderTimeRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeRightTextView == null) {
        break missingId;
      }

      id = R.id.status_left_text_view;
      TextView statusLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusLeftTextView == null) {
        break missingId;
      }

      id = R.id.status_right_text_view;
      TextView statusRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusRightTextView == null) {
        break missingId;
      }

      id = R.id.sum_left_text_view;
      TextView sumLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (sumLeftTextView == null) {
        break missingId;
      }

      id = R.id.sum_right_text_view;
      TextView sumRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (sumRightTextView == null) {
        break missingId;
      }

      // title is the last lookup; passing this check means all twelve children were found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to MaterialCardView, which throws ClassCastException if the layout root is
      // some other view.
      return new IpoOrderItemBinding((MaterialCardView) rootView, chip, commissionLeftTextView, commissionRightTextView, logo, orderTimeLeftTextView, orderTimeRightTextView, statusLeftTextView, statusRightTextView, sumLeftTextView, sumRightTextView, title);
    }
    // Reached only through a break, with id left at the failed lookup, for example
    // R.id.status_right_text_view when every view before it exists; its resource name completes
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the instrument price subscription creation layout. inflate builds the view tree and passes
 * its root to bind, which finds nine descendants by id and wraps them with the LinearLayout root.
 * The fields give callers the toolbar and close action, the amount input and percent text, the
 * chip group, the add button, the scroll content, the layout around the subscriptions and a
 * loading view. A layout missing any of these ids fails in bind with a NullPointerException naming
 * the first one searched for and not found.
 */
package inv.feature.subscription.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import inv.design.components.editable.AmountTextInputField;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_instrument_create_subscription}.
 */
public final class FmtInstrumentCreateSubscriptionBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * actionClose and loading are plain View, so any view class with those ids binds.
   */
  @NonNull
  public final View actionClose;

  @NonNull
  public final View loading;

  @NonNull
  public final MaterialButton subscriptionAddButton;

  /**
   * AmountTextInputField comes from the design components package, not from the platform widgets.
   */
  @NonNull
  public final AmountTextInputField subscriptionMoney;

  @NonNull
  public final TextView subscriptionPercent;

  @NonNull
  public final NestedScrollView subscriptionScrollContent;

  @NonNull
  public final LinearLayout subscriptionsAllLayout;

  /**
   * A Material ChipGroup, a layout that arranges its Chip children and can track which one is
   * checked.
   */
  @NonNull
  public final ChipGroup subscriptionsChipGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  private FmtInstrumentCreateSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull View actionClose, @NonNull View loading, @NonNull MaterialButton subscriptionAddButton, @NonNull AmountTextInputField subscriptionMoney, @NonNull TextView subscriptionPercent, @NonNull NestedScrollView subscriptionScrollContent, @NonNull LinearLayout subscriptionsAllLayout, @NonNull ChipGroup subscriptionsChipGroup, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.loading = loading;
    this.subscriptionAddButton = subscriptionAddButton;
    this.subscriptionMoney = subscriptionMoney;
    this.subscriptionPercent = subscriptionPercent;
    this.subscriptionScrollContent = subscriptionScrollContent;
    this.subscriptionsAllLayout = subscriptionsAllLayout;
    this.subscriptionsChipGroup = subscriptionsChipGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtInstrumentCreateSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtInstrumentCreateSubscriptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params from
    // parent; addView then attaches the root when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fmt_instrument_create_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtInstrumentCreateSubscriptionBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Lookups run alphabetically from action_close to toolbar, setting id before each one; if both
    // loading and toolbar were missing, the message would name loading, which is searched first.
    missingId: {
      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.subscription_add_button;
      MaterialButton subscriptionAddButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionAddButton == null) {
        break missingId;
      }

      id = R.id.subscription_money;
      AmountTextInputField subscriptionMoney = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionMoney == null) {
        break missingId;
      }

      id = R.id.subscription_percent;
      // Held as TextView, so a subclass in the layout still binds, but only TextView members are
      // reachable through this field.
      TextView subscriptionPercent = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPercent == null) {
        break missingId;
      }

      id = R.id.subscription_scroll_content;
      NestedScrollView subscriptionScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionScrollContent == null) {
        break missingId;
      }

      id = R.id.subscriptions_all_layout;
      LinearLayout subscriptionsAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsAllLayout == null) {
        break missingId;
      }

      id = R.id.subscriptions_chip_group;
      ChipGroup subscriptionsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsChipGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the LinearLayout cast of rootView can still
      // throw ClassCastException for a different root type.
      return new FmtInstrumentCreateSubscriptionBinding((LinearLayout) rootView, actionClose, loading, subscriptionAddButton, subscriptionMoney, subscriptionPercent, subscriptionScrollContent, subscriptionsAllLayout, subscriptionsChipGroup, toolbar);
    }
    // getResourceName turns the int id of the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

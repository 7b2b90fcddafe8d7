/*
 * Binds the margin trading dialog: a LinearLayout with an about view and long-trade and
 * short-trade texts. bind finds the three views in order and throws a NullPointerException naming
 * the first one missing. inflate builds the tree, attaches it when asked and then goes through
 * bind.
 */
package inv.feature.instrument.overview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

/**
 * View binding for layout {@code instrument_overview_margin_dialog}.
 */
public final class InstrumentOverviewMarginDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View about;

  @NonNull
  public final TextView longTrade;

  @NonNull
  public final TextView shortTrade;

  /**
   * Private, so every instance has passed all three null checks in bind.
   */
  private InstrumentOverviewMarginDialogBinding(@NonNull LinearLayout rootView, @NonNull View about, @NonNull TextView longTrade, @NonNull TextView shortTrade) {
    this.rootView = rootView;
    this.about = about;
    this.longTrade = longTrade;
    this.shortTrade = shortTrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstrumentOverviewMarginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstrumentOverviewMarginDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only lends layout params; the addView below
    // attaches, and needs a non-null parent.
    View root = inflater.inflate(R.layout.instrument_overview_margin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstrumentOverviewMarginDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // The lookups run about, long_trade, short_trade; a break leaves id naming the first one not
    // found.
    missingId: {
      id = R.id.about;
      // Typed as plain View, so any view class the layout uses for about is accepted.
      View about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.long_trade;
      TextView longTrade = ViewBindings.findChildViewById(rootView, id);
      if (longTrade == null) {
        break missingId;
      }

      id = R.id.short_trade;
      TextView shortTrade = ViewBindings.findChildViewById(rootView, id);
      if (shortTrade == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new InstrumentOverviewMarginDialogBinding((LinearLayout) rootView, about, longTrade, shortTrade);
    }
    // getResourceName gives the missing view's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a market row layout and two related layouts into named fields, so callers reach the
 * amount, description, title, total, warning and expand views without searching. The static bind
 * looks up seven children by id in a fixed order and builds a kind 0 binding. The first missing
 * child ends the labelled block and is reported in a NullPointerException. The other two
 * constructors fix kind 1, where container is a Barrier, and kind 2, where totalView is a
 * Guideline, which is why those fields are typed as plain View. getRoot casts the root to
 * ConstraintLayout for every kind except 1.
 */
package app.binding.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class MarketItemBinding implements ViewBinding {
  // Selects which layout variant this binding holds.
  public final int kind;
  public final View root;
  public final TextView amountText;
  public final TextView descText;
  public final TextView titleText;
  public final View container;
  public final View totalView;
  public final View warningView;
  public final View expandView;

  /**
   * Kind 1 stores the root untyped, and getRoot returns it without a cast.
   */
  public MarketItemBinding(View root, TextView amountText, TextView descText, TextView titleText,
      Barrier container, TextView totalView, TextView warningView, TextView expandView) {
    kind = 1;
    this.root = root;
    this.amountText = amountText;
    this.descText = descText;
    this.titleText = titleText;
    this.container = container;
    this.totalView = totalView;
    this.warningView = warningView;
    this.expandView = expandView;
  }

  public MarketItemBinding(ConstraintLayout root, TextView amountText, TextView descText,
      ImageView expandView, ConstraintLayout container, TextView titleText, TextView totalView,
      TextView warningView) {
    kind = 0;
    this.root = root;
    this.amountText = amountText;
    this.descText = descText;
    this.expandView = expandView;
    this.container = container;
    this.titleText = titleText;
    this.totalView = totalView;
    this.warningView = warningView;
  }

  public MarketItemBinding(ConstraintLayout root, Guideline totalView, ConstraintLayout container,
      TextView amountText, TextView descText, TextView titleText, View warningView, View expandView) {
    kind = 2;
    this.root = root;
    this.totalView = totalView;
    this.container = container;
    this.amountText = amountText;
    this.descText = descText;
    this.titleText = titleText;
    this.warningView = warningView;
    this.expandView = expandView;
  }

  /**
   * Lookups run amount, desc, expand, marketContainer, title, total, warning_text_view; with desc
   * missing, for example, id is R.id.desc at the break and nothing after it is searched.
   */
  public static MarketItemBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.amount;
      final TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.desc;
      final TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.expand;
      final ImageView expandIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.marketContainer;
      final ConstraintLayout marketContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (marketContainer == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.total;
      final TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.warning_text_view;
      final TextView warningText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a wrong root class surfaces here as
      // ClassCastException rather than earlier.
      return new MarketItemBinding((ConstraintLayout) rootView, amountText, descText, expandIcon, marketContainer, titleText, totalText, warningText);
    }

    // getResourceName gives the id in its full package:type/name form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Throws ClassCastException for any binding whose root is not a ConstraintLayout, whatever its
   * kind.
   */
  public final ConstraintLayout getRootLayout() {
    switch (kind) {
      case 0:
        return (ConstraintLayout) root;
      default:
        return (ConstraintLayout) root;
    }
  }

  @Override
  public final View getRoot() {
    switch (kind) {
      case 0:
        return getRootLayout();
      case 1:
        return root;
      default:
        return getRootLayout();
    }
  }
}

/*
 * Keeps a ViewGroup root plus three views for several layouts, and kind tells getRoot which
 * container class to cast the root to. The static bind takes an existing MaterialCardView root and
 * finds the logo and price children by id. It then builds a kind 3 binding whose root and
 * firstView are both that card. The four-argument constructor fixes kind 2, which getRoot reads
 * through getRootLayout as a ConstraintLayout.
 */
package app.binding.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class InstrumentCardBinding implements ViewBinding {
  // Selects which layout variant this binding holds.
  public final int kind;
  public final ViewGroup root;
  public final View firstView;
  public final View secondView;
  public final View thirdView;

  public InstrumentCardBinding(int kind, View firstView, View secondView, View thirdView,
      ViewGroup root) {
    this.kind = kind;
    this.root = root;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  public InstrumentCardBinding(ImageView iconView, TextView firstText, TextView secondText,
      ConstraintLayout root) {
    kind = 2;
    this.root = root;
    secondView = iconView;
    firstView = firstText;
    thirdView = secondText;
  }

  public static InstrumentCardBinding bind(final View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookups, so a root that is not a MaterialCardView throws
      // ClassCastException rather than the missing-view error.
      final MaterialCardView materialCardView = (MaterialCardView) rootView;
      id = R.id.company_logo;
      final DesignInstrumentLogoWithBadgeView logoView = (DesignInstrumentLogoWithBadgeView) ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.company_price;
      final TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new InstrumentCardBinding(3, materialCardView, logoView, priceText, materialCardView);
    }

    // id still holds the id of the failed lookup, so the message names either company_logo or
    // company_price.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public final ConstraintLayout getRootLayout() {
    switch (kind) {
      case 1:
        return (ConstraintLayout) root;
      default:
        return (ConstraintLayout) root;
    }
  }

  @Override
  public final View getRoot() {
    // Kind 0 expects a CollapsingToolbarLayout, kinds 1 and 2 a ConstraintLayout, kind 3 a
    // MaterialCardView and any higher kind a LinearLayout.
    switch (kind) {
      case 0:
        return (CollapsingToolbarLayout) root;
      case 1:
        return getRootLayout();
      case 2:
        return getRootLayout();
      case 3:
        return (MaterialCardView) root;
      default:
        return (LinearLayout) root;
    }
  }
}

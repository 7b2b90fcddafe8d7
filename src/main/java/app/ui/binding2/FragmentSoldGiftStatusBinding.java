/*
 * Holds the sold gift status screen's views as typed fields, three of them as nested
 * SoldGiftStatusRowBinding rows rather than raw views. Inflation goes through the usual inflate
 * overloads and ends in bind. Bind does no lookup of its own: it hands the root to the singleton
 * factory's invoke and returns whatever that yields. The constructor is public so code outside
 * this class can build the binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;
import inv.feature.promotions.impl.presentation.fragment.SoldGiftStatusBindingFactory;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fragment_sold_gift_status}. The views are looked up by
 * SoldGiftStatusBindingFactory, which hands them to the constructor in its order.
 */
public final class FragmentSoldGiftStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed SoldGiftStatusRowBinding, as are countRow and totalPriceRow. A row's icon, title and
   * value are reached through these fields rather than held directly here.
   */
  @NonNull
  public final SoldGiftStatusRowBinding accountRow;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final SoldGiftStatusRowBinding countRow;

  @NonNull
  public final TextView countHeader;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final Button goToPortfolioButton;

  @NonNull
  public final DesignInstrumentLogoWithBadgeView logoView;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final TextView titleHeader;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final SoldGiftStatusRowBinding totalPriceRow;

  public FragmentSoldGiftStatusBinding(@NonNull ConstraintLayout rootView, @NonNull SoldGiftStatusRowBinding accountRow, @NonNull Button actionButton, @NonNull Guideline bottomGuideline, @NonNull SoldGiftStatusRowBinding countRow, @NonNull TextView countHeader, @NonNull TextView descriptionHeader, @NonNull Button goToPortfolioButton, @NonNull DesignInstrumentLogoWithBadgeView logoView, @NonNull TextView titleContent, @NonNull TextView titleHeader, @NonNull Guideline topGuideline, @NonNull SoldGiftStatusRowBinding totalPriceRow) {
    this.rootView = rootView;
    this.accountRow = accountRow;
    this.actionButton = actionButton;
    this.bottomGuideline = bottomGuideline;
    this.countRow = countRow;
    this.countHeader = countHeader;
    this.descriptionHeader = descriptionHeader;
    this.goToPortfolioButton = goToPortfolioButton;
    this.logoView = logoView;
    this.titleContent = titleContent;
    this.titleHeader = titleHeader;
    this.topGuideline = topGuideline;
    this.totalPriceRow = totalPriceRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoldGiftStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoldGiftStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so the layout's own root reaches bind either way. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_sold_gift_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoldGiftStatusBinding bind(@NonNull View rootView) {
    // Any check for missing views, and any exception for them, belongs to the factory; this method
    // adds none.
    return SoldGiftStatusBindingFactory.INSTANCE.invoke(rootView);
  }
}

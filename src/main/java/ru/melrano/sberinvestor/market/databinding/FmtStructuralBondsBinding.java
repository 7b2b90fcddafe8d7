/*
 * Binds fmt_structural_bonds: a LinearLayout root with a toolbar, two RecyclerViews, two
 * ErrorWithRefreshViews, two show controls and an initial-offering view. bind resolves the eight
 * ids in the written order and throws NullPointerException naming the first one missing. Otherwise
 * it passes all eight views to the private constructor.
 */
package ru.melrano.sberinvestor.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import inv.design.view.errors.ErrorWithRefreshView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_structural_bonds}.
 */
public final class FmtStructuralBondsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under btn_show_investment_bonds is accepted.
   */
  @NonNull
  public final View btnShowInvestmentBonds;

  /**
   * The lookup casts the view under btn_show_market_bonds to EditText. The layout must declare an
   * EditText or a subclass there, or bind throws ClassCastException.
   */
  @NonNull
  public final EditText btnShowMarketBonds;

  /**
   * A plain View; callers get only View methods on it without a cast.
   */
  @NonNull
  public final View gInitialOffering;

  @NonNull
  public final RecyclerView rvInvestmentBondCarousel;

  @NonNull
  public final RecyclerView rvMarketBond;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ErrorWithRefreshView vInvestmentBondError;

  @NonNull
  public final ErrorWithRefreshView vMarketBondError;

  /**
   * The two RecyclerView and two ErrorWithRefreshView parameters come in the same order bind
   * passes them. Swapping either pair would still compile but mix up the fields.
   */
  private FmtStructuralBondsBinding(@NonNull LinearLayout rootView, @NonNull View btnShowInvestmentBonds, @NonNull EditText btnShowMarketBonds, @NonNull View gInitialOffering, @NonNull RecyclerView rvInvestmentBondCarousel, @NonNull RecyclerView rvMarketBond, @NonNull MaterialToolbar toolbar, @NonNull ErrorWithRefreshView vInvestmentBondError, @NonNull ErrorWithRefreshView vMarketBondError) {
    this.rootView = rootView;
    this.btnShowInvestmentBonds = btnShowInvestmentBonds;
    this.btnShowMarketBonds = btnShowMarketBonds;
    this.gInitialOffering = gInitialOffering;
    this.rvInvestmentBondCarousel = rvInvestmentBondCarousel;
    this.rvMarketBond = rvMarketBond;
    this.toolbar = toolbar;
    this.vInvestmentBondError = vInvestmentBondError;
    this.vMarketBondError = vMarketBondError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtStructuralBondsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtStructuralBondsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout params; attaching is done by hand next, and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fmt_structural_bonds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtStructuralBondsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // Example: if only v_market_bond_error is missing, the first seven lookups succeed and the
      // eighth breaks with id set to R.id.v_market_bond_error, which the message then names.
      id = R.id.btn_show_investment_bonds;
      View btnShowInvestmentBonds = ViewBindings.findChildViewById(rootView, id);
      if (btnShowInvestmentBonds == null) {
        break missingId;
      }

      id = R.id.btn_show_market_bonds;
      EditText btnShowMarketBonds = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMarketBonds == null) {
        break missingId;
      }

      id = R.id.g_initial_offering;
      View gInitialOffering = ViewBindings.findChildViewById(rootView, id);
      if (gInitialOffering == null) {
        break missingId;
      }

      id = R.id.rv_investment_bond_carousel;
      RecyclerView rvInvestmentBondCarousel = ViewBindings.findChildViewById(rootView, id);
      if (rvInvestmentBondCarousel == null) {
        break missingId;
      }

      id = R.id.rv_market_bond;
      RecyclerView rvMarketBond = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketBond == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_investment_bond_error;
      ErrorWithRefreshView vInvestmentBondError = ViewBindings.findChildViewById(rootView, id);
      if (vInvestmentBondError == null) {
        break missingId;
      }

      id = R.id.v_market_bond_error;
      ErrorWithRefreshView vMarketBondError = ViewBindings.findChildViewById(rootView, id);
      if (vMarketBondError == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FmtStructuralBondsBinding((LinearLayout) rootView, btnShowInvestmentBonds, btnShowMarketBonds, gInitialOffering, rvInvestmentBondCarousel, rvMarketBond, toolbar, vInvestmentBondError, vMarketBondError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

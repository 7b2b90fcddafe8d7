package ui.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * The overview's mini order book card, whose views the overview's binding looks up inside the
 * card: the buy and sell prices and the guides that mark each side's share.
 */
public final class ItemMiniDomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline glBuy;

  @NonNull
  public final Guideline glSell;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvSellPrice;

  /** The same views under the names the overview's mini order book code uses. */
  @NonNull
  public final View MarketDepthItemTitle;

  @NonNull
  public final TextView MarketDepthBuyPrice;

  @NonNull
  public final TextView MarketDepthSellPrice;

  @NonNull
  public final Guideline MarketDepthLineSellGuide;

  @NonNull
  public final Guideline MarketDepthLineBuyGuide;

  public ItemMiniDomBinding(@NonNull CardView rootView, @NonNull View divider, @NonNull Guideline glBuy, @NonNull Guideline glSell, @NonNull TextView tvBuyPrice, @NonNull TextView tvSellPrice) {
    this.rootView = rootView;
    this.divider = divider;
    this.glBuy = glBuy;
    this.glSell = glSell;
    this.tvBuyPrice = tvBuyPrice;
    this.tvSellPrice = tvSellPrice;
    this.MarketDepthItemTitle = divider;
    this.MarketDepthBuyPrice = tvBuyPrice;
    this.MarketDepthSellPrice = tvSellPrice;
    this.MarketDepthLineSellGuide = glSell;
    this.MarketDepthLineBuyGuide = glBuy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}

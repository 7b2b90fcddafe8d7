/*
 * Forwards a click on a promotion cell to the onClick callback with that cell's promotion, but
 * only when the listener was created enabled. onItemClick delegates to handleCellClick and ignores
 * its data argument, and clicks on other item types do nothing.
 */
package promotions;

import android.view.View;

import app.cells.BindableItem;
import app.cells.ItemClickListener;

import inv.feature.promotions.api.presentation.cell.PromotionInAssetCell;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import portfolio.promotion.PromotionInAssetVO;

public final class PromotionInAssetClickListener implements ItemClickListener {

    public final boolean enabled;
    public final Function1<PromotionInAssetVO, Unit> onClick;

    public PromotionInAssetClickListener(Function1<PromotionInAssetVO, Unit> onClick, boolean enabled) {
        this.enabled = enabled;
        this.onClick = onClick;
    }

public void handleCellClick(BindableItem<?> item, View view) {
    if (item instanceof PromotionInAssetCell && enabled) {
        onClick.invoke(((PromotionInAssetCell) item).getPromotion());
    }
}

    @Override
    public void onItemClick(BindableItem<?> item, View v, Object data) {

        handleCellClick(item, v);
    }
}

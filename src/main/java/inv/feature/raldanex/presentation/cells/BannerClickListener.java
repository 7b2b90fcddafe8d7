/*
 * Forwards banner button clicks to the cell. The clicked view's tag must be a ButtonData with a
 * non-null deeplink; its title and deeplink then go to the cell's onClick callback, while any
 * other tag or a missing deeplink leaves the click ignored.
 */
package inv.feature.raldanex.presentation.cells;

import android.graphics.Rect;
import android.view.View;

import app.models.banner.ButtonData;

public final class BannerClickListener implements View.OnClickListener {
    public final BannerCell cell;

    public BannerClickListener(BannerCell bannerCell) {
        this.cell = bannerCell;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Rect rect = BannerCell.tmpRect;
        Object tag = view.getTag();
        ButtonData buttonData = null;
        if (!(tag instanceof ButtonData)) {
            tag = null;
        }
        ButtonData buttonData2 = (ButtonData) tag;
        if ((buttonData2 != null ? buttonData2.getDeeplink() : null) != null) {
            buttonData = buttonData2;
        }
        if (buttonData != null) {
            this.cell.onClick.invoke(buttonData.getTitle(), buttonData.getDeeplink());
        }
    }
}

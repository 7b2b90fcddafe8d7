/*
 * Fills a DesignProductCell from an IpoListViewState: title, registration end, amount, a logo with
 * badge, the divider and an optional participation marker. The cell is obtained once through the
 * bind helper of the design-layer holder that has the same simple name.
 */
package app.ipo.list;

import android.view.View;

import app.display.DisplayText;
import app.ipo.state.IpoListViewState;
import app.recycler.BaseViewHolder;

import inv.design.components.cell.DesignProductCell;
import inv.design.components.icons.BadgeType;

import ru.melrano.investor.R;

public final class ProductCellViewHolder extends BaseViewHolder {

    public final app.design.holders.ProductCellViewHolder binding;

    public ProductCellViewHolder(View view) {
        super(view);
        binding = app.design.holders.ProductCellViewHolder.bind(view);
    }

    @Override
    public final void bindItem(Object item) {

        IpoListViewState listViewState = (IpoListViewState) item;

        DesignProductCell cell = binding.firstCell;

        cell.setTitle(listViewState.name);
        cell.setSubtitle(listViewState.endRegistration);

        cell.setInfo(listViewState.amount);

        {
            // When userUpgradeRequired is set the logo gets the DIFFICULT badge, otherwise
            // DEFAULT.
            BadgeType badgeType = listViewState.userUpgradeRequired ? BadgeType.DIFFICULT : BadgeType.DEFAULT;

            String iconUrl = listViewState.iconUrl;

            // A null URL becomes an empty string before it reaches setLogo.
            if (iconUrl == null) {
                iconUrl = "";
            }
            cell.setLogo(iconUrl, listViewState.name, badgeType, true);
        }

        cell.setDividerVisible(listViewState.isDividerVisible);

        cell.setAdditionalInfoVisible(listViewState.participated);


        // Visibility is read back from the cell's view, 0 being View.VISIBLE, so the marker text
        // follows whatever setAdditionalInfoVisible actually applied.
        boolean isAdditionalInfoVisible = cell.getBinding().additionalInfo.getVisibility() == 0;

        if (isAdditionalInfoVisible) {
            // The same participate string is used both as the text and as the last argument,
            // styled with the ds_textBrand0 attribute.
            DisplayText displayText = new DisplayText.Common(cell.getContext().getString(R.string.ipo_list_participate), R.attr.ds_textBrand0, cell.getContext().getString(R.string.ipo_list_participate));
            cell.setAdditionalInfo(displayText);
        }
    }
}

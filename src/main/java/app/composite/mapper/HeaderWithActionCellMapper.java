/*
 * Casts the model to HeaderWithActionCompositeContainer and returns a new PairCellGroup. When data
 * is present, its head becomes a header cell built from the title's text and content description
 * plus the action button's text, content description and link. Null data yields a group without a
 * head.
 */
package app.composite.mapper;

import inv.requkler.cell.CellContainer;
import app.cells.PairCellGroup;
import composite.CompositeContainer;
import inv.library.composite.cell.CompositeHeaderCell;
import inv.library.composite.container.model.HeaderWithActionCompositeContainer;

public final class HeaderWithActionCellMapper implements CompositeMapper {

    @Override
    public CellContainer map(CompositeContainer model) {
        HeaderWithActionCompositeContainer header = (HeaderWithActionCompositeContainer) model;
        PairCellGroup container = new PairCellGroup();

        HeaderWithActionCompositeContainer.Data data = header.getData();
        if (data != null) {
            HeaderWithActionCompositeContainer.Text title = data.getTitle();
            // Only data itself is null-checked: a null title, action button or button text throws
            // NullPointerException here.
            HeaderWithActionCompositeContainer.ActionButton actionButton = data.getActionButton();
            HeaderWithActionCompositeContainer.Text actionTextObj = actionButton.getText();
            CompositeHeaderCell cell = new CompositeHeaderCell(
                    title.getText(),
                    title.getContentDescription(),
                    actionTextObj.getText(),
                    actionTextObj.getContentDescription(),
                    actionButton.getLink()
            );
            container.setHead(cell);
        }

        return container;
    }

}

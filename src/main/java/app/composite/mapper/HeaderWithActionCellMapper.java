package app.composite.mapper;

import inv.requkler.cell.CellContainer;
import app.cells.PairCellGroup;
import composite.CompositeContainer;
import inv.library.composite.cell.CompositeHeaderCell;
import inv.library.composite.container.model.HeaderWithActionCompositeContainer;

public final class HeaderWithActionCellMapper implements CompositeMapper {

    @Override
    public CellContainer map(CompositeContainer model) {
        // The model must be a HeaderWithActionCompositeContainer, or the cast throws
        // ClassCastException.
        HeaderWithActionCompositeContainer header = (HeaderWithActionCompositeContainer) model;
        PairCellGroup container = new PairCellGroup();

        HeaderWithActionCompositeContainer.Data data = header.data;
        // Null data yields a group with no head cell.
        if (data != null) {
            HeaderWithActionCompositeContainer.Text title = data.title;
            // Non-null data must carry a title and an action button with text, since each is
            // dereferenced here and a null one throws NullPointerException.
            HeaderWithActionCompositeContainer.ActionButton actionButton = data.actionButton;
            HeaderWithActionCompositeContainer.Text actionTextObj = actionButton.text;
            CompositeHeaderCell cell = new CompositeHeaderCell(
                    title.text,
                    title.contentDescription,
                    actionTextObj.text,
                    actionTextObj.contentDescription,
                    actionButton.link
            );
            container.setHead(cell);
        }

        return container;
    }

}

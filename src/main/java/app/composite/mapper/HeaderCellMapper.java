/*
 * Casts the model to HeaderCompositeContainer, so other model types throw ClassCastException.
 * Returns a new PairCellGroup whose head is a header cell built from the data title; when the data
 * is null the group comes back without a head.
 */
package app.composite.mapper;

import inv.requkler.cell.CellContainer;
import app.cells.PairCellGroup;
import composite.CompositeContainer;
import inv.library.composite.cell.CompositeHeaderCell;
import inv.library.composite.container.model.HeaderCompositeContainer;

public final class HeaderCellMapper implements CompositeMapper {

    @Override
    public CellContainer map(CompositeContainer model) {
        HeaderCompositeContainer header = (HeaderCompositeContainer) model;
        PairCellGroup container = new PairCellGroup();

        HeaderCompositeContainer.Data data = header.getData();
        if (data != null) {
            CompositeHeaderCell cell = new CompositeHeaderCell(data.getTitle());
            container.setHead(cell);
        }

        return container;
    }

}

/*
 * Kind 0 casts the model to PlainCompositeContainer and any other kind casts it to DefaultAction,
 * so a mismatched model throws ClassCastException. Either way it returns a new SingleCellGroup
 * built without reading the model.
 */
package app.composite.mapper;

import inv.requkler.cell.CellContainer;
import app.cells.SingleCellGroup;
import composite.CompositeContainer;
import app.navigation.DefaultAction;
import inv.library.composite.container.model.PlainCompositeContainer;

public final class PlainCellMapper implements CompositeMapper {

    public final int kind;

    public PlainCellMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public CellContainer map(CompositeContainer model) {
        switch (kind) {
            case 0: {
                PlainCompositeContainer container = (PlainCompositeContainer) model;
                return new SingleCellGroup();
            }
            default: {
                DefaultAction action = (DefaultAction) model;
                return new SingleCellGroup();
            }
        }
    }

}

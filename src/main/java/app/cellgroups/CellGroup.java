package app.cellgroups;

import app.cells.Cell;
import app.cells.HeaderedItemList;
import cellgroups.CellGroups;

/** The cell-group calls under the name that the section renderers use; each hands on to {@link CellGroups}. */
public final class CellGroup {

    private CellGroup() {
    }

    public static final class Defaults {

        private Defaults() {
        }

        /** Appends the cell after the group's content, as {@link CellGroups#add} does. */
        public static void add(HeaderedItemList group, Cell cell) {
            CellGroups.add(group, cell);
        }
    }
}

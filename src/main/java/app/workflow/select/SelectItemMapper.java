/*
 * Maps a workflow ReferenceItem to a bottom-sheet SelectItem, given the key of the currently
 * selected item and a UiType passed as iconPosition.
 */
package app.workflow.select;

import ru.melrano.mobile.core.efs.workflow2.models.data.ReferenceItem;
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.UiType;
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem;

public interface SelectItemMapper {
    SelectItem toSelectItem(
            ReferenceItem referenceItem,
            String selectedItemKey,
            UiType iconPosition
    );
}

/*
 * Contract for building a select bottom-sheet dialog from a title, action text, hint and raw item
 * list, and for reading the chosen SelectItem back from the result Intent.
 */
package app.select;

import android.content.Intent;

import java.util.ArrayList;

import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem;
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.multiselect.bottomsheet.SelectBottomSheetDialogWithButton;

public interface SelectBottomSheetFactory {

    SelectBottomSheetDialogWithButton createBottomSheet(String title,
                                                        String action,
                                                        String hint,
                                                        ArrayList items);

    SelectItem getSelectItem(Intent resultIntent);
}

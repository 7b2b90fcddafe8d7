package selection;

import ru.pellalor.nova.components.chooser.SingleChoiceValueBottomSheetDialog;
import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem;
import ui.chooser.SingleChoiceListener;

/**
 * The single-choice sheet's row listener: a picked row's item goes to the sheet's receiver
 * (SingleChoiceValueBottomSheetDialog.deliverResult), which also closes the sheet.
 */
public final class ItemSelectionListener implements SingleChoiceListener {
    public final SingleChoiceValueBottomSheetDialog dialog;

    public ItemSelectionListener(SingleChoiceValueBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(SingleChoiceItem singleChoiceItem) {
        SingleChoiceValueBottomSheetDialog.deliverResult(this.dialog, singleChoiceItem);
    }
}

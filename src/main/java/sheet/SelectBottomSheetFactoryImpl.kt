package sheet

import android.content.Intent
import androidx.core.os.bundleOf
import app.select.SelectBottomSheetFactory
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.multiselect.bottomsheet.SelectBottomSheetDialogWithButton

/**
 * The multiselect field's sheet (the field set factory's selectBottomSheetFactory): a
 * SelectBottomSheetDialogWithButton with the given title, text, button label and items, under the
 * argument keys that the sheet reads; its result intent carries the chosen items as "result_item".
 */
class SelectBottomSheetFactoryImpl : SelectBottomSheetFactory {

    override fun createBottomSheet(
        title: String?,
        action: String?,
        hint: String?,
        items: ArrayList<*>?,
    ): SelectBottomSheetDialogWithButton = SelectBottomSheetDialogWithButton().apply {
        arguments = bundleOf(
            "title" to title,
            "subtitle" to action,
            "button_title" to hint,
            "values" to items,
        )
    }

    override fun getSelectItem(resultIntent: Intent?): SelectItem? =
        resultIntent?.getSerializableExtra("result_item") as SelectItem?
}

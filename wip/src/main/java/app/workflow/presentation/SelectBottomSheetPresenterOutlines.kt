package app.workflow.presentation

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription

/*
 * Moved unchanged out of SelectBottomSheetPresenter (app/workflow/presentation/
 * SelectBottomSheetPresenter.kt), so that the multiselect's presenter could join the build: its
 * onValuesChanged overrides a member that no protocol of the presenter declares, and reads
 * OnValueChanged's updatedValue, which exists nowhere; nothing calls it. It goes back when a
 * protocol declares it.
 */

    override fun onValuesChanged(
        changed: OnValueChanged<List<String>>
    ): Subscription =
        selectedValues.subscribeToAllChanges {
            changed.updatedValue(
                it
            )
        }

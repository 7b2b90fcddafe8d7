/*
 * Adapts DesignCheckableField.CheckChangeListener to a sorting toggle cell. Each change forwards
 * only the new checked state to the cell's checkChangeListener and drops the view id.
 */
package app.portfolio.sorting2;

import inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting.DalbeTixSortingToggleCell;

import ru.pellalor.nova.components.editable.DesignCheckableField;

/**
 * Слушатель переключения ячейки сортировки
 *
 */
public final class SortingToggleListener implements DesignCheckableField.CheckChangeListener
{
    /**
     * Ячейка сортировки
     */
    public final DalbeTixSortingToggleCell toggle;


    public SortingToggleListener(DalbeTixSortingToggleCell toggle)
    {
        super();

        this.toggle = toggle;
    }

    @Override
    public void onCheckedChanged(int viewId, boolean isChecked)
    {
        // checkChangeListener is called without a null check, so it must be set before any change
        // arrives.
        toggle.checkChangeListener.invoke(isChecked);
    }
}

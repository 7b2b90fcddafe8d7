package app.efs.factory

import app.workflow.select.ModelMapper
import app.select.SelectBottomSheetFactory
import app.workflow.presentation.SelectBottomSheetPresenter

/*
 * Moved unchanged out of FormatPresenterFactory (app/efs/factory/FormatPresenterFactory.kt): the
 * bottom sheet mode (mode 0), its constructor, fields and createPresenter branch, since
 * SelectBottomSheetPresenter, ModelMapper and SelectBottomSheetFactory still wait outside the
 * build. They go back into the class when the selection presenter compiles.
 */

    private val factory: SelectBottomSheetFactory?
    private val mapper: ModelMapper?

    /**
     * Bottom-sheet mode sets mapper and factory to non-null, which the `!!` in createPresenter
     * depends on.
     */
    constructor(resourceProvider: ResourceTextProvider, mapper: ModelMapper, factory: SelectBottomSheetFactory) {
        this.mode = 0
        this.resourceProvider = resourceProvider
        this.mapper = mapper
        this.factory = factory
        this.transformer = null
        this.customPresenterFactory = emptyMap()
    }

        return when (mode) {
            0 -> {
                SelectBottomSheetPresenter(data.field, mapper!!, factory!!)
            }
        }

package footer

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter

/**
 * The last row of each workflow widget list: a presenter with no data of its own, which the list
 * shows after the step's widgets.
 */
class FooterPresenter : WidgetPresenter()

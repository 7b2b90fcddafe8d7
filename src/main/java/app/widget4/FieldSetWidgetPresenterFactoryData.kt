package app.widget4

import ru.melrano.mobile.core.efs.workflow2.models.data.Field

internal data class FieldSetWidgetPresenterFactoryData(val field: Field)

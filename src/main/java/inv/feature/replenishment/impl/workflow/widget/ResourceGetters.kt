package inv.feature.replenishment.impl.workflow.widget

import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource
import ru.melrano.mobile.core.models.data.base.money.Currency

// The resource's currency and details under the getter names that the card sorting reads them by.
internal fun EfsResource.getCurrency(): Currency? = currency

internal fun EfsResource.getDetails(): String = details

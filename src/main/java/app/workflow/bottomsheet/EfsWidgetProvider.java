/*
 * Contract for turning an EfsResource into a ResourceItemBuilder, plus a fallback builder that
 * needs no resource.
 */
package app.workflow.bottomsheet;

import money.resource.ResourceItemBuilder;

import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

public interface EfsWidgetProvider {

    ResourceItemBuilder createWidget(EfsResource resource);

    ResourceItemBuilder createDefaultWidget();
}

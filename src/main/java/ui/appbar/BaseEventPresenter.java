/*
 * Abstract subclass of EventWidgetPresenter that declares nothing of its own.
 */
package ui.appbar;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;

public abstract class BaseEventPresenter extends EventWidgetPresenter {
}

/*
 * An abstract WidgetPresenter subclass that adds no members of its own.
 */
package app.widget.presenter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

public abstract class BaseWidgetPresenter extends WidgetPresenter {}

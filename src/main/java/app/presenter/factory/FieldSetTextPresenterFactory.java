/*
 * Adds no members; it only gives the field-set text widget presenter factory contract a type in
 * this package.
 */
package app.presenter.factory;

import ru.melrano.mobile.core.efs.workflow2.widgets.factory.WidgetPresenterFactory;

public interface FieldSetTextPresenterFactory extends WidgetPresenterFactory.FieldSetTextWidgetPresenterFactory {

}

/*
 * Builds the presenter for one field of a field set, choosing between two presenter kinds by an
 * integer variant fixed at construction. The constructor stores the variant and the text provider
 * and sets a type name: "card" for 0 and "time" for 1. createPresenter reads only the stored
 * variant and passes the field and the provider to the chosen presenter.
 */
package app.efs.factory;

import app.presenter.factory.FieldSetTextPresenterFactory;
import app.widget.binding.ResourceTextProvider;
import app.widget.time.DateFieldPresenter;
import app.widget4.FieldSetWidgetData;
import app.cardfield.FieldPresenter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

public final class CardOrTimePresenterFactory implements FieldSetTextPresenterFactory {
    public final int variantNumber;
    public final ResourceTextProvider dependency;
    public final String typeName;

    public CardOrTimePresenterFactory(ResourceTextProvider dependency, int type) {
        this.variantNumber = type;
        switch (type) {
            // The default label shares case 0, so an unknown type such as 7 gets the type name
            // "card".
            default:
            case 0:
                this.dependency = dependency;
                this.typeName = "card";
                break;

            case 1:
                this.dependency = dependency;
                this.typeName = "time";
                break;
        }
    }

    // Variant 0 builds the card presenter, every other variant the time presenter.
    @Override
    public final WidgetPresenter createPresenter(FieldSetWidgetData fieldSetData) {
        switch (this.variantNumber) {
            case 0:
                return new FieldPresenter(fieldSetData.field, dependency);

            default:
                return new DateFieldPresenter(fieldSetData.field, dependency);
        }
    }

    /**
     * The field type that this factory is registered under.
     */
    public String getType() {
        return typeName;
    }
}

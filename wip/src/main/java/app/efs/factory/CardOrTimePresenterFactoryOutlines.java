package app.efs.factory;

import app.widget.binding.ResourceTextProvider;
import app.widget4.FieldSetWidgetData;
import card.FieldPresenter;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

/**
 * Moved unchanged out of CardOrTimePresenterFactory.createPresenter
 * (app/efs/factory/CardOrTimePresenterFactory.java): the card case (0), whose presenter
 * (card.FieldPresenter, app/cardfield) waits outside the build, as does its entry in
 * FieldSetFactoriesOutlines. The time case (default) stays. It goes back into that switch when
 * the card presenter compiles.
 */
final class CardOrTimePresenterFactoryOutlines {

    static WidgetPresenter createPresenter(int variantNumber, FieldSetWidgetData fieldSetData,
            ResourceTextProvider dependency) {
        switch (variantNumber) {
            case 0:
                return new FieldPresenter(fieldSetData.field, dependency);

        }
        throw new IllegalStateException();
    }
}

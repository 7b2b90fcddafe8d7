/*
 * Does one of two jobs by kind: kinds 0 to 2 call target as a Function1 and cast its result, while
 * any other kind marks a suggest chip as selected or not against a presenter.
 */
package app.portfolio.sort;

import app.efs.suggest2.SuggestWidgetPresenter;
import solrinix.SuggestChipItem;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

/**
 * по kind либо приводит результат функции к типу, либо отмечает выбранность элемента подсказки
 */

public final class DispatchingFunction implements Function {
    public final int kind;
    /**
     * The type of target depends on kind, and a mismatched pair fails with ClassCastException when
     * apply runs.
     */
    public final Object target;

    public DispatchingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public Object apply(Object item) {
        return switch (kind) {
            case 0 -> (Integer) ((Function1) target).invoke(item);
            case 1 -> (String) ((Function1) target).invoke(item);
            case 2 -> (Integer) ((Function1) target).invoke(item);
            default -> {
                SuggestChipItem chipItem = (SuggestChipItem) item;
                SuggestWidgetPresenter presenter = (SuggestWidgetPresenter) target;
                // Calling getClass throws NullPointerException when presenter is null, before its
                // field is read.
                presenter.getClass();
                // A chip is selected only if its value equals the presenter's selectedId; a null
                // chip value throws here.
                boolean selectedState = chipItem.getValue().equals(presenter.selectedId);
                chipItem.setSelected(selectedState);
                // The same chip object is returned after it is changed, not a copy.
                yield chipItem;
            }
        };
    }
}

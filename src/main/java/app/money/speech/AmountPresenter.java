package app.money.speech;

import java.util.List;

import notation.Notation;

/**
 * The mask notations that a text field's mask adds to the mask's own: the form fields' ones.
 */
public final class AmountPresenter {

    public static final List<Notation> DEFAULT = MaskSettings.NOTATIONS;

    private AmountPresenter() {
    }
}

package app.money.speech;

import java.util.Collections;
import java.util.List;

import notation.Notation;

public final class MaskSettings {

    /**
     * The notations that the form fields' masks add to the mask's own (0, 9, A, a, _, -): none, so
     * a field's format config is read with the mask's own notations alone.
     */
    public static final List<Notation> NOTATIONS = Collections.emptyList();
}

package app.money.speech;

import app.widget.binding.ResourceTextProvider;

import formatting.DigitStringsKt;

/**
 * Base of the speakers that spell amounts as words: the texts come from resources, and the gender
 * state chooses the masculine or feminine forms of the last group. A missing gender state counts
 * as masculine.
 */
public abstract class ContextRunner {

    /**
     * Grammatical gender of the counted word; masculine until a caller says otherwise.
     */
    public static final class GenderState {
        public boolean masculine = true;
    }

    public final ResourceTextProvider resources;
    public final GenderState gender;

    protected ContextRunner(ResourceTextProvider resources, GenderState gender) {
        this.resources = resources;
        this.gender = gender != null ? gender : new GenderState();
    }

    /**
     * The digits of the number's text alone, without its sign.
     */
    public final String normalizeDigits(String number) {
        return DigitStringsKt.normalizeDigits(number);
    }
}

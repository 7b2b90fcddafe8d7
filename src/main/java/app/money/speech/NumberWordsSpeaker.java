/*
 * Turns the integer part of a BigDecimal into words using string and plural resources. toWords
 * splits the digit string into groups of three (billions, millions, thousands and the rest),
 * passes each group to triadToWords and appends the plural group name after it. The last group
 * uses the gender held by ContextRunner. Zero gives the wf_voc_0 text, and strings longer than 12
 * digits come back as plain digits.
 */
package app.money.speech;

import java.math.BigDecimal;
import java.math.BigInteger;

import app.widget.binding.ResourceTextProvider;

import ru.melrano.investor.R;

public final class NumberWordsSpeaker extends ContextRunner {

    private final BigInteger value;

    public NumberWordsSpeaker(
            ResourceTextProvider resources,
            BigDecimal value,
            ContextRunner.GenderState gender
    ) {
        super(resources, gender);
        BigInteger bigInteger = value.toBigInteger();
        // toBigInteger drops the fraction, so 12.99 is spoken as 12.
        this.value = bigInteger;
    }

    public final String toWords() {
        BigInteger zero = BigInteger.ZERO;
        String words;
        if (this.value.equals(zero)) {
            words = resources.getText(R.string.wf_voc_0);
        } else {
            String str = value.toString();
            String numberString = normalizeDigits(str);
            // When the normalized string is longer than 12 characters, it is past the billions
            // group and value.toString is returned instead of words.
            if (numberString.length() > 12) {
                words = value.toString();
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                int i = 0;
                // миллиарды
                if (numberString.length() >= 10) {
                    // Everything to the left of the last nine digits, at most three of them, is
                    // the billions count.
                    String abc = numberString.substring(0, numberString.length() - 9);
                    i = Integer.parseInt(abc);
                }
                if (i > 0) {
                    String triadToWords = this.triadToWords(i, true);
                    stringBuilder.append(triadToWords);
                    String pluralText = resources.getQuantityText(R.plurals.wf_voc_1000000000, i);
                    stringBuilder.append(pluralText);
                    this.gender.getClass();
                    stringBuilder.append(" ");
                }
                // миллионы
                i = 0;
                if (numberString.length() >= 7) {
                    // max keeps the start at zero for 7- or 8-digit strings, so the digit string
                    // 1234567 gives substring(0,1), which is 1 million.
                    String abc = numberString.substring(Math.max(0, numberString.length() - 9), numberString.length() - 6);
                    i = Integer.parseInt(abc);
                }
                if (i > 0) {
                    String triadToWords = this.triadToWords(i, true);
                    stringBuilder.append(triadToWords);
                    String pluralText = resources.getQuantityText(R.plurals.wf_voc_1000000, i);
                    stringBuilder.append(pluralText);
                    this.gender.getClass();
                    stringBuilder.append(" ");
                }
                // тысячи
                i = 0;
                if (numberString.length() >= 4) {
                    // For 1234567 this is substring(1,4), which is 234. Thousands use the female
                    // unit words, while millions and billions use the male ones.
                    String abc = numberString.substring(Math.max(0, numberString.length() - 6), numberString.length() - 3);
                    i = Integer.parseInt(abc);
                }
                if (i > 0) {
                    String triadToWords = this.triadToWords(i, false);
                    stringBuilder.append(triadToWords);
                    String pluralText = resources.getQuantityText(R.plurals.wf_voc_1000, i);
                    stringBuilder.append(pluralText);
                    this.gender.getClass();
                    stringBuilder.append(" ");
                }
                // The last three digits are spoken in the stored gender: 567 for 1234567, and 0
                // for 1000, which adds nothing.
                String abc = numberString.substring(Math.max(numberString.length() - 3, 0));
                i = Integer.valueOf(abc);
                boolean male = this.gender.masculine;
                String triadToWords = this.triadToWords(i, male);
                stringBuilder.append(triadToWords);
                words = stringBuilder.toString();
                abc = " ";
                // Every word is followed by a space, so one trailing space is cut; for 1000 the
                // text ends right after the thousands plural and its space.
                boolean endsWithSpace = words.endsWith(abc);
                if (endsWithSpace) {
                    int start = 0;
                    int end = words.length() - 1;
                    CharSequence trimmed = words.subSequence(start, end);
                    words = trimmed.toString();
                }
            }
        }


        return words;
    }

    /**
     * Reads the hundreds, tens and units from the last three digits of value. A 1 in the tens
     * place picks a teen word by the units digit and suppresses the separate unit word, so 512
     * gives the 500 and 12 words. 221 in female gender gives 200, 20 and the female 1.
     */
    public final String triadToWords(int value, boolean male) {
        String sval = Integer.toString(value);
        String triad = normalizeDigits(sval);
        int hundreds = 0;
        if (triad.length() >= 3) {
            int index = triad.length() - 3;
            String abc = triad.substring(index, index + 1);
            hundreds = Integer.parseInt(abc);
        }
        int tens = 0;
        if (triad.length() >= 2) {
            int index = triad.length() - 2;
            String abc = triad.substring(index, index + 1);
            tens = Integer.parseInt(abc);
        }
        int units = 0;
        if (triad.length() >= 1) {
            int index = triad.length() - 1;
            String abc = triad.substring(index, index + 1);
            units = Integer.parseInt(abc);
        }
        StringBuilder sb = new StringBuilder();
        if (hundreds > 0) {
            int key = hundreds;
            int hundredsWord = hundredsWords[key];
            String hundredsText = this.resources.getText(hundredsWord);
            sb.append(hundredsText);
            sb.append(" ");
        }
        if (tens > 0) {
            if (tens == 1) {
                int key = units;
                int teenWord = teensWords[key];
                String teenText = this.resources.getText(teenWord);
                sb.append(teenText);
                sb.append(" ");
            } else {
                int key = tens;
                int tensWord = tensWords[key];
                String tensText = this.resources.getText(tensWord);
                sb.append(tensText);
                sb.append(" ");
            }
        }

        // Units are read only outside the teens, and zero adds nothing, so a value of 0 yields an
        // empty string.
        if (units > 0 && tens != 1) {
            int key = units;
            int unitWord = male ? maleUnits[key] : femaleUnits[key];
            String unitText = this.resources.getText(unitWord);
            sb.append(unitText);
            this.gender.getClass();
            sb.append(" ");
        }
        String triadWords = sb.toString();
        return triadWords;
    }

    /**
     * Index 0 is a placeholder that is never read, because hundreds is looked up only when
     * positive.
     */
    public static final int[] hundredsWords = {
            0,
            R.string.wf_voc_100,
            R.string.wf_voc_200,
            R.string.wf_voc_300,
            R.string.wf_voc_400,
            R.string.wf_voc_500,
            R.string.wf_voc_600,
            R.string.wf_voc_700,
            R.string.wf_voc_800,
            R.string.wf_voc_900
    };
    /**
     * Indexes 0 and 1 are never read: zero tens are skipped and a tens digit of 1 goes to
     * teensWords.
     */
    public static final int[] tensWords = {
            0,
            0,
            R.string.wf_voc_20,
            R.string.wf_voc_30,
            R.string.wf_voc_40,
            R.string.wf_voc_50,
            R.string.wf_voc_60,
            R.string.wf_voc_70,
            R.string.wf_voc_80,
            R.string.wf_voc_90
    };
    /**
     * Only 1 and 2 differ from femaleUnits, and 3 to 9 share the same resources.
     */
    public static final int[] maleUnits = {
            0,
            R.string.wf_voc_male_1,
            R.string.wf_voc_male_2,
            R.string.wf_voc_3,
            R.string.wf_voc_4,
            R.string.wf_voc_5,
            R.string.wf_voc_6,
            R.string.wf_voc_7,
            R.string.wf_voc_8,
            R.string.wf_voc_9
    };
    public static final int[] femaleUnits = {
            0,
            R.string.wf_voc_female_1,
            R.string.wf_voc_female_2,
            R.string.wf_voc_3,
            R.string.wf_voc_4,
            R.string.wf_voc_5,
            R.string.wf_voc_6,
            R.string.wf_voc_7,
            R.string.wf_voc_8,
            R.string.wf_voc_9
    };
    /**
     * Indexed by the units digit when the tens digit is 1, so index 0 gives wf_voc_10 and index 9
     * gives wf_voc_19.
     */
    public static final int[] teensWords = {
            R.string.wf_voc_10,
            R.string.wf_voc_11,
            R.string.wf_voc_12,
            R.string.wf_voc_13,
            R.string.wf_voc_14,
            R.string.wf_voc_15,
            R.string.wf_voc_16,
            R.string.wf_voc_17,
            R.string.wf_voc_18,
            R.string.wf_voc_19
    };
}

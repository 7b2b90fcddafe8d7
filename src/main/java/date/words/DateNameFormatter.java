/*
 * Spells day numbers and years as words, in nominative or genitive form, using string resources.
 * The constructor turns six string arrays into maps keyed by number: tens arrays start at key 2,
 * and day and hundreds arrays start at key 1. wordsForNumber looks numbers up in these maps, and
 * formatDay and formatYear build on it by adding suffixes, scale words and year labels. The maps
 * are built once and only read afterwards.
 */
package date.words;

import app.util.TextUtils2;

import app.hash.HashCombiner;

import android.content.res.Resources;

import java.time.Year;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;



import ru.melrano.investor.R;

/**
 * Converts date numbers into words.
 * Uses data from R
 */
public final class DateNameFormatter {

    public final Resources resources;

    public final Map<Integer, String> nominativeTens;
    public final Map<Integer, String> genitiveTens;
    public final Map<Integer, String> simpleTens;
    public final Map<Integer, String> hundreds;
    public final Map<Integer, String> nominativeDays;
    public final Map<Integer, String> genitiveDays;
    /**
     * Days 3 and 23 take the alternate nominative suffix in formatDay.
     */
    public static final List<Integer> altSuffixDays = CollectionsKt.listOf(3, 23);

    public DateNameFormatter(Resources resources) {
        this.resources = resources;
        // Tens are keyed by the tens digit, starting at 2
        Map<Integer, String> nominativeTensMap = MapsKt.createMapBuilder();
        String[] nominativeTensItems = this.resources.getStringArray(R.array.nom_dates_tens_full);
        for (int index = 0; index < nominativeTensItems.length; index++)
            nominativeTensMap.put(index + 2, nominativeTensItems[index]);
        this.nominativeTens = MapsKt.build(nominativeTensMap);
        Map<Integer, String> genitiveTensMap = MapsKt.createMapBuilder();
        String[] genitiveTensItems = this.resources.getStringArray(R.array.gen_dates_tens_full);
        for (int index = 0; index < genitiveTensItems.length; index++)
            genitiveTensMap.put(index + 2, genitiveTensItems[index]);
        this.genitiveTens = MapsKt.build(genitiveTensMap);
        // Days are keyed by the day number, starting at 1
        Map<Integer, String> nominativeDaysMap = MapsKt.createMapBuilder();
        String[] nominativeDaysItems = this.resources.getStringArray(R.array.nom_date_days);
        for (int index = 0; index < nominativeDaysItems.length; index++)
            nominativeDaysMap.put(index + 1, nominativeDaysItems[index]);
        this.nominativeDays = MapsKt.build(nominativeDaysMap);
        Map<Integer, String> genitiveDaysMap = MapsKt.createMapBuilder();
        String[] genitiveDaysItems = this.resources.getStringArray(R.array.gen_date_days);
        for (int index = 0; index < genitiveDaysItems.length; index++)
            genitiveDaysMap.put(index + 1, genitiveDaysItems[index]);
        this.genitiveDays = MapsKt.build(genitiveDaysMap);
        // Simple tens join a units word, as in 21; they also start at key 2.
        Map<Integer, String> simpleTensMap = MapsKt.createMapBuilder();
        String[] simpleTensItems = this.resources.getStringArray(R.array.date_tens_simple);
        for (int index = 0; index < simpleTensItems.length; index++)
            simpleTensMap.put(index + 2, simpleTensItems[index]);
        this.simpleTens = MapsKt.build(simpleTensMap);
        // Hundreds are keyed by the hundreds digit, so key 0 never exists.
        Map<Integer, String> hundredsMap = MapsKt.createMapBuilder();
        String[] hundredsItems = this.resources.getStringArray(R.array.date_hundreds);
        for (int index = 0; index < hundredsItems.length; index++)
            hundredsMap.put(index + 1, hundredsItems[index]);
        this.hundreds = MapsKt.build(hundredsMap);
    }






    /**
     * Splits the number into a tens digit and a units digit. A round number first tries the tens
     * map for its case (20 gives key 2), then the day map keyed by the whole number, which covers
     * 10. Otherwise it joins simpleTens[dec], a space and the day word for the units (21 gives
     * simpleTens[2] + " " + days[1]). Below 20 there is no tens key, so days[number] is used (15
     * gives days[15]). It returns "" when nothing matches, for example for 0. The two case
     * branches differ only in which day map they read.
     */
    public final String wordsForNumber(int number, boolean nominative) {
        int dec = number / 10;
        int digit = number % 10;
        String result = "";

        Map<Integer, String> days = nominative? this.nominativeDays : this.genitiveDays;

        if (digit == 0) {
            Map<Integer, String> words = nominative? this.nominativeTens : this.genitiveTens;
            String local;
            if ((local = words.get(dec)) != null)
                return local;
            if ((local = days.get(number)) != null)
                return local;
        } else {
            Map<Integer, String> tens = this.simpleTens;
            String tensWord;
            if (nominative) {
                tensWord = tens.get(dec);
                String dayWord = days.get(digit);
                if (tensWord != null)
                    return HashCombiner.concatBuilder(tensWord, " ").append(dayWord).toString();

                dayWord = days.get(number);
                if (dayWord != null)
                    return dayWord;
            } else {
                tensWord = tens.get(dec);
                String dayWord = days.get(digit);
                if (tensWord != null)
                    return HashCombiner.concatBuilder(tensWord, " ").append(dayWord).toString();

                dayWord = days.get(number);
                if (dayWord != null)
                    return dayWord;
            }
        }

        return result;
    }


    /**
     * In the nominative, the last two characters of the spelled number are replaced by a suffix; 3
     * and 23 use the alternate one. A genitive result is returned unchanged. The suffix is read in
     * both cases.
     */
    public final String formatDay(int number, boolean forNominative) {
        boolean needsAltSuffix = altSuffixDays.contains(number);
        String suffix = needsAltSuffix ? this.resources.getString(R.string.nom_day_alt_suffix)
                : this.resources.getString(R.string.nom_day_suffix);

        String base = wordsForNumber(number, forNominative);
        return (String) (forNominative ? TextUtils2.concat(StringsKt.dropLast(base, 2), suffix) : base);
    }




    /**
     * Year 2000 is the fixed phrase of century word and year label. Other years are built as
     * thousands, hundreds, the last two digits, then the label. For 1987, 1987/1000 is 1, which
     * picks the first feminine numeral and the quantity-1 plural; 1987/100%10 = 9 picks
     * hundreds[9]; and 87 goes through wordsForNumber. Any thousands digit other than 1 uses the
     * quantity-2 forms.
     */
    public final String formatYear(Year year, boolean nom) {
        Pair scalePair;
        if (year.getValue() == 2000) {
            String centurySuffix = nom ? this.resources.getString(R.string.nom_tw_century)
                    : this.resources.getString(R.string.gen_tw_century);
            String yearLabel = nom ? this.resources.getString(R.string.nom_year)
                    : this.resources.getString(R.string.gen_year);
            return TextUtils2.concatWithAny(centurySuffix, " ", yearLabel);

        } else {
            if (year.getValue() / 1000 == 1)
                scalePair = TuplesKt.to(R.string.voc_female_1,
                        this.resources.getQuantityString(R.plurals.date_thousands, 1));
            else scalePair = TuplesKt.to(R.string.voc_female_2,
                        this.resources.getQuantityString(R.plurals.date_thousands, 2));

            // Despite its name, this holds the string resource id chosen above, not a count.
            int quantity = ((Number) scalePair.component1()).intValue();
            String scaleSuffix = (String) scalePair.component2();
            String thousandsPart = TextUtils2.concatWithAny(
                    this.resources.getString(quantity), " ", scaleSuffix);

            // A zero hundreds digit, as in 2005, has no key, so the hundreds part is left out
            // below.
            String hundredsPart = this.hundreds.get(year.getValue() / 100 % 10);
            String tail = wordsForNumber(year.getValue() % 100, nom) + " "
                    + (nom ? this.resources.getString(R.string.nom_year)
                    : this.resources.getString(R.string.gen_year));

            return thousandsPart + " " + (hundredsPart != null ? hundredsPart + " " : "") + tail;
        }
    }
}

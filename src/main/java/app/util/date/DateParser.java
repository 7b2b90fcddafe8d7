/*
 * Parses a day.month.year string strictly. The date is accepted only if the parsed Date's day,
 * month and year equal the numbers written in the string; otherwise the method returns null.
 */
package app.util.date;

import unnamed.CommonUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

/**
 * Проверка даты на соответствие формату "dd.MM.yyyy"
 *
 */
public final class DateParser {

    @JvmStatic
    public static Date parseDate(String stringDate) {
        Date date = CommonUtils2.parseDate(stringDate, "dd.MM.yyyy");
        if (date == null) return null;

        // Each dot-separated part must be a whole number. A part that Integer.parseInt rejects
        // makes the whole method return null.
        Iterable parts = StringsKt.split(stringDate, new String[]{"."}, false, 0);
        ArrayList<Integer> numbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator<String> iterator = parts.iterator();
        while (iterator.hasNext()) {
            String it = iterator.next();


            Object obj;

            try {
                Result.Companion companion2 = Result.Companion;
                obj = Integer.parseInt(it);
            } catch (Throwable e) {
                Result.Companion companion3 = Result.Companion;
                obj = ResultKt.createFailure(e);
            }

            if (obj instanceof Result.Failure) {
                obj = null;
            }

            Object obj2 = obj;

            Integer num = (Integer) obj2;
            if (num != null) {
                numbers.add(num);
            } else {
                return null;
            }
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Catches inputs the parser normalised. For example, 31.02.2023 read as 3 March fails here
        // because 3 is not 31.
        if (calendar.get(Calendar.DAY_OF_MONTH) == ((Number) numbers.get(0)).intValue()) {
            // Calendar.MONTH counts from 0, so 1 is added before comparing with the written month.
            if (calendar.get(Calendar.MONTH) + 1 == ((Number) numbers.get(1)).intValue()) {
                if (calendar.get(Calendar.YEAR) == ((Number) numbers.get(2)).intValue()) {
                    return date;
                }
            }
        }
        return null;
    }
}

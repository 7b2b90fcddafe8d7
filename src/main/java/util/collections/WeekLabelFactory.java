/*
 * Holds one object in a value field whose type depends on the constructor: a flag or config object
 * chosen by kind, resources, a sparse array, a main-looper handler or list, or week-day names.
 * Only format reads the field, and it treats the field as week-day names.
 */
package util.collections;

import android.content.res.Resources;
import android.os.Looper;
import android.util.SparseArray;

import app.banners.BannerVisibilityImpl;
import app.candle.Candle2;
import app.feature.deeplink.DeepLinkFailFlag;
import app.feature.indicators.IndicatorsTabFlag;
import app.overview.format.LabelFormatter;
import app.remote.TextResolver;
import app.tutorial2.TutorialConfigImpl;
import chart.model2.PriorityTimeLabel;
import handlers.HandlerFactory;
import qualeno.QualeNoFlags;
import viewmodel.ViewModelScopes;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;

public final class WeekLabelFactory implements LabelFormatter {
    public final Object value;

    /**
     * Kinds 5, 6, 7 and 8 each pick their own resolver-backed object; every other kind falls
     * through to the banner visibility one.
     */
    public WeekLabelFactory(TextResolver resolver, int kind) {
        if (kind != 5) {
            if (kind != 6) {
                if (kind != 7) {
                    if (kind != 8) {
                        this.value = new BannerVisibilityImpl(resolver);
                        return;
                    }
                    this.value = new DeepLinkFailFlag(resolver);
                    return;
                }
                this.value = new IndicatorsTabFlag(resolver);
                return;
            }
            this.value = new TutorialConfigImpl(resolver);
            return;
        }
        this.value = new QualeNoFlags(resolver);
    }

    public WeekLabelFactory(Resources resources) {
        this.value = resources;
    }

    public WeekLabelFactory() {
        SparseArray<Object> array = new SparseArray<>(10);
        this.value = array;
    }

    public WeekLabelFactory(int kind) {
        // Kind 10 stores an empty list; any other kind stores an async handler bound to the main
        // looper.
        if (kind != 10) {
            this.value = HandlerFactory.createAsync(Looper.getMainLooper());
            return;
        }
        this.value = new ArrayList<>();
    }

    public WeekLabelFactory(String[] weekDayNames) {
        this.value = weekDayNames;
    }

    // Labels the first candle of a new week
    @Override
    public final PriorityTimeLabel format(Candle2 candle, Candle2 previous) {
        ZonedDateTime currentTime = previous.candleStart;
        DayOfWeek currentDay = currentTime.getDayOfWeek();
        DayOfWeek previousDay = candle.candleStart.getDayOfWeek();
        // Compares the weekday of the second argument's start with that of the first; the label
        // comes from the second argument's time, and only when that day is Monday. A Friday candle
        // followed by a Monday one gives a label of type 0, while two candles on the same weekday
        // give null, even a week apart.
        if (currentDay != previousDay) {
            DayOfWeek day = currentTime.getDayOfWeek();
            if (day == DayOfWeek.MONDAY) {
                StringBuilder builder = new StringBuilder();
                String[] weekDayNames = (String[]) this.value;
                LocalDateTime localDateTime = currentTime.toLocalDateTime();
                ViewModelScopes.appendWeekDay(builder, weekDayNames, localDateTime);
                String label = builder.toString();
                int labelType = 0;
                return new PriorityTimeLabel(label, labelType);
            }
        }
        return null;
    }
}

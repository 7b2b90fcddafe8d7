/*
 * Gathers unrelated single-method callbacks in one class, so each role is served by an instance
 * tagged with an int type. Only create and apply read that type: create splits between type 0 and
 * all others, and apply splits between type 8 and all others. accept, parse, invoke, f and
 * transfer ignore it. The final type field is the only state the methods share.
 */
package app.util;

import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.exoplayer2.b0_2;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import callbacks.ItemConsumer;
import callbacks.ListenerList;
import component.Container;
import component.InstanceFactory;
import encoding.DataEncoder;
import file.FileEntry;
import app.util.function.Transformer;
import lifecycle.LifecycleScopes;
import report.ReportJson;
import source.Source;
import app.money.speech.AmountFormatter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.concurrent.ScheduledExecutorService;

import ru.pellalor.platform.clickstream.models.data.AnalyticsData;
import ru.pellalor.platform.clickstream.utils.CollectionUtils;

public final class SwitchAdapter
        implements AuthorAdapter, Source.Callback,
        ListenerList.ScrollListener,
        com.google.android.exoplayer2.f_2.a_2,
        ItemConsumer,
        ReportJson.ObjectParser,
        CollectionUtils.TransformFunction,
        Transformer,
        InstanceFactory {
    public final int type;

    public SwitchAdapter(int type) {
        this.type = type;
    }

    /**
     * The cast means any item of another class throws ClassCastException.
     */
    @Override
    public void accept(Object item) {
        ((com.google.android.exoplayer2.source.p.b_2) item).b.release();
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Unused; reading it initializes ReportJson first.
        DataEncoder encoder = ReportJson.ENCODER;
        // Unknown keys are skipped, and if a key repeats, its last value wins.
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (!name.equals("filename")) {
                if (!name.equals("contents")) {
                    reader.skipValue();
                    continue;
                }
                contents = Base64.decode(reader.nextString(), 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
                continue;
            }
            filename = reader.nextString();
            if (filename == null) {
                throw new NullPointerException("Null filename");
            }
        }
        reader.endObject();
        // Collects every absent key into one exception, so missing both gives "Missing required
        // properties: filename contents".
        String missing;
        if (filename == null) {
            missing = " filename";
        } else {
            missing = "";
        }
        if (contents == null) {
            missing = missing.concat(" contents");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new FileEntry(filename, contents);
    }

    @Override
    public Object create(Container container) {
        // Every type other than 0 reaches default, including 8.
        switch (type) {
            case 0:
                return AbtRegistrar.a(container);
            default:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
        }
    }

    @Override
    public void invoke(Object listener) {
        ((com.google.android.exoplayer2.x_2.c_2) listener).a0();
    }

    @Override
    public Object apply(Object value) {
        switch (type) {
            case 8:
                return ((AnalyticsData) value).getSyntheticId();
            // Every type except 8, including 0, lands here, so value must be a BigDecimal or the
            // cast throws.
            default:
                return AmountFormatter.format((BigDecimal) value);
        }
    }

    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        // checkArgument receives whether the int under key 0 equals 2, with -1 used when the key
        // is absent.
        LifecycleScopes.checkArgument(bundle.getInt(b0_2.a(0), -1) == 2);
        int count = bundle.getInt(b0_2.a(1), 5);
        float value = bundle.getFloat(b0_2.a(2), -1.0F);
        com.google.android.exoplayer2.f_2 rating;
        // -1.0 doubles as the absent default, so a missing value and one stored as exactly -1.0
        // both pick the count-only constructor; count defaults to 5.
        if (value == -1.0F) {
            rating = new b0_2(count);
        } else {
            rating = new b0_2(count, value);
        }

        return rating;
    }

    // sRGB decoding curve, keeping the sign of the input.
    @Override
    public double transfer(double d) {
        // Works on the magnitude and restores the sign afterwards, so transfer(-d) equals
        // -transfer(d).
        double a = d;
        if (d < 0.0) {
            a = -d;
        }

        double d0;
        // Inputs at or above 0.04045 take the power segment; for example, 0.5 gives (0.47393 +
        // 0.05213)^2.4 ≈ 0.214. Smaller inputs scale linearly, so 0.04 gives about 0.0031.
        if (a >= 0.04045) {
            d0 = Math.pow(0.9478672985781991 * a + 0.05213270142180095, 2.4);
        } else {
            d0 = 0.07739938080495357 * a;
        }

        a = d0;
        if (d < 0.0) {
            a = -d0;
        }

        return a;
    }
}

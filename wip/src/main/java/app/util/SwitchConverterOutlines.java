/*
 * SwitchConverterOutlines implements several converter, parser and listener interfaces in one
 * class. Most members forward a single call. apply and f choose their behaviour from a type value.
 * f rebuilds objects from Bundle entries, and in case 1 it calls a rating creator's f on nested
 * bundles, while case 3 rebuilds a track set through TrackSet.CREATOR. transfer maps a double
 * through a curve that keeps the input's sign.
 */
package app.util;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;
import com.google.android.exoplayer2.b0_2;
import com.google.android.exoplayer2.d0_2;
import com.google.android.exoplayer2.f0_2;
import bundles.BundleCreator;
import callbacks.ItemConsumer;
import conversion.Converter;
import encoders.StreamEncoder;
import app.util.function.Transformer;
import lifecycle.LifecycleScopes;
import mapper.Mapper;
import message.MessagePayload;
import report.ReportJson;
import settings.Settings;
import tracks.TrackSet;
import transform.TransformFunction;
import unnamed.Strings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Moved unchanged out of SwitchConverter (app/util/SwitchConverter.java), so that the class could join
 * the build for the kinds that the workflow form's binders and listeners use (11, the accept buttons;
 * 14, the masked text field's views; 13, a decimal amount's text; and the default, the card field's
 * views): the interfaces that it implemented, whose types (or the members they declare) exist nowhere
 * yet, with their members (accept, parse, getHeight, f, transfer), and kind 7 of apply (the message
 * payload's encoder). They go back into the class when those types compile.
 */
final class SwitchConverterOutlines
        implements AuthorAdapter,
        com.google.android.exoplayer2.f_2.a_2,
        ItemConsumer,
        ReportJson.ObjectParser,
        Mapper,
        Converter.Function,
        TransformFunction,
        Transformer {

    /**
     * Casts the listener and calls its b(). A listener of another type throws ClassCastException.
     */
    @Override
    public void accept(Object listener) {
        ((com.google.android.exoplayer2.drm.b_2.a_2) listener).b();
    }

    /**
     * Reading is left entirely to ReportJson.readObject, and its IOExceptions propagate to the
     * caller.
     */
    @Override
    public Object parse(JsonReader reader) throws IOException {
        return ReportJson.readObject(reader);
    }

    @Override
    public void getHeight() {
    }

    /**
     * Case 7 encodes a MessagePayload into an in-memory stream and returns the bytes.
     */
    @Override
    public Object apply(Object value) {
        switch (type) {
            case 7: {
                MessagePayload payload = (MessagePayload) value;
                StreamEncoder encoder = com.google.firebase.messaging.r_2.a;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                try {
                    encoder.encode(stream, payload);
                } catch (IOException ignored) {
                    // Whatever was written so far is returned.
                }

                return stream.toByteArray();
            }
        }
    }


    /**
     * Case 1 copies one Bundle entry per builder field, each keyed by s_2.a(n), and then builds an
     * s_2 from the builder.
     */
    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        switch (type) {
            case 1: {
                com.google.android.exoplayer2.s_2.a_2 builder = new com.google.android.exoplayer2.s_2.a_2();
                builder.a = bundle.getCharSequence(com.google.android.exoplayer2.s_2.a(0));
                builder.b = bundle.getCharSequence(com.google.android.exoplayer2.s_2.a(1));
                builder.c = bundle.getCharSequence(com.google.android.exoplayer2.s_2.a(2));
                builder.d = bundle.getCharSequence(com.google.android.exoplayer2.s_2.a(3));
                builder.e = bundle.getCharSequence(com.google.android.exoplayer2.s_2.a(4));
                builder.f = bundle.getCharSequence(com.google.android.exoplayer2.s_2.a(5));
                builder.g = bundle.getCharSequence(com.google.android.exoplayer2.s_2.a(6));
                byte[] byteArray = bundle.getByteArray(com.google.android.exoplayer2.s_2.a(10));
                // getInt returns 0 for a missing key, so containsKey is checked first. An absent
                // entry then stays null instead of becoming 0.
                Integer byteArrayType = bundle.containsKey(com.google.android.exoplayer2.s_2.a(29))
                        ? Integer.valueOf(bundle.getInt(com.google.android.exoplayer2.s_2.a(29))) : null;
                // Cloning keeps later changes to the bundle's array from reaching the builder. A
                // missing array stays null.
                builder.j = byteArray != null ? (byte[]) byteArray.clone() : null;
                builder.k = byteArrayType;
                builder.l = (Uri) bundle.getParcelable(com.google.android.exoplayer2.s_2.a(11));
                builder.w = bundle.getCharSequence(com.google.android.exoplayer2.s_2.a(22));
                builder.x = bundle.getCharSequence(com.google.android.exoplayer2.s_2.a(23));
                builder.y = bundle.getCharSequence(com.google.android.exoplayer2.s_2.a(24));
                builder.B = bundle.getCharSequence(com.google.android.exoplayer2.s_2.a(27));
                builder.C = bundle.getCharSequence(com.google.android.exoplayer2.s_2.a(28));
                builder.D = bundle.getCharSequence(com.google.android.exoplayer2.s_2.a(30));
                builder.E = bundle.getBundle(com.google.android.exoplayer2.s_2.a(1000));
                // The nested bundles at keys 8 and 9 are each decoded by the same creator. An
                // absent key or a null nested bundle leaves h or i untouched.
                boolean containsKey = bundle.containsKey(com.google.android.exoplayer2.s_2.a(8));
                SwitchConverter ratingCreator = com.google.android.exoplayer2.z_2.a;
                if (containsKey) {
                    Bundle nested = bundle.getBundle(com.google.android.exoplayer2.s_2.a(8));
                    if (nested != null) {
                        builder.h = (com.google.android.exoplayer2.z_2) ratingCreator.f(nested);
                    }
                }
                if (bundle.containsKey(com.google.android.exoplayer2.s_2.a(9))) {
                    Bundle nested = bundle.getBundle(com.google.android.exoplayer2.s_2.a(9));
                    if (nested != null) {
                        builder.i = (com.google.android.exoplayer2.z_2) ratingCreator.f(nested);
                    }
                }
                // Each int or boolean field is written only when its key is present. Otherwise the
                // builder's field is left as it was.
                if (bundle.containsKey(com.google.android.exoplayer2.s_2.a(12))) {
                    builder.m = bundle.getInt(com.google.android.exoplayer2.s_2.a(12));
                }
                if (bundle.containsKey(com.google.android.exoplayer2.s_2.a(13))) {
                    builder.n = bundle.getInt(com.google.android.exoplayer2.s_2.a(13));
                }
                if (bundle.containsKey(com.google.android.exoplayer2.s_2.a(14))) {
                    builder.o = bundle.getInt(com.google.android.exoplayer2.s_2.a(14));
                }
                if (bundle.containsKey(com.google.android.exoplayer2.s_2.a(15))) {
                    builder.p = bundle.getBoolean(com.google.android.exoplayer2.s_2.a(15));
                }
                if (bundle.containsKey(com.google.android.exoplayer2.s_2.a(16))) {
                    builder.q = bundle.getInt(com.google.android.exoplayer2.s_2.a(16));
                }
                if (bundle.containsKey(com.google.android.exoplayer2.s_2.a(17))) {
                    builder.r = bundle.getInt(com.google.android.exoplayer2.s_2.a(17));
                }
                if (bundle.containsKey(com.google.android.exoplayer2.s_2.a(18))) {
                    builder.s = bundle.getInt(com.google.android.exoplayer2.s_2.a(18));
                }
                if (bundle.containsKey(com.google.android.exoplayer2.s_2.a(19))) {
                    builder.t = bundle.getInt(com.google.android.exoplayer2.s_2.a(19));
                }
                if (bundle.containsKey(com.google.android.exoplayer2.s_2.a(20))) {
                    builder.u = bundle.getInt(com.google.android.exoplayer2.s_2.a(20));
                }
                if (bundle.containsKey(com.google.android.exoplayer2.s_2.a(21))) {
                    builder.v = bundle.getInt(com.google.android.exoplayer2.s_2.a(21));
                }
                if (bundle.containsKey(com.google.android.exoplayer2.s_2.a(25))) {
                    builder.z = bundle.getInt(com.google.android.exoplayer2.s_2.a(25));
                }
                if (bundle.containsKey(com.google.android.exoplayer2.s_2.a(26))) {
                    builder.A = bundle.getInt(com.google.android.exoplayer2.s_2.a(26));
                }
                return new com.google.android.exoplayer2.s_2(builder);
            }
            case 2: {
                // Integer.toString(0, 36) is "0". A missing entry reads as -1 and ends in
                // IllegalArgumentException("Unknown RatingType: -1").
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                com.google.android.exoplayer2.z_2 rating;
                if (ratingType == 0) {
                    rating = (com.google.android.exoplayer2.z_2) com.google.android.exoplayer2.p.d.f(bundle);
                } else if (ratingType == 1) {
                    rating = (com.google.android.exoplayer2.z_2) com.google.android.exoplayer2.v_2.c.f(bundle);
                } else if (ratingType == 2) {
                    // The nested key 0 must also hold 2, or checkArgument fails. The count
                    // defaults to 5. A value of -1.0, including a missing one, picks the
                    // count-only constructor, so {count 5, no value} gives new b0_2(5).
                    LifecycleScopes.checkArgument(bundle.getInt(b0_2.a(0), -1) == 2);
                    int count = bundle.getInt(b0_2.a(1), 5);
                    float value = bundle.getFloat(b0_2.a(2), -1.0F);
                    rating = value == -1.0F ? new b0_2(count) : new b0_2(count, value);
                } else if (ratingType == 3) {
                    rating = (com.google.android.exoplayer2.z_2) d0_2.d.f(bundle);
                } else {
                    throw new IllegalArgumentException(Strings.concat("Unknown RatingType: ", ratingType));
                }
                return rating;
            }
            case 3: {
                // The group bundle is decoded first because its length sizes the default arrays.
                BundleCreator creator = TrackSet.CREATOR;
                Bundle groupBundle = bundle.getBundle(f0_2.a_2.a(0));
                TrackSet trackSet = (TrackSet) creator.f(groupBundle);
                int[] intArray = bundle.getIntArray(f0_2.a_2.a(1));
                int[] defaultInts = new int[trackSet.length];
                // Missing arrays fall back to all-zero ints and all-false booleans of the track
                // set's length. Example: a length of 3 with no arrays gives [0, 0, 0] and [false,
                // false, false]. The flag defaults to false.
                int[] ints = intArray == null ? defaultInts : intArray;
                boolean[] booleanArray = bundle.getBooleanArray(f0_2.a_2.a(3));
                boolean[] defaultBooleans = new boolean[trackSet.length];
                boolean[] booleans = booleanArray == null ? defaultBooleans : booleanArray;
                boolean flag = bundle.getBoolean(f0_2.a_2.a(4), false);
                return new f0_2.a_2(trackSet, flag, ints, booleans);
            }
            default: {
                // Unused; reading it initializes Settings first.
                Settings defaults = Settings.DEFAULT;
                // Builds Settings from a builder filled from the bundle.
                Settings.Builder builder = new Settings.Builder(bundle);
                return new Settings(builder);
            }
        }
    }

    // sRGB encoding curve, keeping the sign of the input.
    @Override
    public double transfer(double d) {
        // The curve is applied to the magnitude, and copySign puts the sign back at the end.
        double a = d;
        if (d < 0.0) {
            a = -d;
        }

        double divisor;
        // Magnitudes at or above the threshold take the power branch. Smaller ones are only
        // divided, by the linear divisor.
        if (a >= 0.0031308049535603718) {
            a = Math.pow(a, 0.4166666666666667) - 0.05213270142180095;
            divisor = 0.9478672985781991;
        } else {
            divisor = 0.07739938080495357;
        }

        // Example: -0.5 becomes 0.5, then 0.5^0.41667 ≈ 0.7492, minus 0.05213 ≈ 0.6970, divided by
        // 0.94787 ≈ 0.7354, giving -0.7354. An input of 0.001 gives 0.001 / 0.07740 ≈ 0.01292.
        return Math.copySign(a / divisor, d);
    }
}

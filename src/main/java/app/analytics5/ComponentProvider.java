/*
 * One class stands in for many callback interfaces, and kind selects the behaviour inside the
 * methods that branch on it. apply turns a cursor's first column into a Long, or a Boolean into an
 * on or off state object. evaluate filters metadata frames by id, create supplies registrar
 * components, and f restores either a playback parameter object or a track group array from a
 * Bundle. The second constructor keeps only kind and discards its other arguments.
 */
package app.analytics5;

import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;
import eventstore.EventStore;
import extractor.MetadataExtractor;
import functions.Mapper;
import json.JsonParser;
import mediasource.TrackGroup;
import mediasource.TrackGroupArray;
import mediautil.BundleUtils;
import mediautil.ListenerGroup;
import metadata.FrameDecoder;
import transport.PayloadEncoding;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

public final class ComponentProvider implements ListenerGroup.ScrollListener, ComponentFactory, coil.b_2.b_3, EventStore.Function,
        com.google.android.exoplayer2.f_2.a_2, FrameDecoder.FramePredicate, JsonParser.ObjectReader, Continuation,
        ChipGroup.d_2, Mapper {

    // Selects which of the implemented callbacks this instance stands for.
    public final int kind;

    public ComponentProvider(int kind) {
        this.kind = kind;
    }

    public ComponentProvider(AnalyticsListener.EventTime eventTime, boolean flag, int value, int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        // Kind 1 expects a Cursor and every other kind a Boolean; passing the wrong type throws
        // ClassCastException.
        switch (kind) {
            case 1:
                {
                    Cursor cursor = (Cursor) obj;
                    PayloadEncoding encoding = EventStore.ENCODING;
                    // Advances the cursor once and returns null when no row remains, otherwise
                    // column 0 as a Long; for example, a single row holding 42 gives 42L.
                    return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
                }
            case 9:
                return ((Boolean) obj).booleanValue() ? new primarytoggle.OnState() : new primarytoggle.OffState();
            case 10:
                return ((Boolean) obj).booleanValue() ? new secondarytoggle.OnState() : new secondarytoggle.OffState();
            default:
                // Every kind other than 1, 9 and 10 lands here, including kinds intended for the
                // other methods.
                return ((Boolean) obj).booleanValue() ? new tertiarytoggle.OnState() : new tertiarytoggle.OffState();
        }
    }

    // Accepts "COMM" and "MLLT" frames, or their three-letter ids in version 2 tags.
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        ComponentProvider predicate = MetadataExtractor.FRAME_PREDICATE;
        // Each && chain binds tighter than ||, so either complete frame test is enough on its own.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public Object parse(JsonReader jsonReader) {
        return JsonParser.readObject(jsonReader);
    }

    @Override
    public Object create(ComponentContainer container) {
        // Kind 0 returns the scheduled executor held by ExecutorsRegistrar, kind 1 delegates to
        // TransportRegistrar, and every other kind delegates to FirebaseInstallationsRegistrar,
        // both with the container.
        switch (kind) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 1:
                return TransportRegistrar.a(container);
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }

    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        switch (kind) {
            case 3:
                {
                    // Keys are integers written in base 36, so fields 0 and 1 use the keys "0" and
                    // "1"; field 0 must hold 1 or the argument check fails.
                    checks.LifecycleScopes.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                    float value = bundle.getFloat(Integer.toString(1, 36), -1.0F);
                    // A missing float reads as -1.0F and selects the default constructor; a stored
                    // 1.5F instead builds an instance with 1.5F.
                    return value == -1.0F ? new com.google.android.exoplayer2.v_2()
                            : new com.google.android.exoplayer2.v_2(value);
                }
            default:
                {
                    TrackGroupArray empty = TrackGroupArray.EMPTY;
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                    // With no list under key "0" the result is an empty array; otherwise each
                    // entry is rebuilt through TrackGroup.CREATOR.
                    return parcelableArrayList == null ? new TrackGroupArray()
                            : new TrackGroupArray((TrackGroup[]) BundleUtils.fromBundleList(TrackGroup.CREATOR, parcelableArrayList).toArray(new TrackGroup[0]));
                }
        }
    }

    @Override
    public void i(ChipGroup chipGroup, ArrayList arrayList) {
        chipGroup.h.b();
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public Object then(Task task) {
        Object marker = com.google.firebase.messaging.j_2.c;
        // The task is not inspected; the continuation always yields the boxed Integer 403.
        return 403;
    }
}

/*
 * Player analytics callback interface whose methods all have empty default bodies, so an
 * implementation overrides only the events it needs. EventTime is an immutable snapshot that pairs
 * the timeline, window and media period an event refers to with the player's current ones, adding
 * positions, buffered duration and a realtime stamp; it has value equality. Events keeps, for each
 * flag in an EventFlags set, the matching EventTime in a fresh SparseArray, and answers membership
 * from the flag bits.
 */
package app.analytics5;

import android.util.SparseArray;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.e0_2;

import java.util.Arrays;

import media.decoder.DecoderStats;
import mediasource.Callback;
import mediautil.EventFlags;
import unnamed.CommonUtils2;
import video.VideoSize;

public interface AnalyticsListener {

    /**
     * Receives the player together with the batch of events raised at the same time.
     */
    default void onEvents(com.google.android.exoplayer2.x_2 player, Events events) {
    }

    default void onPlaybackStateChanged(int state) {
    }

    default void onPositionDiscontinuity(EventTime eventTime, int reason, long position) {
    }

    default void onPlayerError(PlaybackException playbackException) {
    }

    default void onLoadStarted(EventTime eventTime, Callback callback) {
    }

    default void onAudioDisabled(DecoderStats counters) {
    }

    default void onVideoSizeChanged(VideoSize videoSize) {
    }

    default void onMetadata(Callback callback) {
    }

    /**
     * Two timeline, window and period groups are kept: the one the event refers to and the
     * player's current one.
     */
    final class EventTime {

        public final e0_2 currentTimeline;

        public final com.google.android.exoplayer2.source.i_2.b_2 mediaPeriodId;

        public final e0_2 timeline;

        public final com.google.android.exoplayer2.source.i_2.b_2 currentMediaPeriodId;

        public final long currentPositionMs;

        public final long eventPositionMs;

        public final long realtimeMs;

        public final long totalBufferedDurationMs;

        public final int currentWindowIndex;

        public final int windowIndex;

        public EventTime(long realtimeMs, e0_2 timeline, int windowIndex, com.google.android.exoplayer2.source.i_2.b_2 mediaPeriodId, long eventPositionMs, e0_2 currentTimeline, int currentWindowIndex, com.google.android.exoplayer2.source.i_2.b_2 currentMediaPeriodId, long currentPositionMs, long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.currentPositionMs = currentPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null) {
                // The classes must match exactly, so no object of another type compares equal.
                if (EventTime.class == obj.getClass()) {
                    EventTime eventTime = (EventTime) obj;
                    // All ten fields are compared: primitives with == and object fields through
                    // CommonUtils2.safeEquals.
                    return this.realtimeMs == eventTime.realtimeMs && this.windowIndex == eventTime.windowIndex && this.eventPositionMs == eventTime.eventPositionMs && this.currentWindowIndex == eventTime.currentWindowIndex && this.currentPositionMs == eventTime.currentPositionMs && this.totalBufferedDurationMs == eventTime.totalBufferedDurationMs && CommonUtils2.safeEquals(this.timeline, eventTime.timeline) && CommonUtils2.safeEquals(this.mediaPeriodId, eventTime.mediaPeriodId) && CommonUtils2.safeEquals(this.currentTimeline, eventTime.currentTimeline) && CommonUtils2.safeEquals(this.currentMediaPeriodId, eventTime.currentMediaPeriodId);
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Hashes the same ten fields that equals compares, boxing the primitives, so equal
            // instances get equal hash codes.
            return Arrays.hashCode(new Object[]{Long.valueOf(this.realtimeMs), this.timeline, Integer.valueOf(this.windowIndex), this.mediaPeriodId, Long.valueOf(this.eventPositionMs), this.currentTimeline, Integer.valueOf(this.currentWindowIndex), this.currentMediaPeriodId, Long.valueOf(this.currentPositionMs), Long.valueOf(this.totalBufferedDurationMs)});
        }
    }

    final class Events {

        public final EventFlags flags;

        public final SparseArray<EventTime> eventTimes;

        /**
         * Builds a compact copy that holds only the EventTimes whose flags appear in flags, added
         * in flag index order.
         */
        public Events(EventFlags flags, SparseArray<EventTime> sparseArray) {
            this.flags = flags;
            // The capacity is the flag count, because exactly one entry is appended per flag.
            SparseArray<EventTime> sparseArray2 = new SparseArray<>(flags.size());
            for (int i = 0; i < flags.size(); i++) {
                int eventFlag = flags.get(i);
                EventTime eventTime = sparseArray.get(eventFlag);
                // Throws NullPointerException when the source array has no EventTime for a listed
                // flag, so callers must supply one for every flag.
                eventTime.getClass();
                sparseArray2.append(eventFlag, eventTime);
            }
            this.eventTimes = sparseArray2;
        }

        public final boolean contains(int flag) {
            // Reads the flag's bit from the flag set rather than looking it up in eventTimes.
            return flags.bits.get(flag);
        }
    }
}

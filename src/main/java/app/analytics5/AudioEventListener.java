/*
 * Callback contract for audio playback components. It joins player, media source, transfer monitor
 * and DRM listener interfaces with callbacks for audio decoders, sinks, tracks and codec errors,
 * decoder counter updates and media period queue changes. It also declares attachPlayer, which
 * takes a player and its looper, and release.
 */
package app.analytics5;

import android.os.Looper;

import java.util.List;

import media.decoder.DecoderReuseEvaluation;
import media.decoder.DecoderStats;

public interface AudioEventListener extends com.google.android.exoplayer2.x_2.c_2, com.google.android.exoplayer2.source.j_2,
        transfer.TransferMonitor.Listener, com.google.android.exoplayer2.drm.b_2 {

    void onAudioCodecReleased(String name);

    void onAudioDecoderDisabled(DecoderStats counters);

    /**
     * Receives the time the decoder was initialized at, how long initialization took, and the
     * decoder's name.
     */
    void onAudioDecoderInitialized(long initializedAt, long initializationDuration, String decoderName);

    void onAudioDecoderCreated(String name);

    void onAudioCodecError(Exception error);

    void onAudioUnderrun(long position);

    void onOutputFormatChanged(com.google.android.exoplayer2.n_2 format, DecoderReuseEvaluation evaluation);

    void onAudioSinkError(Exception error);

    void onAudioSinkBufferWritten(long first, long second, int count);

    void onAudioTrackWritten(int index, long value);

    void onAudioSessionIdChanged(int sessionId, long value);

    /**
     * Receives the whole queue of media period ids together with the one now playing.
     */
    void updateMediaPeriodQueue(List<com.google.android.exoplayer2.source.i_2.b_2> mediaPeriods, com.google.android.exoplayer2.source.i_2.b_2 playingMediaPeriod);

    void onAudioError(Exception error);

    void onDecoderCountersUpdated(DecoderStats counters);

    void onDecoderInitialized(long initializedAt, long initializationDuration, String decoderName);

    void onDecoderEnabled(DecoderStats counters);

    void onDecoderDisabled(DecoderStats counters);

    void onInputFormatChanged(com.google.android.exoplayer2.n_2 format, DecoderReuseEvaluation evaluation);

    void onAudioFrameRendered(long time, Object output);

    void onDecoderReleased();

    void attachPlayer(com.google.android.exoplayer2.x_2 player, Looper looper);
    
    void onQueueChanged(ApiRequest data);

    void release();
}

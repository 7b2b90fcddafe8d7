package media.player;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.android.exoplayer2.e0_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.m_2;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.s_2;
import com.google.android.exoplayer2.source.d_2;
import com.google.android.exoplayer2.source.g_2;
import com.google.android.exoplayer2.source.i_2;
import com.google.android.exoplayer2.u_2;
import com.google.android.exoplayer2.w_2;
import com.google.android.exoplayer2.x_2;

import fb.f0_2;

import inv.player.presentation.data.MediaPlayerSpeed;
import inv.player.presentation.data.MediaPlayerState;
import inv.player.presentation.data.MediaType;

import j9.b0_2;
import j9.c0_2;
import j9.e;

import ja.q_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.TuplesKt;

import sa.c_2;

import app.support.util.FragmentResults;
import app.player.mapping.MediaStateModel;

/**
 * Wraps a player and passes state, media-info and speed changes on to listeners. It passes itself
 * to the new player in initialize. Nothing is synchronized, and a listener added twice is notified
 * twice.
 */
public final class ExoMediaPlayer implements  MediaPlayer2, x_2.c_2 {
    public final i_2.a_2 mediaSourceFactory;
    public k_2 player;
    public MediaPlayerSpeed speed;
    public MediaPlayerState state;
    public final ArrayList<MediaPlayer2.PlayerListener> listeners;

    public ExoMediaPlayer( d_2 mediaSourceFactory) {
        this.mediaSourceFactory = mediaSourceFactory;
        // Starts at 1x with no state. No player exists until initialize, and until then most calls
        // skip all player work.
        this.speed = MediaPlayerSpeed.SPEED_1X;
        this.state = MediaPlayerState.PLAYER_NONE;
        this.listeners = new ArrayList();
    }

    @Override
    public final j_2 getPlayer() {
        return this.player;
    }

    @Override
    public final void cycleSpeed() {
        MediaPlayerSpeed cycleSpeed;
        // This relies on enum declaration order: ordinals 0, 1 and 2 step up, and any other
        // ordinal wraps back to SPEED_1X.
        switch (this.speed.ordinal()) {
            case 0:
                cycleSpeed = MediaPlayerSpeed.SPEED_1_25X;
                break;
            case 1:
                cycleSpeed = MediaPlayerSpeed.SPEED_1_5X;
                break;
            case 2:
                cycleSpeed = MediaPlayerSpeed.SPEED_2X;
                break;
            default:
                cycleSpeed = MediaPlayerSpeed.SPEED_1X;
                break;
        }

        this.speed = cycleSpeed;
        k_2 var10000 = this.player;
        if (var10000 != null) {
            // Only the speed is replaced; the second field of the current parameters is carried
            // over.
            w_2 playbackParameters = var10000.b();
            var10000.e(new w_2(cycleSpeed.value, playbackParameters.b));
        }

        // Listeners are notified even without a player, because the speed field changed
        // regardless.
        Iterator var2 = this.listeners.iterator();

        while(var2.hasNext()) {
            PlayerListener it = (PlayerListener)var2.next();
            it.onSpeedChanged(this.state, this.buildMediaInfo());
        }

    }

    @Override
    public final void seekTo(long position) {
        k_2 var10000 = this.player;
        if (var10000 != null) {
            // The position is passed on as given, together with Q(); nothing here clamps or
            // range-checks it.
            var10000.E(var10000.Q(), position);
        }
    }

    @Override
    public final void X( ExoPlaybackException error) {
        // Every error maps to PLAYER_ERROR. Listeners hear about it only if the state was not
        // already PLAYER_ERROR.
        this.setState(MediaPlayerState.PLAYER_ERROR);
    }

    @Override
    public final void M( s_2 mediaMetadata) {
       // Built once and shared by all listeners, unlike setState, which rebuilds the info for each
       // listener.
       MediaStateModel mediaInfo = this.buildMediaInfo();
        Iterator var3 = this.listeners.iterator();

        while(var3.hasNext()) {
            PlayerListener it = (PlayerListener)var3.next();
            it.onMediaInfoChanged(mediaInfo);
        }

    }

    @Override
    public final boolean isPlaying() {
        boolean var10000;
        com.google.android.exoplayer2.d_2 player1 = this.player;
        if (player1 != null) {
            var10000 = player1.c();
        } else {
            var10000 = false;
        }

        return var10000;
    }

    @Override
    public final void addListener( PlayerListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void removeListener( PlayerListener listener) {
        // Removes only the first matching entry, so a listener added twice stays registered once.
        this.listeners.remove(listener);
    }

    @Override
    public final void destroy() {
        // Stop runs first so that listeners get PLAYER_STOP while the player still exists and
        // media info can still be built.
        this.stop();
        k_2 var10000 = this.player;
        if (var10000 != null) {
            var10000.c0();
        }

        var10000 = this.player;
        if (var10000 != null) {
            var10000.n0();
        }

        // The player is cleared before setState, so the PLAYER_NONE notification carries null
        // media info.
        this.player = null;
        this.setState(MediaPlayerState.PLAYER_NONE);
        // Listeners are dropped only after they hear PLAYER_NONE. Reuse needs initialize and fresh
        // listeners.
        this.listeners.clear();
    }

    @Override
    public final void pause() {
        com.google.android.exoplayer2.d_2 var10000 = this.player;
        if (var10000 != null) {
           var10000.i();
        }

    }

    @Override
    public final void togglePlayback() {
        Number var10000;
        k_2 var1 = this.player;
        if (var1 != null) {
            var10000 = var1.l();
        } else {
            var10000 = null;
        }

        Integer var6 = (Integer)var10000;
        // State 1 calls k() and then s0(true). State 4 first moves to position 0 of the current
        // index, then calls j(). State 3 only calls j(). Any other state, or no player, does
        // nothing.
        if (var6 != null && var6 == 1) {
            k_2 var2 = this.player;
            if (var2 != null) {
                var2.k();
            }

            var2 = this.player;
            if (var2 != null) {
                var2.s0(true);
            }
        } else {
            k_2 var7;
            if (var6 != null && var6 == 4) {
                var7 = this.player;
                if (var7 != null) {
                    var7.E(var7.Q(), 0L);
                }

                com.google.android.exoplayer2.d_2 var9 = this.player;
                if (var9 != null) {
                    var9.j();
                }
            } else {
                com.google.android.exoplayer2.d_2 var3;
                if (var6 != null && var6 == 3) {
                    var3 = this.player;
                    if (var3 != null) {
                        var3.j();
                    }
                }
            }
        }


    }

    @Override
    public final void load(String url, String title, String subtitle,  MediaType mediaType, String mediaPlace) {
        // Any current media is stopped first, which resets the player and announces PLAYER_STOP.
        if (this.buildMediaInfo() != null) {
            this.stop();
        }

        boolean var7;
        k_2 var8;
        // An empty url is refused with PLAYER_ERROR and no toggle follows. A null url throws a
        // NullPointerException here.
        if (((CharSequence)url).length() == 0) {
            var7 = true;
        } else {
            var7 = false;
        }

        if (var7) {
            this.setState(MediaPlayerState.PLAYER_ERROR);
            return;
        }

        var8 = this.player;
        if (var8 != null) {
            r_2.a_2 itemBuilder = new r_2.a_2();
            itemBuilder.b = Uri.parse(url);
            s_2.a_2 metadataBuilder = new s_2.a_2();
            metadataBuilder.a = title;
            metadataBuilder.f = subtitle;
            // Type and place travel in the metadata extras. buildMediaInfo reads them back under
            // the same two keys, so the key strings must stay in step.
            metadataBuilder.E = f3.d_2.b(TuplesKt.to("KEY_PLAYER_MEDIA_TYPE", mediaType.name()),
                    TuplesKt.to("KEY_PLAYER_MEDIA_PLACE", mediaPlace));
            itemBuilder.j = new s_2(metadataBuilder);
            List mediaItem1 = Collections.singletonList(itemBuilder.a());

            // Replaces the player's playlist with the single media item.
            var8.z0();
            ArrayList mediaSources = new ArrayList<>();
            for (int i = 0; i < mediaItem1.size(); i++) {
                r_2 mediaItem = (r_2) mediaItem1.get(i);
                mediaSources.add(var8.q.a(mediaItem));
            }
            var8.z0();
            var8.g0();
            var8.d();
            var8.H++;
            // Existing entries are removed back to front so that indices stay valid while
            // removing. M is then updated with the removed count.
            ArrayList playlist = var8.o;
            if (!playlist.isEmpty()) {
                int size = playlist.size();
                for (int i = size - 1; i >= 0; i--) {
                    playlist.remove(i);
                }
                var8.M = var8.M.a(size);
            }
            ArrayList sourceHolders = new ArrayList<>();
            for (int i = 0; i < mediaSources.size(); i++) {
                i_2 mediaSource = (i_2) mediaSources.get(i);
                u_2.c_2 sourceHolder = new u_2.c_2(mediaSource, var8.p_2);
                sourceHolders.add(sourceHolder);
                Object uid = sourceHolder.b;
                g_2.a_2 holderTimeline = sourceHolder.a.o;
                // Inserting at index i keeps the new entries in source order.
                playlist.add(i + 0, new k_2.d_2(holderTimeline, uid));
            }
            var8.M = var8.M.g(sourceHolders.size());
            c0_2 timeline = new c0_2(playlist, var8.M);
            boolean timelineEmpty = timeline.p();
            int windowCount = timeline.f;
            if (!timelineEmpty && -1 >= windowCount) {
                throw new IllegalSeekPositionException();
            }
            int windowIndex = timeline.a(var8.G);
            b0_2 playbackInfo = var8.k0(var8.j0, timeline, var8.l0(timeline, windowIndex, -9223372036854775807L));
            int currentState = playbackInfo.e;
            int maskingState = 2;
            // The masking state defaults to 2. It becomes 4 for an empty timeline or an index past
            // the end. The current state is kept when the index is -1 or the current state is 1.
            if (windowIndex != -1 && currentState != 1) {
                if (timeline.p() || windowIndex >= windowCount) {
                    maskingState = 4;
                }
            } else {
                maskingState = currentState;
            }
            b0_2 newInfo = playbackInfo.f(maskingState);
            long startPosition = f0_2.J(-9223372036854775807L);
            q_2 shuffleOrder = var8.M;
            m_2 internalPlayer = var8.k;
            m_2.a_2 playlistMessage = new m_2.a_2(sourceHolders, shuffleOrder, windowIndex, startPosition);
            // Message 17 is sent only after the local playlist and M are updated, so it carries
            // the new holders, order, index and start position.
            internalPlayer.h.e(17, playlistMessage).a();
            var8.x0(newInfo, 0, 1, false, !var8.j0.b.a.equals(newInfo.b.a) && !var8.j0.a.p(), 4, var8.f0(newInfo), -1);
        }

        // Called even when no player exists, in which case the toggle does nothing.
        this.togglePlayback();

    }

    public final long getDuration() {
        k_2 var10000 = this.player;
        Long var2 = var10000 != null ? var10000.h0(): null;
        // A duration of -9223372036854775807 (Long.MIN_VALUE + 1) is reported as 0.
        return FragmentResults.unbox(var2) != -9223372036854775807L ? FragmentResults.unbox(this.player != null ? this.player.h0(): null) : 0L;
    }

    /**
     * Returns null without a player or with an empty timeline. Otherwise a missing url, title,
     * subtitle or place becomes an empty string.
     */
    public final MediaStateModel buildMediaInfo() {
        k_2 player1 = this.player;
        MediaStateModel result = null;
        r_2 mediaItem1;
        if (player1 != null) {
            e0_2 var6 = player1.x();
            if (var6.p()) {
                mediaItem1 = null;
            } else {
                mediaItem1 = var6.m(player1.Q(), player1.a).c;
            }

            if (mediaItem1 != null) {

                r_2.f_2 playbackProperties = mediaItem1.b;
                String var4;
                Uri var7;
                if (playbackProperties != null && (var7 = playbackProperties.a) != null) {
                    var4 = var7.toString();
                } else {
                    var4 = null;
                }

                s_2 metadata = mediaItem1.d;
                String title = metadata.a != null ? metadata.a.toString() : null;
                String subtitle = metadata.f != null ? metadata.f.toString() : null;
                BaseBundle extras = metadata.F;
                String typeName = extras != null ? extras.getString("KEY_PLAYER_MEDIA_TYPE") : null;
                MediaType mediaType = MediaType.Unknown;
                if (typeName != null) {
                    try {
                        mediaType = MediaType.valueOf(typeName);
                    } catch (IllegalArgumentException ignored) {
                        // Unknown type names fall back to MediaType.Unknown.
                    }
                }
                String place = extras != null ? extras.getString("KEY_PLAYER_MEDIA_PLACE") : null;

                result = new MediaStateModel(var4 == null ? "" : var4, title == null ? "" : title, speed, subtitle == null ? "" : subtitle, getDuration(), FragmentResults.unbox(this.player != null ? this.player.d() : null), mediaType, place == null ? "" : place);
            }
        }

        return result;
    }

    /**
     * Only player state 3 changes anything: PLAYER_PLAY if c() is true, else PLAYER_PAUSE. In
     * other states the current state is kept.
     */
    public final void updatePlayingState() {
        boolean var1;
        k_2 var2 = this.player;
        Integer var3;
        if (var2 != null) {
            var3 = var2.l();
        } else {
            var3 = null;
        }

        if (var3 != null && var3 == 3) {
            var1 = true;
        } else {
            var1 = false;
        }

        if (var1) {
            com.google.android.exoplayer2.d_2 player1 = this.player;
            var1 = false;
            if (player1 != null) {
                var1 = player1.c();
            }

            this.setState(var1 ? MediaPlayerState.PLAYER_PLAY : MediaPlayerState.PLAYER_PAUSE);
        }
    }

    @Override
    public final void I(int playbackState) {
        Long var10000;
        switch(playbackState) {
        case 1:
            k_2 var3 = this.player;
            Object var10001;
            if (var3 != null) {
                var3.z0();
                var10001 = var3.j0.f;
            } else {
                var10001 = null;
            }

            // PLAYER_NONE is set only when j0.f is null or there is no player; otherwise the state
            // is left as it is.
            if (var10001 == null) {
                this.setState(MediaPlayerState.PLAYER_NONE);
            }
            break;
        case 2:
            k_2 var7 = this.player;
            if (var7 != null) {
                var10000 = var7.d();
            } else {
                var10000 = null;
            }

            long playerPosition = FragmentResults.unbox(var10000);
            k_2 var8 = this.player;
            Long var2;
            if (var8 != null) {
                var8.z0();
                if (var8.f()) {
                    b0_2 var9 = var8.j0;
                    if (var9.k.equals(var9.b)) {
                        var2 = f0_2.U(var8.j0.p);
                    } else {
                        var2 = var8.h0();
                    }
                } else {
                    var2 = var8.T();
                }
            } else {
                var2 = null;
            }

            // PLAYER_LOADING is set only once the position reaches the second value. For example,
            // with position 4000 against 6000, the method returns without a change.
            if (playerPosition < FragmentResults.unbox(var2)) {
                return;
            }

            this.setState(MediaPlayerState.PLAYER_LOADING);
            break;
        case 3:
            this.updatePlayingState();
            break;
        case 4:
            k_2 var4 = this.player;
            if (var4 != null) {
                var10000 = var4.d();
            } else {
                var10000 = null;
            }

            long position = FragmentResults.unbox(var10000);
            // A position within 500 of the duration counts as the end; for a duration of 60000,
            // that is from 59500 on.
            if (position >= this.getDuration() - 500) {
                this.setState(MediaPlayerState.PLAYER_END);
            }

            this.setState(MediaPlayerState.PLAYER_STOP);
        }

    }

    @Override
    public final void n0( boolean playWhenReady) {
        // A play-when-ready change can switch between PLAYER_PLAY and PLAYER_PAUSE, but only in
        // player state 3.
        this.updatePlayingState();
    }

    public final void setState( MediaPlayerState newState) {
        // Repeated states are dropped, so listeners see each change once. The media info is
        // rebuilt for each listener.
        if (this.state != newState) {
            this.state = newState;
            Iterator var2 = this.listeners.iterator();

            while (var2.hasNext()) {
                PlayerListener it = (PlayerListener)var2.next();
                it.onStateChanged(newState, this.buildMediaInfo());
            }
        }

    }

    public final void resetPlayer() {
        k_2 var10000 = this.player;
        k_2 var6;
        if (var10000 != null) {
            var10000.z0();
            var10000.z0();
            boolean playWhenReady = var10000.F();
            var10000.A.e(1, playWhenReady);
            var10000.u0(null);
            var10000.d0 = c_2.b;
        }

        // The speed is reset to 1x even without a player, so the next cycleSpeed step always goes
        // to 1.25x.
        this.speed = MediaPlayerSpeed.SPEED_1X;
        var10000 = this.player;
        if (var10000 != null) {
            w_2 playbackParameters = var10000.b();
            var10000.e(new w_2(1.0F,playbackParameters.b));
        }

        var6 = this.player;
        if (var6 != null) {
            var6.z0();
            // Math.min with Integer.MAX_VALUE never lowers a list size, so every entry is covered.
            b0_2 newInfo =var6.o0(Math.min(Integer.MAX_VALUE, var6.o.size()));
            var6.x0(newInfo, 0, 1, false, !newInfo.b.a.equals(var6.j0.b.a), 4, var6.f0(newInfo), -1);
        }

    }

    @Override
    public final void stop() {
        // The state is announced before the reset, so listeners still receive the old media info.
        this.setState(MediaPlayerState.PLAYER_STOP);
        this.resetPlayer();
    }

    @Override
    public final void initialize(Context context) {
        // Any earlier player is reset and n0() is called on it before it is replaced. This
        // instance's listeners are kept.
        this.resetPlayer();
        k_2 var10000 = this.player;
        if (var10000 != null) {
            var10000.n0();
        }

        j_2.b_2 builder = new j_2.b_2(context);
        // Each check of !builder.u precedes a builder change, and u turns true only right before
        // construction, so these checks must stay ahead of it.
        eq1.a_2.n(!builder.u);

        builder.d = new e(mediaSourceFactory);

        com.google.android.exoplayer2.audio.a_2 audioAttributes = new com.google.android.exoplayer2.audio.a_2(3, 0, 1, 1, 0);

        eq1.a_2.n(!builder.u);
        builder.j = audioAttributes;

        builder.k = true;

        eq1.a_2.n(!builder.u);

        builder.u = true;

        k_2 player = new k_2(builder);

        this.player = player;
        // Registered after this.player is assigned, so callbacks see the new player.
        player.l.a(this);
    }
}

/*
 * Translates a media session playback state into the player's own state, and that state into what
 * the view should show. The two steps chain: toPlayerState's result is meant to feed toViewState.
 */
package app.player.mapping;

import android.annotation.SuppressLint;
import android.support.v4.media.session.PlaybackStateCompat;

import inv.player.presentation.data.MediaPlayerState;
import inv.player.presentation.data.MediaPlayerViewState;

import kotlin.NoWhenBranchMatchedException;

public final class PlayerStateMappers {

  @SuppressLint("SwitchIntDef")
  public static final MediaPlayerState toPlayerState(PlaybackStateCompat state) {
    Integer s = state != null ? Integer.valueOf(state.getState()) : null;
    // The nested ternaries test the raw state code in turn: Integer.MAX_VALUE gives PLAYER_END, 1
    // STOP, 3 PLAY, 2 PAUSE, 7 ERROR and 6 LOADING, while 0, any other code and a null session
    // state all give PLAYER_NONE.
    return (s == null || s != Integer.MAX_VALUE)
        ? (s == null || s != 1)
        ? (s == null || s != 3)
        ? (s == null || s != 2)
        ? (s == null || s != 7)
        ? (s == null || s != 6)
        ? (s == null || s != 0) ? MediaPlayerState.PLAYER_NONE : MediaPlayerState.PLAYER_NONE
        : MediaPlayerState.PLAYER_LOADING
        : MediaPlayerState.PLAYER_ERROR
        : MediaPlayerState.PLAYER_PAUSE
        : MediaPlayerState.PLAYER_PLAY
        : MediaPlayerState.PLAYER_STOP
        : MediaPlayerState.PLAYER_END;
  }

  /**
   * The result depends on declaration order, so reordering the enum silently changes it; a null
   * argument throws NullPointerException, and any ordinal not listed here throws.
   */
  public static final MediaPlayerViewState toViewState(MediaPlayerState state) {
    // Cases are MediaPlayerState ordinals.
    switch (state.ordinal()) {
      case 0: return MediaPlayerViewState.VIEW_PLAY;
      case 1: return MediaPlayerViewState.VIEW_PAUSE;
      case 2:
      case 3:
      case 6: return MediaPlayerViewState.VIEW_STOP;
      case 4: return MediaPlayerViewState.VIEW_ERROR;
      case 5: return MediaPlayerViewState.VIEW_LOADING;
      default: throw new NoWhenBranchMatchedException();
    }
  }
}

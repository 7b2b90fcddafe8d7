/*
 * Contract for a controller that links UI code to a media playback session, exposing the player,
 * current state and media info, transport controls and release. Listener reports connection
 * changes, release and each playback-state change.
 */
package player.controller;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;

import com.google.android.exoplayer2.Player;

import inv.player.presentation.data.MediaPlayerState;

import app.player.mapping.MediaStateModel;

public interface MediaPlayerController {

  Player getPlayer();

  MediaStateModel getMediaInfo();

  MediaPlayerState getPlayerState();

  void release();

  /**
   * The listener passed here is the one that receives the Listener callbacks.
   */
  void connect(Context context, Listener listener);

  boolean isConnected();

  MediaControllerCompat.TransportControls getTransportControls();

  interface Listener
  {

    void onConnected();

    void onDisconnected();

    void onReleased();

    void onStateChanged(MediaPlayerState mediaPlayerState, MediaStateModel mediaStateModel);

  }

}

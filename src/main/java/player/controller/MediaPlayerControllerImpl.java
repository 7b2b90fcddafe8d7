/*
 * Connects to MediaPlayerService through a MediaBrowserCompat, builds a MediaControllerCompat from
 * the session token once the browser connects, and forwards each playback-state change to the
 * current listener as a mapped MediaPlayerState plus MediaStateModel. The browser, controller,
 * connecting flag and listener are shared between the public methods and the connection callbacks.
 * connect must run before the state queries or transport controls can return anything
 * session-backed; until then they work from a null controller. release tears everything down and
 * clears the browser, so a later connect builds a fresh one.
 */
package player.controller;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;

import inv.player.presentation.data.MediaPlayerSpeed;
import inv.player.presentation.data.MediaPlayerState;
import inv.player.presentation.data.MediaType;
import inv.player.presentation.service.MediaPlayerService;

import media.player.MediaPlayer2;

import app.player.mapping.MediaStateModel;
import app.player.mapping.PlayerStateMappers;

import app.util3.TimeUtils;

public final class MediaPlayerControllerImpl implements MediaPlayerController
{

  /**
   * Created by the first connect and reused by later calls until release clears it.
   */
  public MediaBrowserCompat browser;

  /**
   * True from the moment browser.connect() is requested until onConnected or onConnectionFailed
   * runs; it keeps a second connect request from being issued meanwhile.
   */
  private boolean connecting;

  /**
   * Set only in onConnected when the browser supplies a session token; null before that and after
   * release.
   */
  public MediaControllerCompat controller;

  /**
   * Read at callback time rather than captured, so the listener stored by the latest connect
   * receives events and nothing is delivered once release nulls it.
   */
  public MediaPlayerController.Listener listener;

  public final MediaControllerCompat.Callback controllerCallback;

  public final MediaPlayer2 playerProvider;

  public MediaPlayerControllerImpl(MediaPlayer2 playerProvider)
  {
    // Maps each playback state twice, into a MediaPlayerState and into a MediaStateModel, the
    // latter null when the state carries no extras.
    controllerCallback = new MediaControllerCompat.Callback(){

      @Override
      public final void onPlaybackStateChanged(PlaybackStateCompat it)
      {
        Listener l = MediaPlayerControllerImpl.this.listener;
        if (l != null) {
          l.onStateChanged(PlayerStateMappers.toPlayerState(it), MediaPlayerControllerImpl.toMediaInfo(it));
        }
      }
    };
    this.playerProvider = playerProvider;
  }

  /**
   * Returns null when state or its extras are missing; otherwise each absent string becomes an
   * empty string, so MediaStateModel gets no null text field from here.
   */
  public static MediaStateModel toMediaInfo(PlaybackStateCompat state)
  {
    MediaStateModel mediaInfo = null;
    MediaPlayerSpeed matchedSpeed = null;
    if (state != null) {
      BaseBundle extras = state.getExtras();
      if (extras != null) {
        String mediaType = extras.getString("KEY_MEDIA_TYPE");
        String str;
        if (mediaType == null) {
          str = "";
        } else {
          str = mediaType;
        }
        MediaType type = MediaType.Unknown;
        try {
          // valueOf throws IllegalArgumentException for an empty or unrecognized name, which
          // leaves type as MediaType.Unknown.
          type = MediaType.valueOf(str);
        } catch (IllegalArgumentException ignored) {
        }

        String uri = extras.getString("android.media.metadata.MEDIA_URI");
        String url;
        if (uri == null) {
          url = "";
        } else {
          url = uri;
        }

        String titleValue = extras.getString("android.media.metadata.TITLE");
        String title;
        if (titleValue == null) {
          title = "";
        } else {
          title = titleValue;
        }

        // Speed is matched by exact float equality against each constant's value; a speed with no
        // exact match, for instance one carrying rounding error, falls back to SPEED_1X.
        for (MediaPlayerSpeed candidate : MediaPlayerSpeed.values()) {
          if (candidate.value == state.getPlaybackSpeed()) {
            matchedSpeed = candidate;
            break;
          }
        }

        MediaPlayerSpeed speed = matchedSpeed == null ? MediaPlayerSpeed.SPEED_1X : matchedSpeed;

        String subtitleValue = extras.getString("android.media.metadata.DISPLAY_SUBTITLE");
        String subtitle;
        if (subtitleValue == null) {
          subtitle = "";
        } else {
          subtitle = subtitleValue;
        }

        String placeValue = extras.getString("KEY_MEDIA_PLACE");
        String place;

        if (placeValue == null) {
          place = "";
        } else {
          place = placeValue;
        }

        // Bundle.getLong yields 0 for a missing key, so an absent duration reaches
        // TimeUtils.normalize as 0.
        long duration = TimeUtils.normalize(extras.getLong("android.media.metadata.DURATION"));
        long position = TimeUtils.normalize(state.getPosition());

        mediaInfo = new MediaStateModel(url, title, speed, subtitle, duration, position, type, place);
      }
    }

    return mediaInfo;
  }

  @Override
  public final Player getPlayer() {
    // Delegates to the provider whatever the connection state.
    return this.playerProvider.getPlayer();
  }

  @Override
  public final MediaStateModel getMediaInfo() {
    // Without a controller null is passed on, so the result is null before connection and after
    // release.
    MediaControllerCompat current = controller;
    return toMediaInfo(current != null ? current.getPlaybackState() : null);
  }

  @Override
  public final MediaPlayerState getPlayerState() {
    MediaControllerCompat current = controller;
    // The mapper receives null when there is no controller; the state it returns then comes from
    // PlayerStateMappers.
    return PlayerStateMappers.toPlayerState(current != null ? current.getPlaybackState() : null);
  }

  @Override
  public final void release() {
    // The listener hears onReleased first, while the controller is still present, and stop is sent
    // before the callback is unregistered.
    Listener l = listener;
    if (l != null) l.onReleased();

    MediaControllerCompat.TransportControls transportControls = getTransportControls();
    if (transportControls != null) transportControls.stop();

    MediaControllerCompat current = controller;
    if (current != null) {
      // Unregistering keeps later playback-state callbacks from reaching this instance after
      // teardown.
      current.unregisterCallback(controllerCallback);
    }

    controller = null;
    if (browser != null) {
      MediaBrowserCompat browserRef = browser;
      if (browserRef != null) {
        browserRef.disconnect();
      }
    }

    // Clearing browser and connecting lets a later connect create and connect a new browser
    // instead of reusing the disconnected one.
    browser = null;
    connecting = false;
    listener = null;
  }

  @Override
  public final MediaControllerCompat.TransportControls getTransportControls()
  {
    MediaControllerCompat current = controller;
    // Null when no controller exists.
    return current != null ? current.getTransportControls() : null;
  }

  @Override
  public final void connect(final Context context, Listener listener) {
    // Stored before connecting so it is in place for the callbacks this connection fires.
    this.listener = listener;

    if (browser == null) {
      // The ConnectionCallback captures the context of this first call; later connect calls reuse
      // the browser and their context goes unused.
      browser = new MediaBrowserCompat(context, new ComponentName(context, MediaPlayerService.class), new MediaBrowserCompat.ConnectionCallback() {

        @Override
        public final void onConnected() {
          connecting = false;
          MediaBrowserCompat browserRef = browser;
          MediaSessionCompat.Token token = browserRef != null ? browserRef.getSessionToken() : null;

          MediaPlayerControllerImpl self = MediaPlayerControllerImpl.this;
          Context ctx = context;
          // The listener hears onConnected only when a token was obtained; without one, connecting
          // is cleared but no controller is made.
          if (token != null) {
            MediaControllerCompat newController = new MediaControllerCompat(ctx, token);
            // new Handler() binds to the Looper of the thread running onConnected, so playback
            // callbacks arrive on that thread.
            newController.registerCallback(self.controllerCallback, new Handler());

            self.controller = newController;
            Listener l = self.listener;
            if (l != null) {
              l.onConnected();
            }
          }

        }

        @Override
        public final void onConnectionFailed() {
          connecting = false;
        }

        @Override
        public final void onConnectionSuspended() {
          // On suspension the service is told to destroy its player through a custom action on the
          // existing controller, then the listener hears onDisconnected; the controller field
          // itself is left in place.
          MediaPlayerControllerImpl self = MediaPlayerControllerImpl.this;
          MediaControllerCompat.TransportControls transportControls = self.getTransportControls();
          if (transportControls != null) {
            transportControls.sendCustomAction("ACTION_DESTROY_PLAYER", null);
          }
          Listener l = self.listener;
          if (l != null) {
            l.onDisconnected();
          }
        }

      }, null);
    }

    // Connect is requested only while neither connected nor connecting, so repeated calls do not
    // start a second connection.
    if (!isConnected() && !connecting) {
      MediaBrowserCompat browserRef = browser;
      if (browserRef != null) {
        connecting = true;
        browserRef.connect();
      }
    }

  }

  @Override
  public final boolean isConnected() {
    MediaBrowserCompat browserRef = browser;
    // False when no browser has been created yet or after release.
    return browserRef != null ? browserRef.isConnected() : false;
  }

}

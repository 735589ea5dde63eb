/*
 * Wraps one MediaPlayer2 and registers itself as every one of its listeners. It forwards
 * completion, error, prepared, size and state events to optional outside listeners while applying
 * its own config. Equality and hash come from the URI, which lets the manager find and remove a
 * wrapper by URI. A surface given before a player exists is remembered and set once the player
 * reports it is prepared. Releasing marks the wrapper released at once, then frees the player on a
 * background task and, if releaseSurface is set, frees the surface on the UI thread.
 */
package com.talvetra.wowos.base.mln.player;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.TextureView;

import com.talvetra.wowos.base.util.WowoLog;

import app.player.MediaPlayer2;
import com.talvetra.wowos.base.util.task.AccountHelper;
import com.talvetra.wowos.base.util.task.TaskExecutor;

import java.util.Objects;

/** 对外包装的播放器 */
public class _PlayerWrapper
    implements MediaPlayer2.ErrorListener
        , MediaPlayer2.PreparedListener
        , MediaPlayer2.BufferingListener
        , MediaPlayer2.CompletionListener
        , MediaPlayer2.VideoSizeListener
        , MediaPlayer2.BufferingUpdateListener
        , MediaPlayer2.SeekCompleteListener
        , MediaPlayer2.StateListener {

  /**
   * Set synchronously by release, before the player itself is freed, so isReleased turns true at
   * once.
   */
  public boolean released ;

  public Uri uri;

  public _PlayerConfig playerConfig;

  public MediaPlayer2 realPlayer;

  public SurfaceTexture currentSurfaceTexture;

  public TextureView currentTextureView;

  /**
   * Set when a surface arrives with no player attached; onPrepared then applies
   * currentSurfaceTexture.
   */
  public boolean needSetSurfaceTexture;

  /**
   * When true, release also frees currentSurfaceTexture and clears every surface reference on the
   * UI thread.
   */
  public boolean releaseSurface;

  public MediaPlayer2.BufferingListener bufferingStateChangeListener;

  public MediaPlayer2.CompletionListener completionListener;

  public MediaPlayer2.ErrorListener errorListener;

  public MediaPlayer2.PreparedListener preparedListener;

  public MediaPlayer2.VideoSizeListener videoSizeChangedListener;

  public MediaPlayer2.StateListener stateChangedListener;


  public int width;
  public int height;

  /**
   * Set by onCompletion before the outside listener runs.
   */
  public boolean isPlayCompetion;

  public _PlayerWrapper(_PlayerConfig playerConfig) {
    super();
    this.playerConfig = playerConfig;

    if (playerConfig == null) {
      this.playerConfig = new _PlayerConfig();
    }
  }

  /**
   * Must run after realPlayer is assigned; the manager calls it right after creating the player.
   */
  public void bindPlayerListenerToSelf() {
    this.realPlayer.setErrorListener(this);
    this.realPlayer.setPreparedListener(this);
    this.realPlayer.setBufferingListener(this);
    this.realPlayer.setCompletionListener(this);
    this.realPlayer.setVideoSizeListener(this);
    this.realPlayer.setBufferingUpdateListener(this);
    this.realPlayer.setSeekCompleteListener(this);
    this.realPlayer.setStateListener(this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    _PlayerWrapper that = (_PlayerWrapper) o;
    // A wrapper with no uri equals only itself, through the identity check above.
    if (this.uri == null) return false;
    return this.uri.equals(that.uri);
  }

  public long getCurrentPosition() {
    return this.realPlayer.getCurrentPosition();
  }

  public SurfaceTexture getCurrentSurfaceTexture() {
    return this.currentSurfaceTexture;
  }

  public TextureView getCurrentTextureView() {
    return currentTextureView;
  }

  /**
   * Returns 0 when no player is attached.
   */
  public long getDuration() {
    long duration = 0;
    if (this.realPlayer != null) {
      duration = this.realPlayer.getDuration();
    }
    return duration;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  @Override
  public int hashCode() {
    return Objects.hash(uri);
  }

  public boolean isPlaying() {
    boolean playing = false;
    if (this.realPlayer != null) {
      playing = this.realPlayer.isPlaying();
    }
    return playing;
  }

  public boolean isReleased() {
    return released;
  }

  @Override
  public void onBufferingStart() {

  }

  @Override
  public void onCompletion(MediaPlayer2 mediaPlayer2) {
    this.isPlayCompetion = true;

    if (completionListener != null) {
      this.completionListener.onCompletion(mediaPlayer2);
    }
  }

  @Override
  public void onBufferingEnd() {

  }

  @Override
  public boolean onError(MediaPlayer2 mediaPlayer2, int i, int i1, String s) {
    // After logging, the wrapper frees itself and its surface before telling the outside listener,
    // so that listener sees an already released wrapper.
    WowoLog.e(" %s play error: %d -> %s", uri.toString(), i, s);
    this.setReleaseSurface(true);
    this.release() ;
    if (errorListener != null) {
      this.errorListener.onError(mediaPlayer2, i, i1, s);
    }
    return true;
  }

  @Override
  public void onPrepared(MediaPlayer2 mediaPlayer) {
    // Prepared callbacks that arrive after release are dropped, since the player is being freed on
    // another thread.
    if (this.isReleased()) {
      return ;
    }
    WowoLog.d("MLNPlayer onPrepared %s, playWhenReady=%s", uri, playerConfig.playWhenReady);
    // Config values are read at this point, so changes made to playerConfig before preparation
    // take effect.
    mediaPlayer.setMuted(playerConfig.mute);
    mediaPlayer.setLooping(playerConfig.loop);
    if (playerConfig.seekToPositionWhenReady > 0) {
     mediaPlayer.seekTo(playerConfig.seekToPositionWhenReady);
    }

    if (preparedListener != null) {
      this.preparedListener.onPrepared(mediaPlayer);
    }

    // Only a surface deferred by setSurfaceToPlayer is set here; a surface already given to a live
    // player is not set again.
    if (this.needSetSurfaceTexture && this.currentSurfaceTexture != null) {
      mediaPlayer.setSurface(this.currentSurfaceTexture);
    }
  }

  @Override
  public void onStateChanged(int state) {

    if (this.stateChangedListener != null) {
      this.stateChangedListener.onStateChanged(state);
    }
  }

  @Override
  public void onVideoSizeChanged(MediaPlayer2 mediaPlayer2, int width, int height, int i2, int i3) {
    // The size is stored only when a listener is set; otherwise width and height keep their
    // earlier values.
    if (this.videoSizeChangedListener != null) {
      this.width = width;
      this.height = height;
      this.videoSizeChangedListener.onVideoSizeChanged(mediaPlayer2, width, height, i2, i3);
    }
  }

  @Override
  public void onSeekComplete(MediaPlayer2 mediaPlayer2) {

  }

  @Override
  public void onBufferingUpdate(MediaPlayer2 mediaPlayer2, int i) {

  }

  public void pause() {
    this.realPlayer.pause();
  }

  public void release() {
    WowoLog.d("MLNPlayer release. %s", uri);
    this.released = true ;

    // Player and surface release run off the calling thread; the surface part is posted on to the
    // UI thread, and the surface fields are cleared only there.
    TaskExecutor.execute(3, ()->{
      if (this.realPlayer != null) {
        this.realPlayer.release();
      }
      if (this.releaseSurface) {
        AccountHelper.runOnUiThread(()->{
          if (this.currentSurfaceTexture != null) {
            WowoLog.d("MLNPlayer surface release. url=%s", uri);
            this.currentSurfaceTexture.release();
          }
          this.playerConfig.surfaceTexture = null;
          this.playerConfig.textureView = null;
          this.currentSurfaceTexture = null;
          this.currentTextureView = null;
        }) ;
      }
    }) ;
  }

  public void resume() {
    this.realPlayer.resume();
  }

  public void seek(long millis) {
    this.realPlayer.seekTo(millis);
  }

  /**
   * Updates both the live player and the config, so the value still holds when onPrepared applies
   * the config.
   */
  public void setLoop(boolean loop) {
    if (this.realPlayer != null) {
      this.realPlayer.setLooping(loop);
    }
    this.playerConfig.setLoop(loop);
  }

  public void setMute(boolean mute) {
    if (this.realPlayer != null) {
      this.realPlayer.setMuted(mute);
    }
    this.playerConfig.setMute(mute);
  }

  public void setOnBufferingStateChangeListener(MediaPlayer2.BufferingListener bufferingStateChangeListener) {
    this.bufferingStateChangeListener = bufferingStateChangeListener;
  }

  public void setOnCompletionListener(MediaPlayer2.CompletionListener completionListener) {
    this.completionListener = completionListener;
  }

  public void setOnErrorListener(MediaPlayer2.ErrorListener errorListener) {
    this.errorListener = errorListener;
  }

  public void setOnPreparedListener(MediaPlayer2.PreparedListener preparedListener) {
    this.preparedListener = preparedListener;
  }

  public void setOnVideoSizeChangedListener(MediaPlayer2.VideoSizeListener videoSizeChangedListener) {
    this.videoSizeChangedListener = videoSizeChangedListener;
  }

  public void setOnStateChangedListener(MediaPlayer2.StateListener stateChangedListener) {
    this.stateChangedListener = stateChangedListener;
  }

  public void setReleaseSurface(boolean releaseSurface) {
    this.releaseSurface = releaseSurface;
  }

  public void setSurfaceToPlayer(TextureView textureView) {
    // If the view's surface texture is not ready, only the view is kept and no surface is set.
    if (this.realPlayer != null && textureView.getSurfaceTexture() != null) {
      this.setSurfaceToPlayer(textureView.getSurfaceTexture());
    }
    this.currentTextureView = textureView;
  }

  public void setSurfaceToPlayer(SurfaceTexture surfaceTexture) {
    if (this.realPlayer != null) {
      // Setting the same surface again is skipped. With no player, the surface is stored and
      // needSetSurfaceTexture makes onPrepared apply it.
      if (surfaceTexture != null && this.currentSurfaceTexture != surfaceTexture) {
        this.realPlayer.setSurface(surfaceTexture);
      }
    } else {
      this.needSetSurfaceTexture = true ;
    }
    this.currentSurfaceTexture = surfaceTexture;
  }
}

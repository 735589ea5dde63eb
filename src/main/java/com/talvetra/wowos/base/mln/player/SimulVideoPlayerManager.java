/*
 * Keeps a bounded queue of video players, one per URI, so that only a set number of players are
 * active at once. prepare either reuses the player that already holds a URI, moving it to the
 * tail, or creates one through newPlayer, which first evicts the head player when the queue is
 * full. Releases and evictions go through releasePlayer, which stores the playback position in an
 * LRU cache. A later prepare of the same URI can then seek back to that position. Queue order is
 * eviction order: the head is the oldest player and is released first.
 */
package com.talvetra.wowos.base.mln.player;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.TextureView;

import androidx.collection.LruCache;

import app.player.CosmosPlayer;
import app.player.MediaPlayer2;

import java.util.LinkedList;

public class SimulVideoPlayerManager {

  /**
   * Shared instance, created by getInstance on its first call.
   */
  public static SimulVideoPlayerManager instance = null;

  /**
   * 用来管理播放器，队列的最后面的，更高优
   * 这个队列里的播放器使用的url不能有重复。
   */
  public LinkedList<PlayerWrapper> mPlayerQueue = new LinkedList<>();

  /**
   * Last known position per URI, filled by releasePlayer and read by prepare; it holds at most 20
   * URIs and drops the least recently used.
   */
  public LruCache<Uri, Long> mPlayPositionMap = new LruCache<>(20);

  /**
   * 同时活跃的播放器个数
   */
  public int mSimulPlayCount = 2;

  private void clearCurrentPlayers() {
    if (mPlayerQueue.size() > 0) {
      // Passing the negative size makes the target size zero, so every queued player is released.
      cutdownCurrentPlayersFromQueue(-mPlayerQueue.size()) ;
    }
  }

  /**
   * Returns the first queued wrapper whose uri equals the argument, or null; the queue keeps URIs
   * unique, so there is at most one match.
   */
  private PlayerWrapper contain(Uri uri) {
    PlayerWrapper temp = null;
    for (PlayerWrapper item : this.mPlayerQueue) {
      if (uri.equals(item.uri)) {
        temp = item;
        break;
      }
    }
    return temp;
  }

  /**
   * 从队列头部逐个释放掉当前播放器队列的播放器
   * @param removeCount 队列大小的变化量，负数表示需要释放掉队列里的多少个
   */
  private void cutdownCurrentPlayersFromQueue(int removeCount) {
      // count is the target size: size 3 with removeCount -2 gives 1, so two players are polled
      // from the head and released. A removeCount below minus the size makes count negative, and
      // nothing is released.
      int count = mPlayerQueue.size() + removeCount;
      while ((count >= 0 ) && mPlayerQueue.size() > count) {
        PlayerWrapper playerPoll = mPlayerQueue.poll();
        if (playerPoll != null) {
          releasePlayer(playerPoll);
        }
      }
  }

  public static SimulVideoPlayerManager getInstance() {
    if (instance == null) {
      instance = new SimulVideoPlayerManager();
    }
    return instance;
  }

  private PlayerWrapper newPlayer(PlayerConfig playerConfig) {
    if (playerConfig == null) {
      playerConfig = new PlayerConfig();
    }

    // With mSimulPlayCount 2 and two queued players, 2 - 2 - 1 = -1, so one head player is evicted
    // before the new one is added.
    int freeCount = this.tryAddPlayersToQueue(1);

    if (freeCount < 0) {
      // 队列不能加了，看看能不能释放一些
      this.cutdownCurrentPlayersFromQueue(-1);
    }

    PlayerWrapper player = new PlayerWrapper(playerConfig);
    MediaPlayer2 player2 = this.newRealPlayer();
    player.realPlayer = player2;
    // Binding must come after realPlayer is assigned, since it registers the wrapper on that
    // player.
    player.bindPlayerListenerToSelf();

    this.putPlayerToQueue(player);
    return player;
  }

  private MediaPlayer2 newRealPlayer() {
    return CosmosPlayer.newPlayer();
  }

  private boolean putPlayerToQueue(PlayerWrapper player) {
    mPlayerQueue.offer(player);
    return true;
  }

  private void releasePlayer(PlayerWrapper player) {
    // 先缓存播放位置，再销毁
    this.mPlayPositionMap.put(player.uri, Long.valueOf(player.getCurrentPosition()));
    player.setReleaseSurface(true);
    player.release() ;
  }

  public int getCurrentPlayCount() {
    return mPlayerQueue.size();
  }

  /**
   * 暂停所有播放器
   */
  public void pauseAll() {
    for (_PlayerWrapper item : this.mPlayerQueue) {
      item.realPlayer.pause();
    }
  }

  public PlayerWrapper prepare(Uri url, PlayerConfig config) {
    return this.prepare(url, null, config);
  }


  /**
   * 如果播放器还未释放，那么认为可以重复利用，并移到队列尾部
   */
  public boolean reactive(PlayerWrapper player, boolean playWhenReady) {
    if (!player.isReleased()) {
      if (playWhenReady && !player.isPlaying()) {
        player.resume();
      }

      // next move to tail
      this.mPlayerQueue.remove(player);
      this.putPlayerToQueue(player);

      return true;
    } else {
      return false;
    }
  }

  public void release(PlayerWrapper player) {
    this.mPlayerQueue.remove(player);
    this.releasePlayer(player);
  }

  public void releaseAll() {
    this.clearCurrentPlayers();
  }

  /**
   * 恢复所有播放器的播放
   */
  public void resumeAll() {
    for (_PlayerWrapper item : this.mPlayerQueue) {
      item.realPlayer.resume();
    }
  }

  public void setSimulPlayCount(int count) {
    // Counts below 1 are ignored. When shrinking below the queue size, the oldest players are
    // released first: count 1 with three queued releases two.
    if (count < 1) {
      return;
    } else if (count < this.mPlayerQueue.size()) {
      int change = count -  this.mPlayerQueue.size();
      this.cutdownCurrentPlayersFromQueue(change);
    }
    this.mSimulPlayCount = count;
  }

  /**
   * @param num 要加入队列的播放器个数
   * @return 加入后队列剩余的空闲位，不足则为负数
   */
  public int tryAddPlayersToQueue(int num) {
    // Limit 2 with one queued player and num 1 gives 0: the new player fits and no slot is left.
    return this.mSimulPlayCount - this.mPlayerQueue.size() - num;
  }

  public PlayerWrapper prepare(Uri uri, String token, PlayerConfig playerConfig) {
    if (uri == null) {
      return null;
    }

    PlayerWrapper player = this.contain(uri);
    if (player != null) {
      this.reactive(player, playerConfig.playWhenReady);
    } else {
      player = this.newPlayer(playerConfig);
      player.uri = uri;

      if (playerConfig.startByLastPosition && this.mPlayPositionMap.get(uri) != null) {
        // The position is written into the caller's config, which the new wrapper holds, so
        // onPrepared seeks to it once the media is ready.
        playerConfig.seekToPositionWhenReady = this.mPlayPositionMap.get(uri).longValue();
      }

      player.realPlayer.setPlayWhenReady(playerConfig.playWhenReady);
      player.realPlayer.open(uri.toString(), token, playerConfig.useMediacodec);
    }

    // Surfaces are applied after open and also on the reuse path, so a reused player can be moved
    // to a new view.
    TextureView textureView = playerConfig.textureView;
    if (textureView != null) {
      player.setSurfaceToPlayer(textureView);
    }
    SurfaceTexture surfaceTexture = playerConfig.surfaceTexture;
    if (surfaceTexture != null) {
      player.setSurfaceToPlayer(surfaceTexture);
    }
    return player;
  }

  public static final class PlayerConfig extends _PlayerConfig {

  }

  public static final class PlayerWrapper extends _PlayerWrapper {
    public PlayerWrapper(_PlayerConfig _playerConfig) {
      super(_playerConfig);
    }
  }


}

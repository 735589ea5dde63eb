package com.talvetra.wowos.base.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.talvetra.wowos.base.player.bean.base.BaseAlbumItem;
import com.talvetra.wowos.base.player.bean.base.BaseMusicItem;
import com.talvetra.wowos.base.player.bean.dto.ChangeMusic;
import com.talvetra.wowos.base.player.bean.dto.PlayingMusic;
import com.talvetra.wowos.base.player.contract.ICacheProxy;
import com.talvetra.wowos.base.player.contract.IServiceNotifier;
import com.talvetra.wowos.base.player.helper.MediaPlayerHelper;

import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Plays the tracks of one album through MediaPlayerHelper and publishes the state: the current
 * track, pause, play mode and progress (once a second while playing).
 */
public class PlayerController<B extends BaseAlbumItem, M extends BaseMusicItem> {

    public enum PlayMode {
        LIST_CYCLE, SINGLE_CYCLE, RANDOM
    }

    private final MutableLiveData<Enum> playModeLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> pauseLiveData = new MutableLiveData<>();
    private final MutableLiveData<ChangeMusic> changeMusicLiveData = new MutableLiveData<>();
    private final MutableLiveData<PlayingMusic> playingMusicLiveData = new MutableLiveData<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    private IServiceNotifier serviceNotifier;
    private ICacheProxy cacheProxy;
    private boolean inited;
    private B album;
    private int index;
    private boolean paused;
    private boolean changingPlayingMusic;
    private PlayMode repeatMode = PlayMode.LIST_CYCLE;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = MediaPlayerHelper.getInstance().getMediaPlayer();
            try {
                if (!player.isPlaying()) return;
                int position = player.getCurrentPosition();
                int duration = player.getDuration();
                playingMusicLiveData.postValue(new PlayingMusic(getTrackTime(position), getTrackTime(duration), position, duration));
            } catch (IllegalStateException released) {
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public void init(Context context, IServiceNotifier serviceNotifier, ICacheProxy cacheProxy) {
        this.serviceNotifier = serviceNotifier;
        this.cacheProxy = cacheProxy;
        playModeLiveData.postValue(repeatMode);
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    public void loadAlbum(Context context, B album) {
        loadAlbum(context, album, 0);
    }

    public void loadAlbum(Context context, B album, int index) {
        this.album = album;
        this.index = index;
    }

    public void playAudio(Context context) {
        M music = getCurrentPlayingMusic();
        if (music == null || TextUtils.isEmpty(music.getUrl())) return;
        String url = music.getUrl();
        if (cacheProxy != null && cacheProxy.getCacheUrl(url) != null) {
            url = cacheProxy.getCacheUrl(url);
        }
        paused = false;
        pauseLiveData.postValue(false);
        postChangeMusic(music);
        MediaPlayerHelper.getInstance().play(url, repeatMode == PlayMode.SINGLE_CYCLE,
                mp -> {
                    handler.removeCallbacks(progress);
                    handler.post(progress);
                },
                mp -> playNext(context));
        if (serviceNotifier != null) serviceNotifier.notifyService(true);
    }

    public void playAudio(Context context, int index) {
        this.index = index;
        playAudio(context);
    }

    public void playNext(Context context) {
        int size = size();
        if (size == 0) return;
        if (repeatMode == PlayMode.RANDOM) {
            index = random.nextInt(size);
        } else {
            index = (index + 1) % size;
        }
        playAudio(context);
    }

    public void playPrevious(Context context) {
        int size = size();
        if (size == 0) return;
        if (repeatMode == PlayMode.RANDOM) {
            index = random.nextInt(size);
        } else {
            index = (index - 1 + size) % size;
        }
        playAudio(context);
    }

    public void playAgain(Context context) {
        playAudio(context);
    }

    public void clear(Context context) {
        handler.removeCallbacks(progress);
        try {
            MediaPlayerHelper.getInstance().getMediaPlayer().reset();
        } catch (IllegalStateException released) {
            // the owner released it; nothing is playing
        }
        album = null;
        index = 0;
        paused = false;
        pauseLiveData.postValue(true);
        if (serviceNotifier != null) serviceNotifier.notifyService(false);
    }

    public void setSeek(int progress) {
        try {
            MediaPlayerHelper.getInstance().getMediaPlayer().seekTo(progress);
        } catch (IllegalStateException released) {
            // nothing to seek in
        }
    }

    public void resumeAudio() {
        if (getCurrentPlayingMusic() == null) return;
        MediaPlayerHelper.getInstance().getMediaPlayer().start();
        paused = false;
        pauseLiveData.postValue(false);
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    public void pauseAudio() {
        MediaPlayer player = MediaPlayerHelper.getInstance().getMediaPlayer();
        if (player.isPlaying()) {
            player.pause();
        }
        handler.removeCallbacks(progress);
        paused = true;
        pauseLiveData.postValue(true);
    }

    public void setChangingPlayingMusic(Context context, boolean changingPlayingMusic) {
        this.changingPlayingMusic = changingPlayingMusic;
        M music = getCurrentPlayingMusic();
        if (changingPlayingMusic && music != null) {
            postChangeMusic(music);
        }
    }

    public void changeMode() {
        PlayMode[] modes = PlayMode.values();
        repeatMode = modes[(repeatMode.ordinal() + 1) % modes.length];
        playModeLiveData.postValue(repeatMode);
    }

    public void requestLastPlayingInfo() {
        playModeLiveData.postValue(repeatMode);
        pauseLiveData.postValue(paused);
        M music = getCurrentPlayingMusic();
        if (music != null) postChangeMusic(music);
    }

    public void togglePlay(Context context) {
        if (isPlaying()) {
            pauseAudio();
        } else if (paused) {
            resumeAudio();
        } else {
            playAudio(context);
        }
    }

    public B getAlbum() {
        return album;
    }

    @SuppressWarnings("unchecked")
    public List<M> getAlbumMusics() {
        return album == null ? null : (List<M>) album.getMusics();
    }

    public int getAlbumIndex() {
        return index;
    }

    public M getCurrentPlayingMusic() {
        List<M> musics = getAlbumMusics();
        if (musics == null || index < 0 || index >= musics.size()) return null;
        return musics.get(index);
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPlaying() {
        try {
            return MediaPlayerHelper.getInstance().getMediaPlayer().isPlaying();
        } catch (IllegalStateException released) {
            return false;
        }
    }

    /** Milliseconds as m:ss, e.g. 75000 gives "1:15". */
    public String getTrackTime(int progress) {
        int seconds = Math.max(progress, 0) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public Enum getRepeatMode() {
        return repeatMode;
    }

    public MutableLiveData<Enum> getPlayModeLiveData() {
        return playModeLiveData;
    }

    public MutableLiveData<Boolean> getPauseLiveData() {
        return pauseLiveData;
    }

    public MutableLiveData<ChangeMusic> getChangeMusicLiveData() {
        return changeMusicLiveData;
    }

    public MutableLiveData<PlayingMusic> getPlayingMusicLiveData() {
        return playingMusicLiveData;
    }

    private int size() {
        List<M> musics = getAlbumMusics();
        return musics == null ? 0 : musics.size();
    }

    private void postChangeMusic(M music) {
        changeMusicLiveData.postValue(new ChangeMusic(music.getTitle(),
                album == null ? "" : album.getTitle(),
                album == null ? "" : album.getAlbumId(), music.getMusicId(), music.getCoverImg()));
    }
}

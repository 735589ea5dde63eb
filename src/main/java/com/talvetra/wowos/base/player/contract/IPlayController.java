package com.talvetra.wowos.base.player.contract;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.talvetra.wowos.base.player.bean.base.BaseAlbumItem;
import com.talvetra.wowos.base.player.bean.base.BaseMusicItem;
import com.talvetra.wowos.base.player.bean.dto.ChangeMusic;
import com.talvetra.wowos.base.player.bean.dto.PlayingMusic;

import java.util.List;

/**
 * What a music player offers the app: a play list (album), stepping and seeking in it, and the
 * state as LiveData.
 */
public interface IPlayController<B extends BaseAlbumItem, M extends BaseMusicItem> {

    void init(Context context, IServiceNotifier serviceNotifier);

    boolean isInited();

    void loadAlbum(B album);

    void loadAlbum(B album, int index);

    void playAudio();

    void playAudio(int index);

    void playNext();

    void playPrevious();

    void playAgain();

    void clear();

    void setSeek(int progress);

    void resumeAudio();

    void pauseAudio();

    void setChangingPlayingMusic(boolean changingPlayingMusic);

    void changeMode();

    void requestLastPlayingInfo();

    void togglePlay();

    B getAlbum();

    List<M> getAlbumMusics();

    int getAlbumIndex();

    M getCurrentPlayingMusic();

    boolean isPaused();

    boolean isPlaying();

    String getTrackTime(int progress);

    Enum getRepeatMode();

    MutableLiveData<Enum> getPlayModeLiveData();

    MutableLiveData<Boolean> getPauseLiveData();

    MutableLiveData<ChangeMusic> getChangeMusicLiveData();

    MutableLiveData<PlayingMusic> getPlayingMusicLiveData();
}

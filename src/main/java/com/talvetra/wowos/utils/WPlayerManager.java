/*
 * Implements IPlayController for WAlbum by forwarding each call to a single PlayerController,
 * passing the context saved by init where the controller takes one. getInstance returns the shared
 * sManager instance, though the constructor stays public. init must run first, or calls that pass
 * mContext pass null. Five calls catch exceptions and log them through WowoLog: loadAlbum without
 * index, playAudio without index, clear, clearAndRelease and pauseAudio. The other calls let
 * exceptions propagate.
 */
package com.talvetra.wowos.utils;

import android.content.Context;

import com.talvetra.wowos.base.player.PlayerController;
import com.talvetra.wowos.base.player.bean.dto.ChangeMusic;
import com.talvetra.wowos.base.player.bean.dto.PlayingMusic;
import com.talvetra.wowos.base.player.contract.IPlayController;
import com.talvetra.wowos.base.player.contract.IServiceNotifier;
import com.talvetra.wowos.base.player.helper.MediaPlayerHelper;
import com.talvetra.wowos.base.util.WowoLog;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class WPlayerManager implements IPlayController<WAlbum, WAlbum.WMusic> {

    /**
     * Created eagerly when the class loads.
     */
    public static WPlayerManager sManager = new WPlayerManager();
    public PlayerController<WAlbum, WAlbum.WMusic> mController;

    public Context mContext;

    public WPlayerManager(){
        mController = new PlayerController<>();
    }


    public static WPlayerManager getInstance(){
        return sManager;
    }

    public void init(Context context){
        // Uses no service notifier.
        init(context, null);
    }

    @Override
    public void init(Context context, IServiceNotifier serviceNotifier) {
        // Keeps the application context, so an Activity passed in is not held.
        mContext = context.getApplicationContext();
        // The serviceNotifier argument is not passed on; the controller gets null for both extra
        // arguments.
        mController.init(mContext, null, null);
    }

    @Override
    public boolean isInited() {
        return mController.isInited();
    }

    @Override
    public void loadAlbum(WAlbum wAlbum) {
        try{
            mController.loadAlbum(mContext, wAlbum);
        } catch (Exception e){
            WowoLog.e(e);
        }

    }

    @Override
    public void loadAlbum(WAlbum wAlbum, int i) {
        mController.loadAlbum(mContext, wAlbum, i);
    }

    @Override
    public void playAudio(int i) {
        mController.playAudio(mContext, i);
    }

    @Override
    public void playAudio() {
        try{
            mController.playAudio(mContext);
        } catch (Exception e){
            WowoLog.e(e);
        }

    }

    @Override
    public void playNext() {
        mController.playNext(mContext);
    }

    @Override
    public void playPrevious() {
        mController.playPrevious(mContext);
    }

    @Override
    public void playAgain() {
        mController.playAgain(mContext);

    }

    public void clearAndRelease(){
        try{
            // Runs only when a non-empty track list is loaded. After clearing, it also releases
            // the shared MediaPlayer from MediaPlayerHelper.
            if (mController.getAlbumMusics() != null && mController.getAlbumMusics().size() > 0) {
                mController.clear(mContext);
                MediaPlayerHelper.getInstance().getMediaPlayer().release();
            }
        } catch (Exception e){
            WowoLog.e(e);

        }

    }

    @Override
    public void clear() {
        try{
            // Same guard as clearAndRelease, but the media player is left unreleased.
            if (mController.getAlbumMusics() != null && mController.getAlbumMusics().size() > 0) {
                mController.clear(mContext);
            }
        } catch (Exception e){
            WowoLog.e(e);

        }
    }

    @Override
    public void setSeek(int progress) {
        mController.setSeek(progress);
    }

    @Override
    public void resumeAudio() {
        mController.resumeAudio();
    }

    @Override
    public void pauseAudio() {
        try{
            mController.pauseAudio();
        } catch (Exception e){
            WowoLog.e(e);

        }

    }

    @Override
    public void setChangingPlayingMusic(boolean b) {
        // Forwards the flag together with the saved context.
        mController.setChangingPlayingMusic(mContext, b);
    }

    @Override
    public void changeMode() {
        mController.changeMode();
    }

    @Override
    public void requestLastPlayingInfo() {
        mController.requestLastPlayingInfo();
    }

    @Override
    public void togglePlay() {
        mController.togglePlay(mContext);
    }

    @Override
    public WAlbum getAlbum() {
        return mController.getAlbum();
    }

    @Override
    public List<WAlbum.WMusic> getAlbumMusics() {
        return mController.getAlbumMusics();
    }

    @Override
    public int getAlbumIndex() {
        return mController.getAlbumIndex();
    }

    @Override
    public WAlbum.WMusic getCurrentPlayingMusic() {
        return mController.getCurrentPlayingMusic();
    }

    @Override
    public boolean isPaused() {
        return mController.isPaused();
    }

    @Override
    public boolean isPlaying() {
        return mController.isPlaying();
    }

    @Override
    public String getTrackTime(int index) {
        return mController.getTrackTime(index);
    }

    @Override
    public Enum getRepeatMode() {
        return mController.getRepeatMode();
    }

    /**
     * The LiveData objects come straight from the controller, so observers see the controller's
     * own updates.
     */
    @Override
    public MutableLiveData<Enum> getPlayModeLiveData() {
        return mController.getPlayModeLiveData();
    }

    @Override
    public MutableLiveData<Boolean> getPauseLiveData() {
        return mController.getPauseLiveData();
    }

    @Override
    public MutableLiveData<ChangeMusic> getChangeMusicLiveData() {
        return mController.getChangeMusicLiveData();
    }

    @Override
    public MutableLiveData<PlayingMusic> getPlayingMusicLiveData() {
        return mController.getPlayingMusicLiveData();
    }
}

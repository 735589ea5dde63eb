/*
 * Backs the publish screen by exposing LiveData streams for nearby-location search, text spam
 * checks and filtered image and video output, each fed by a coroutine or a processor callback that
 * posts WResult values. Location lists load in pages of 30, and only a fresh search stores the
 * current location first, so later pages reuse it. Image and video filtering configure a processor
 * supplied by the caller and write to a new temp path. They then report Loading, and after that
 * either Error or Success with a copy of the input MediaParam resized to 720x1280.
 */
package com.talvetra.wowos.publish

import android.content.Context
import android.util.Size

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvetra.wowos.base.getGlobalLocation
import com.talvetra.wowos.base.amap.AMapLocation
import com.talvetra.wowos.base.bean.network.LocationsInfo
import com.talvetra.wowos.base.bean.network.Video
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.data.LocationParam
import com.talvetra.wowos.base.data.MediaParam
import com.talvetra.wowos.base.domain.feed.LocationNearby
import com.talvetra.wowos.base.domain.feed.TextSpam
import com.talvetra.wowos.base.util.VideoUtils
import com.talvetra.wowos.base.util.storage.LocalPathUtil
import com.talvetra.wowos.ext.Event
import com.talvetra.wowos.utils.MomentExtraInfo

import camera.settings.Size2

import app.camera.callback.AudioConfig as ErrorCallback
import app.camera.callback.ProcessCallback

import app.camera3.ImageProcessor
import app.camera3.VideoPlayer
import app.camera3.player.PlayerOptions

import kotlinx.coroutines.launch

import java.io.File

import project.android.imageprocessing.FastImageGLTextureView

class PublishViewModel(
    val location: LocationNearby,
    val textSpam: TextSpam
) : ViewModel() {


    /**
     * _mediaResult carries image results and _blurResult carries video results; both are written
     * with postValue so processor callbacks on other threads can update them.
     */
    private val _mediaResult: MutableLiveData<WResult<MediaParam>> = MutableLiveData()
    private val _blurResult: MutableLiveData<WResult<MediaParam>> = MutableLiveData()

    private val _fetchResult: MutableLiveData<WResult<LocationsInfo>> = MutableLiveData()
    private val _spamEvent: MutableLiveData<WResult<Any>> = MutableLiveData()


    val blurResult: LiveData<WResult<MediaParam>>
        get() {
            return _blurResult
        }

    val fetchResult: LiveData<WResult<LocationsInfo>>
        get() {
            return _fetchResult
        }

    val mediaResult: LiveData<WResult<MediaParam>>
        get() {
            return _mediaResult
        }
    val spamEvent: LiveData<WResult<Any>>
        get() = _spamEvent


    val openGPS = MutableLiveData<Event<Unit>>()


    /**
     * Set only by fetchLocation and read with !! in startLoadFeed, so a call with start=false
     * needs an earlier start=true call.
     */
    private var aMapLocation: AMapLocation? = null

    /**
     * Zero-based page number; the request offset is pageIndex * 30.
     */
    private var pageIndex = 0

    /**
     * The callback runs right after the location is stored, and it runs even when that location is
     * null.
     */
    private fun fetchLocation(callBack: (() -> Unit)) {
        getGlobalLocation().let {
            aMapLocation = it
            callBack()
        }
    }

    private fun startLoadFeed(start: Boolean, key: String) {
        // Example: with pageIndex 2 and start=false it becomes 3, giving offset 90 and limit 30;
        // start=true resets it to 0 and offset 0.
        pageIndex = if (start) 0 else pageIndex + 1
        viewModelScope.launch {
            val locationParam = LocationParam(
                aMapLocation!!.latitude.toString(),
                aMapLocation!!.longitude.toString(),
                key,
                pageIndex * 30,
                30
            )
            // The use case gets the LiveData itself and posts its own results into it.
            location.invoke(locationParam, _fetchResult)
        }
    }

    fun loadLocationList(start: Boolean, key: String) {
        if (start) {
            // Only a fresh search refreshes the stored location, so every later page is queried
            // around the same coordinates as the first.
            fetchLocation(callBack = { startLoadFeed(start, key) })
        } else {
            startLoadFeed(start, key)
        }
    }

    fun spanFeedText(text: String) {
        viewModelScope.launch {
            textSpam.invoke(text, _spamEvent)
        }
    }

    /**
     * 滤镜处理
     * @param mediaParam MediaParam
     */
    fun blurImage(
        mediaParam: MediaParam,
        context: Context,
        imageGLTextureView: FastImageGLTextureView,
        imageProcessor: ImageProcessor
    ) {
        // Loading is posted before any processing starts, so observers can show progress right
        // away.
        _mediaResult.postValue(WResult.Loading())
        val resultFile = File(LocalPathUtil.getTempImagePath())
        imageProcessor.start(
            context,
            mediaParam.path,
            imageGLTextureView,
            resultFile.absolutePath,
            Size2(720, 1280)
        )
        // Completion reports resultFile's path instead of outputPath, always with width 720 and
        // height 1280.
        imageProcessor.setCallback(object : ImageProcessor.ProcessCallback {
            override fun onProcessCompleted(outputPath: String) {
                _mediaResult.postValue(
                    WResult.Success(
                        mediaParam.copy(
                            path = resultFile.absolutePath,
                            width = 720,
                            height = 1280
                        )
                    )
                )
            }

            override fun onProcessFailed() {
                _mediaResult.postValue(WResult.Error(Exception("image process failed")))
            }
        })
        // Processing starts only here, after the callback has been registered.
        imageProcessor.process(null, null, 0, 0)
    }

    fun blurVideo(mediaParam: MediaParam, processor: VideoPlayer) {
        _blurResult.postValue(WResult.Loading())
        val mute = false
        processor.setMute(mute)
        val videoBean = Video()
        videoBean.path = mediaParam.path
        //校准视频宽高
        VideoUtils.getVideoFixMetaInfo(videoBean)
        val size = Size(videoBean.width, videoBean.height)
        videoBean.isChosenFromLocal = mediaParam.isLocalMedia

        //输出文件位置
        val resultFile = File(LocalPathUtil.generateVideoPath())
        val playerParam = MomentExtraInfo(videoBean)

        /**
         * 输出视频宽高 720x1280
         */
        var outputVideoWidth = 720
        var outputVideoHeight = 1280
        //目标视频输出码率 source大于5M的码率设为5M
        val bitRate = Math.min(playerParam.videoBitRate, 5242880)
        //帧率 不超过30
        val finalFps = Math.min(playerParam.videoFPS, 30)
        // Example: an 8,000,000 bps, 60 fps source is encoded at 5,242,880 bps and 30 fps, while a
        // 3,000,000 bps, 24 fps source keeps both values.
        processor.setCropRect(outputVideoWidth, outputVideoHeight, finalFps, bitRate)

        //播放器基础参数
        val options = PlayerOptions()
        options.path = mediaParam.path
        options.quality = 100
        options.startTime = 0
        // Reads the full source from time 0 at quality 100.
        processor.setOptions(options)

        //错误监听器
        processor.setListener(object : ErrorCallback {
            // An error posts Error and releases the processor, so the same VideoPlayer cannot be
            // reused after this.
            override fun onErrorCallback(what: Int, extra: Int, message: String) {
                _blurResult.postValue(WResult.Error(Exception(message)))
                processor.release()
            }


        })
        //设置合成器监听器
        processor.setErrorCallback(object : ProcessCallback {

            // Success reports the path that was passed to setDataSource, with fixed 720x1280
            // dimensions.
            override fun onProcessFinished() {
                _blurResult.postValue(
                    WResult.Success(
                        mediaParam.copy(
                            path = resultFile.absolutePath,
                            width = 720,
                            height = 1280
                        )
                    )
                )
            }

            override fun onProcessProgress(curProgress: Float) {
                // Progress is truncated, not rounded: 0.456f gives "45". It is sent as Loading
                // with a message, so one stream carries both progress and the final result.
                val progress = (curProgress * 100).toInt().toString()
                _blurResult.postValue(
                    WResult.Loading(message = "合成中${progress}%...")
                )
            }


        })
        //提前设置输出分辨率
        processor.setFilterChain(
            Size2(
                outputVideoWidth,
                outputVideoHeight
            )
        )

        //调用这个设置输出路径 开启编辑器编辑流程
        processor.setDataSource(resultFile.absolutePath)
    }
}

/*
 * A RelativeLayout that hosts a video: it creates a TextureView on demand, attaches it to an
 * ITextureReusablePlayer, and transforms the picture to fit. acquireVideoTexture adds the view,
 * registers this layout with the player as its current layout and listener, and on API 21 or later
 * sets the player's saved SurfaceTexture on the new view so playback continues on the same
 * surface. onSurfaceTextureAvailable hands a fresh texture to the player, onVideoSizeChanged
 * records the size and recomputes the transform, and releaseVideoTexture undoes the acquisition.
 * Who frees the shared texture is decided by mOwnSurfaceTexture and the detach flags, which
 * releaseSurfaceTexture and onSurfaceTextureDestroyed consult.
 */
package com.talvetra.wowos.utils.ijk;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galravan.mdlog.MDLog;
import com.talvetra.wowos.base.util.StatusBarUtil;
import com.talvetra.wowos.base.util.UIUtils;
import com.talvetra.wowos.utils.ijk.scale.ScaleManager;
import com.talvetra.wowos.utils.ijk.scale.Size;

import com.talvetra.wowos.base.util.task.AccountHelper;

public class ExoTextureLayout extends RelativeLayout implements TextureView.SurfaceTextureListener,
        IMediaPlayer.EventListener, TextureViewDetachCallback, IMediaPlayer.ErrorListener {

    /**
     * Set by acquireVideoTexture and cleared by releaseVideoTexture.
     */
    public ITextureReusablePlayer player;
    public ImageView videoCover;

    /**
     * Changes only when videoCover is non-null.
     */
    public boolean coverShowing = true;

    public static final long TIME_UNSET = -9223372036854775807L;

    /**
     * Key under which pending work is cancelled through AccountHelper.cancel in
     * releaseVideoTexture; starts as this instance's hashCode.
     */
    public Integer postTag = hashCode();
    /**
     * When true, calculateVisibilityPercent reports 0 whatever the view's position.
     */
    public boolean autoPlayForbidden;

    /**
     * Mode passed to ScaleManager.getScaleMatrix; resetScalableType restores 25 and crop mode
     * forces 40.
     */
    public int mScalableType = 25;
    public TextureViewWrapper textureView;

    /**
     * 是否需要裁剪
     */
    public boolean needCrop = false;
    /**
     * 有用视频区域
     */
    public RectF mUsefulVideoRectF = null;
    /**
     * 封面大小
     */
    public int[] mCoverSize = null;

    /**
     * Below API 16 acquireVideoTexture returns without creating a view.
     */
    private boolean isPlayableVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }



    /**
     * Reports both sides of super.onDetachedFromWindow, so the layout can tell whether its view is
     * detaching or has finished detaching when texture callbacks run.
     */
    public static class TextureViewWrapper extends TextureView {
        public TextureViewDetachCallback callback;
        public TextureViewWrapper(Context context, TextureViewDetachCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onDetachedFromWindow() {
            callback.willDetachFromWindow();
            super.onDetachedFromWindow();
            callback.didDetachFromWindow();
        }

    }

    /**
     * Describe the current TextureViewWrapper only; acquireVideoTexture clears both for each new
     * view.
     */
    public boolean mWillDetachFromWindow;
    public boolean mDidDetachFromWindow;

    /**
     * Last texture reported by any TextureView callback; releaseSurfaceTexture compares against it
     * to tell whether a texture belongs to this view.
     */
    public SurfaceTexture mSurfaceTexture;
    /**
     * True means this layout, not the player, is responsible for the texture; set by
     * releaseSurfaceTexture while still attached, cleared when a new texture is given to the
     * player.
     */
    public boolean mOwnSurfaceTexture;

    public ExoTextureLayout(Context context) {
        super(context);
    }

    public ExoTextureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExoTextureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Before the layout has been measured, scaling is deferred to the next global layout pass and
     * the listener removes itself after one run; the player's size is read at that moment, not
     * now.
     */
    private void scaleVideoSize(final ITextureReusablePlayer exoPlayer) {
        if (getWidth() == 0 || getHeight() == 0) {
            ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    scaleVideoSize(exoPlayer.getLastVideoWidth(), exoPlayer.getLastVideoHeight());
                    ViewTreeObserver obs = getViewTreeObserver();
                    // Older API name for the same removal.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        obs.removeGlobalOnLayoutListener(this);
                    } else {
                        obs.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        } else {
            scaleVideoSize(exoPlayer.getLastVideoWidth(), exoPlayer.getLastVideoHeight());
        }
    }

    /**
     * Leaves the transform unchanged when any size is zero, as before the first onVideoSizeChanged
     * or before layout.
     */
    private void scaleVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Size viewSize = new Size(getWidth(), getHeight());
        Size videoSize = new Size(videoWidth, videoHeight);

        RectF tempUsefulVideoRectF = null;
        // Crop mode forces mode 40 even without a useful rect; the rect is used only when a
        // two-element cover size is also set.
        if (needCrop) {
            mScalableType = 40;
            if (mUsefulVideoRectF != null && mCoverSize != null && mCoverSize.length == 2) {
                setScalableType(40);

                // The rect is in cover coordinates and is scaled into video pixels by the smaller
                // ratio, e.g. video 1280x720 and cover 640x480 give ratios 2.0 and 1.5, so rect
                // (10,20,100,200) becomes (15,30,150,300).
                float widthRatio = (float) videoSize.getWidth() / mCoverSize[0];
                float heightRatio = (float) videoSize.getHeight() / mCoverSize[1];
                float ratio = Math.min(widthRatio, heightRatio);
                tempUsefulVideoRectF = new RectF(
                        mUsefulVideoRectF.left * ratio,
                        mUsefulVideoRectF.top * ratio,
                        mUsefulVideoRectF.right * ratio,
                        mUsefulVideoRectF.bottom * ratio);
            }
        }

        // A null matrix leaves the current transform in place.
        ScaleManager scaleManager = new ScaleManager(viewSize, videoSize, tempUsefulVideoRectF);
        Matrix matrix = scaleManager.getScaleMatrix(mScalableType);
        if (matrix != null && textureView != null) {
            textureView.setTransform(matrix);
        }
    }


    public void acquireVideoTexture(final Context context, ITextureReusablePlayer theplayer) {
        if (!isPlayableVersion()) {
            return;
        }
        // If this layout already holds the player, releasing it first removes the old TextureView
        // and listener before a new view is added.
        if (theplayer != null) {
            if (equals(theplayer.getCurrentTextureLayout())) {
                theplayer.releaseCurrentTextureLayout();
            }
        }
        videoReady = false;
        player = theplayer;
        // Each acquisition creates a new view; index 0 places it beneath children added earlier.
        textureView = new TextureViewWrapper(context, this);
        mWillDetachFromWindow = false;
        mDidDetachFromWindow = false;
        addView(textureView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(this);


        if (theplayer != null) {
            try {
                // Reuse of the saved texture happens only on API 21 or later; otherwise the view
                // waits for onSurfaceTextureAvailable. Exceptions here are logged and swallowed,
                // and the listener is still registered.
                theplayer.switchTextureLayout(this);
                if (theplayer.getSavedSurfaceTexture() != null) {
                    if (textureReusable()) {
                        textureView.setSurfaceTexture(theplayer.getSavedSurfaceTexture());
                        scaleVideoSize(theplayer);
                    }
                }
            } catch (Exception exception) {
                MDLog.printErrStackTrace("momo", exception);
            }
            theplayer.addListener(this);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Giving the texture to the player makes it release any different previous texture and
        // render here, so this layout no longer owns it.
        mSurfaceTexture = surface;
        if (player != null) {
            player.setSavedSurfaceTexture(surface);
            mOwnSurfaceTexture = false;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        mSurfaceTexture = surface;
    }

    /**
     * Shows the cover in place of the video. Returning true lets TextureView release the texture:
     * below API 21 or when this layout has taken ownership; otherwise the texture stays alive for
     * the player to reuse.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mSurfaceTexture = surface;
        showCover();
        return !textureReusable() || mOwnSurfaceTexture;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setToInitialState() {
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Removing the view detaches it, which runs the wrapper's detach callbacks; the texture itself
     * is not released here. A second call only repeats the cancel.
     */
    public void releaseVideoTexture() {
        if (textureView != null) {
            removeView(textureView);
            textureView = null;
        }
        setToInitialState();
        if (player != null) {
            player.removeListener(this);
            player = null;
        }
        AccountHelper.cancel(getPostTag());
    }

    public boolean hasVideoView() {
        return textureView != null;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    /**
     * The bottom edge moves up by 44dp when a bottom bar is present; the view counts as partially
     * hidden when it straddles that edge.
     */
    private boolean viewIsPartiallyHiddenBottom(int viewTop, int viewBottom, boolean hasBottomBar) {
        int screenBottom = UIUtils.getScreenHeight();
        if (hasBottomBar)
            screenBottom = UIUtils.getScreenHeight() - UIUtils.dipToPx(44.0F);

        // check partially hidden

        if (viewBottom > screenBottom && viewTop < screenBottom)
            return true;
        else
            return false;
    }

    /**
     * The top edge is the toolbar height plus the status bar height.
     */
    private boolean viewIsPartiallyHiddenTop(int viewTop, int viewBottom) {

        int screenTop = UIUtils.getToolbarHeight(this.getContext()) + StatusBarUtil.getStatusBarHeight(this.getContext());

        // check partially hidden

        if (viewTop < screenTop && viewBottom > screenTop)
            return true;
        else
            return false;
    }

    private boolean viewIsTotallyHiddenBottom(int viewTop, int viewBottom, boolean hasBottombar) {
        int screenBottom = UIUtils.getScreenHeight();
        if (hasBottombar)
            screenBottom = UIUtils.getScreenHeight() - UIUtils.dipToPx(44.0F);

        // check totally hidden
        if (viewTop >= screenBottom)
            return true;
        else
            return false;
    }

    private boolean viewIsTotallyHiddenTop(int viewTop, int viewBottom) {

        int screenTop = UIUtils.getToolbarHeight(this.getContext()) + StatusBarUtil.getStatusBarHeight(this.getContext());

        // check totally hidden

        if (viewBottom <= screenTop)
            return true;
        else
            return false;
    }

    /**
     * Fully hidden checks come first, and a view crossing both edges is measured only against the
     * top one. Example without a bottom bar: screen height 1800, view top 1500, height 600 gives
     * 100*(1800-1500)/600 = 50. Integer division truncates, and a zero-height view never reaches a
     * division.
     */
    public int calculateVisibilityPercent(boolean hasBottomBar) {

        if (autoPlayForbidden) {
            return 0;
        }

        int[] location = new int[2];

        getLocationOnScreen(location);

        int viewTop = location[1];
        int viewBottom = viewTop + this.getHeight();
        int viewHeight = this.getHeight();

        int visibilityPercent = 0;

        if (this.viewIsTotallyHiddenBottom(viewTop, viewBottom, hasBottomBar) || viewIsTotallyHiddenTop(viewTop, viewBottom))
            visibilityPercent = 0;
        else if (viewIsPartiallyHiddenTop(viewTop, viewBottom))
            visibilityPercent = (100 * (viewBottom - UIUtils.getToolbarHeight(this.getContext()) - StatusBarUtil.getStatusBarHeight(this.getContext()))) / viewHeight;
        else if (viewIsPartiallyHiddenBottom(viewTop, viewBottom, hasBottomBar)) {
            if (hasBottomBar) {
                visibilityPercent = (100 * (UIUtils.getScreenHeight() - UIUtils.dipToPx(44.0F) - viewTop)) / viewHeight;
            } else {
                visibilityPercent = (100 * (UIUtils.getScreenHeight() - viewTop)) / viewHeight;
            }
        } else {
            // view is totally visible
            visibilityPercent = 100;
        }
        return visibilityPercent;
    }

    public void setAutoPlayForbidden(boolean forbidden) {
        this.autoPlayForbidden = forbidden;
    }

    public void showCover() {
        if (videoCover != null) {
            videoCover.setVisibility(View.VISIBLE);
            coverShowing = true;
        }
    }

    public void hideCover() {
        if (videoCover != null) {
            videoCover.setVisibility(View.GONE);
            coverShowing = false;
        }
    }

    private boolean textureReusable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Sets only the rect; scaleVideoSize ignores it unless mCoverSize was set by the other
     * overload.
     */
    public void setCustomVideoPosition(int left, int top, int right, int bottom) {
        mUsefulVideoRectF = new RectF(left, top, right, bottom);
    }

    /**
     * Copies the rect but keeps a reference to coverSize; invalid input leaves the previous values
     * unchanged.
     */
    public void setCustomVideoPosition(RectF videoRectF, int[] coverSize) {
        if (videoRectF != null && coverSize != null && coverSize.length == 2) {
            mUsefulVideoRectF = new RectF(videoRectF.left, videoRectF.top, videoRectF.right, videoRectF.bottom);
            mCoverSize = coverSize;
        }
    }

    /**
     * Takes effect at the next scaling, i.e. the next size change or acquisition with a saved
     * texture.
     */
    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    @Override
    public void onPlayerError(int error, int errorEx) {

    }

    public boolean videoReady;

    public Object getPostTag() {
        return postTag;
    }

    public void setScalableType(int scalableType) {
        mScalableType = scalableType;
    }

    /**
     * Needed after crop mode, since scaleVideoSize overwrites mScalableType with 40 and never sets
     * it back.
     */
    public void resetScalableType() {
        mScalableType = 25;
    }

    @Override
    public void willDetachFromWindow() {
        mWillDetachFromWindow = true;
    }

    /**
     * Storing the size on the player lets a later layout scale immediately on acquisition before
     * any new size event; the last two arguments are ignored.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int sarNum, float sarDen) {
        if (player != null) {
            player.setLastVideoWidth(width);
            player.setLastVideoHeight(height);
        }
        scaleVideoSize(width, height);
    }

    /**
     * A texture other than this view's last one is released outright on API 21 or later. This
     * view's own texture is released only after the view has detached and the player still held
     * it. While attached, ownership passes to this layout so onSurfaceTextureDestroyed lets
     * TextureView free it.
     */
    public void releaseSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (surfaceTexture == null) {
            return;
        }
        if (mSurfaceTexture != surfaceTexture && textureReusable()) {
            surfaceTexture.release();
            return;
        }
        if (mDidDetachFromWindow) {
            if (!mOwnSurfaceTexture) {
                surfaceTexture.release();
            }
        } else {
            if (!mOwnSurfaceTexture) {
                mOwnSurfaceTexture = true;
            }
        }
    }

    @Override
    public void didDetachFromWindow() {
        mDidDetachFromWindow = true;
    }
}

/*
 * Shows a bottom-anchored, dimmed share sheet with four targets: WeChat friend, WeChat timeline,
 * QQ and QQ Zone. The constructor builds the views first, then sizes the window and turns on
 * cancel-on-touch. A tap checks that the matching app is installed and shows a toast if it is not;
 * otherwise it reports a ShareType to the registered listener. Either way the dialog then closes.
 * The overridden cancel setters copy their flags into fields so onTouchEvent can read them.
 */
package com.talvetra.wowos.ui.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.talvetra.wowos.R;
import com.talvetra.wowos.base.util.NoDoubleClickListener;
import com.talvetra.wowos.base.util.UIUtils;
import com.talvetra.wowos.base.weixin.WeixinApi;
import com.talvetra.wowos.utils.qq.QQApi;

import app.toast.BaseToast;

public class ShareDialog extends Dialog {
    /**
     * Receives the chosen ShareType; when null, taps still run the install check and close the
     * dialog but report nothing.
     */
    public ShareEventListener listener;
    public boolean mCancelable;
    public boolean mCanceledOnTouchOutside;
    public boolean mShowSaveLocal;

    public ShareDialog(Context context) {
        this(context, true);
    }

    public ShareDialog(Context context, boolean mShowSaveLocal) {
        super(context, R.style.dialog_fullscreen);
        this.mShowSaveLocal = mShowSaveLocal;
        // initViews runs before initWindow, so the content exists before the window attributes and
        // cancel flags are applied.
        initViews();
        initWindow();
    }

    private ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    private void initViews() {
        final FrameLayout contentFrameLayout = new FrameLayout(getContext());
        final FrameLayout container = contentFrameLayout;

        setContentView(container, getLayoutParams());

        // The layout from getResourceId is inflated into the frame, and it must contain all four
        // item ids, because the lookups below call setOnClickListener on each result without a
        // null check.
        getLayoutInflater().inflate(getResourceId(), container);
        final NoDoubleClickListener dbListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (view.getId() == R.id.item_wx_friend) {
                    shareToWxFriend();
                } else if (view.getId() == R.id.item_wx_timeline) {
                    shareToWxTimeline();
                } else if (view.getId() == R.id.item_qq) {
                    shareToQQ();
                } else if (view.getId() == R.id.item_qq_zone) {
                    shareToQQZone();
                }
                // Runs after every branch, so the dialog closes even when the target app is
                // missing and only the toast was shown.
                dismiss();
            }
        };
        findViewById(R.id.item_wx_friend).setOnClickListener(dbListener);
        findViewById(R.id.item_wx_timeline).setOnClickListener(dbListener);
        findViewById(R.id.item_qq).setOnClickListener(dbListener);
        findViewById(R.id.item_qq_zone).setOnClickListener(dbListener);
    }

    private void initWindow() {
        final Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.Share_Animation_DownUp);
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Fills the screen minus the status bar and sits at the bottom, so the top edge stays just
        // below the status bar. For example, a 2340-pixel screen with an 80-pixel bar gives 2260.
        params.height = UIUtils.getScreenHeight() - UIUtils.getStatusBarHeight();
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        // 背景变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // These calls go through the overrides below, which set mCancelable and
        // mCanceledOnTouchOutside to true.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The Dialog passes only touches that no view consumed to this method, so any press that
        // reaches here cancels the dialog while both flags are true.
        if (mCancelable && mCanceledOnTouchOutside && event.getAction() == MotionEvent.ACTION_DOWN) {
            cancel();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.mCancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        mCanceledOnTouchOutside = cancel;
    }

    /**
     * This is public so a subclass can supply another layout, provided that layout keeps the four
     * item ids.
     */
    public int getResourceId() {
        return R.layout.layout_common_share_dialog;
    }

    private void shareToQQ() {
        // The QQ and QQ Zone targets share this install check and toast, while both WeChat targets
        // check through WeixinApi instead.
        if (!QQApi.hasQQInstalled()) {
            BaseToast.show("手机未安装QQ");
            return;
        }
        if (listener != null) {
            listener.shareEvent(ShareType.qq);
        }
    }

    private void shareToQQZone() {
        if (!QQApi.hasQQInstalled()) {
            BaseToast.show("手机未安装QQ");
            return;
        }
        if (listener != null) {
            listener.shareEvent(ShareType.qqZone);
        }
    }

    private void shareToWxFriend() {

        if (!WeixinApi.get().isWXAppInstalled()) {
            BaseToast.show("手机未安装微信");
            return;
        }

        if (listener != null) {
            listener.shareEvent(ShareType.WFriend);
        }
    }

    private void shareToWxTimeline() {
        if (!WeixinApi.get().isWXAppInstalled()) {
            BaseToast.show("手机未安装微信");
            return;
        }
        if (listener != null) listener.shareEvent(ShareType.WTimeLine);
    }

    public void setShareListener(ShareEventListener listener) {
        this.listener = listener;
    }

    public interface ShareEventListener {
        void shareEvent(ShareType type);
    }

    public static enum ShareType {
        WFriend, WTimeLine, qq, qqZone
    }
}

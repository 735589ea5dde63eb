/*
 * Contract for list items whose view can be switched on and off for autoplay.
 */
package com.talvetra.wowos.base.util.autoplay;

import android.view.View;

/**
 * 可自动播放接口
 */
public interface AutoPlayItem {

    View getAutoplayView();

    void setActive();

    void deactivate();
}

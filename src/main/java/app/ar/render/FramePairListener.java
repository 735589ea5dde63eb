package app.ar.render;

import app.egl.RenderSurface;

/**
 * Lets a renderer draw into one surface and then switch to another. A null argument keeps the
 * current target.
 */
public interface FramePairListener {
    /**
     *  设置输入与输出目标, 传入 null 的目标保持不变
     */
    public void setTargets(RenderSurface input,RenderSurface output);
}

/*
 * Called by TextureViewWrapper just before and just after its own detach.
 */
package com.talvetra.wowos.utils.ijk;

public interface TextureViewDetachCallback {
    void willDetachFromWindow();

    void didDetachFromWindow();
}

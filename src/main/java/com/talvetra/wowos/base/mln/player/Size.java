/*
 * Pairs a width and a height as public fields with plain getters.
 */
package com.talvetra.wowos.base.mln.player;

public class Size {
  public Size(int width, int height) {
    this.mWidth = width;
    this.mHeight = height;
  }
  public int mHeight;
  public int mWidth;

  public int getHeight() {
    return mHeight;
  }

  public int getWidth() {
    return mWidth;
  }
}

// Stand-in for the MMCV SDK's frame (com.welnotec, native engines): a plain holder of an image's bytes and layout.
package com.welnotec;

public class MMFrame {
    public int format_;
    public byte[] data_ptr_;
    public int data_len_;
    public int width_;
    public int height_;
    public int step_;
}

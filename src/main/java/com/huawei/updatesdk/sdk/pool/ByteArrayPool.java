/*
 * Keeps a shared, synchronized pool of 65536-byte buffers for reuse: acquireBytes hands out a
 * pooled buffer or allocates a new one, and releaseBytes returns one to the pool, which holds at
 * most 32.
 */
package com.huawei.updatesdk.sdk.pool;

import com.huawei.updatesdk.sdk.common.log.core.impl.Logger;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 字节数组池
 *
 */
public final class ByteArrayPool
{
    public static final ByteArrayPool INSTANCE = new ByteArrayPool();

    public final Queue<byte[]> buffers;

    /**
     * 最大控制数量为32
     */
    private static final int MAX_CACHE_ENTRY = 32;

    /**
     * 字节数为65536
     */
    private static final int BYTES_SIZE = 65536;

    public ByteArrayPool()
    {
        this.buffers = new ArrayDeque<>(0);
    }

    /**
     * 获取ByteArrayPool实例
     * @return INSTANCE
     */
    public static ByteArrayPool getInstance()
    {
        return INSTANCE;
    }

    /**
     * 释放字节
     * @param bytes 字节数组
     */
    public void releaseBytes(byte[] bytes)
    {
        // Only buffers of exactly 65536 bytes are pooled, so acquireBytes never returns a
        // wrong-sized array; other lengths are ignored.
        if (bytes.length == BYTES_SIZE)
        {
            synchronized (this.buffers)
            {
                // Once 32 buffers are held, further releases are simply not kept.
                if ((buffers.size() < MAX_CACHE_ENTRY) && (!buffers.offer(bytes)))
                {
                    Logger.log("ByteArrayPool", "releaseBytes false");
                }
            }
        }
    }

    /**
     * 获取字节
     * @return bytes
     */
    public byte[] acquireBytes()
    {
        byte [] bytes = null;
        synchronized (this.buffers)
        {
            bytes = buffers.poll();
        }
        // poll returns null when the pool is empty, so a fresh buffer is allocated then.
        return (bytes == null) ? new byte[BYTES_SIZE] : bytes;
    }
}

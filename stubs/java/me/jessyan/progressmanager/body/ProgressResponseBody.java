// Stand-in for me.jessyan:progressmanager (not served): a response body that reports what has been read.
package me.jessyan.progressmanager.body;

import android.os.SystemClock;

import java.io.IOException;
import java.util.List;

import me.jessyan.progressmanager.ProgressListener;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody delegate;
    private final List<ProgressListener> listeners;
    private final long refreshTime;
    private final ProgressInfo info = new ProgressInfo(System.currentTimeMillis());
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody delegate, List<ProgressListener> listeners, long refreshTime) {
        this.delegate = delegate;
        this.listeners = listeners;
        this.refreshTime = refreshTime;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(delegate.source()) {
                private long read;
                private long lastRefresh;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n;
                    try {
                        n = super.read(sink, byteCount);
                    } catch (IOException e) {
                        for (ProgressListener l : listeners) {
                            l.onError(info.getId(), e);
                        }
                        throw e;
                    }
                    if (n != -1) {
                        read += n;
                    }
                    long now = SystemClock.elapsedRealtime();
                    if (n == -1 || now - lastRefresh >= refreshTime) {
                        lastRefresh = now;
                        info.update(read, contentLength(), n == -1);
                        // Listeners are called on whichever thread reads the body, unlike the
                        // library, which posts onProgress and onError to the main thread.
                        for (ProgressListener l : listeners) {
                            l.onProgress(info);
                        }
                    }
                    return n;
                }
            });
        }
        return source;
    }
}

/*
 * Checks FileUtil's recursive folder size and its two kinds of deletion on a temporary tree. It
 * also starts a local HTTP server that answers 404 and checks that DownloadUtil then reports
 * failure and leaves no file. The TemporaryFolder rule gives each test a fresh directory and
 * removes it afterwards.
 */
package com.talvetra.wowos.base.util.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;
import com.talvetra.wowos.base.util.DownloadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Settings' cache size and cache clearing rest on folder size and deletion. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * mkdirs creates missing parents so nested paths like "sub/deeper/c.jpg" can be written in one
     * call; the zero-filled array makes the file length equal size.
     */
    private static void write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    @Test
    public void cacheSizeCountsNestedFilesAndClearingRemovesThem() throws IOException {
        File cache = tmp.newFolder("photos");
        write(new File(cache, "a.jpg"), 100);
        write(new File(cache, "sub/b.jpg"), 250);
        write(new File(cache, "sub/deeper/c.jpg"), 50);

        // 100 + 250 + 50 = 400, so files two levels down are counted; a folder that doesn't exist
        // gives 0 rather than an error.
        assertEquals(400, FileUtil.getFolderSize(cache));
        assertEquals(0, FileUtil.getFolderSize(new File(cache, "missing")));

        // deleteAllFiles empties "sub" but keeps the folder itself, so only a.jpg's 100 bytes
        // remain.
        assertTrue(FileUtil.deleteAllFiles(new File(cache, "sub")));
        assertTrue(new File(cache, "sub").isDirectory());
        assertEquals(100, FileUtil.getFolderSize(cache));

        // deleteDir removes the folder itself, after which its size reads 0.
        assertTrue(FileUtil.deleteDir(cache));
        assertFalse(cache.exists());
        assertEquals(0, FileUtil.getFolderSize(cache));
    }

    /** A music or video download the server answers with an error status fails; no file is kept. */
    @Test
    public void downloadOfAnErrorStatusFailsAndKeepsNoFile() throws Exception {
        // Port 0 lets the system pick a free port, read back when the URL is built; backlog 0
        // takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets a 404 with a short body.
        server.createContext("/", exchange -> {
            byte[] body = "not found".getBytes("UTF-8");
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            File dir = tmp.newFolder("music");
            // Both callbacks count the latch down, so a success also ends the wait, and the failed
            // flag then tells the two apart.
            CountDownLatch done = new CountDownLatch(1);
            boolean[] failed = new boolean[1];
            DownloadUtil.INSTANCE.download("http://127.0.0.1:" + server.getAddress().getPort() + "/a.mp3", dir,
                    DownloadUtil.TYPE_DIR, new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File downloadFile) {
                            done.countDown();
                        }

                        @Override
                        public void onDownloading(int progress) {
                        }

                        @Override
                        public void onDownloadFailed() {
                            failed[0] = true;
                            done.countDown();
                        }
                    });
            // await returns false if neither callback arrives within 10 seconds.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertTrue(failed[0]);
            assertFalse(new File(dir, "a.mp3").exists());
        } finally {
            // In finally so the server stops even when an assertion fails; 0 means no grace
            // period.
            server.stop(0);
        }
    }
}

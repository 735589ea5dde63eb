package com.talvetra.wowos.base.util.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings' cache size and cache clearing rest on folder size and deletion. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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

        assertEquals(400, FileUtil.getFolderSize(cache));
        assertEquals(0, FileUtil.getFolderSize(new File(cache, "missing")));

        assertTrue(FileUtil.deleteAllFiles(new File(cache, "sub")));
        assertTrue(new File(cache, "sub").isDirectory());
        assertEquals(100, FileUtil.getFolderSize(cache));

        assertTrue(FileUtil.deleteDir(cache));
        assertFalse(cache.exists());
        assertEquals(0, FileUtil.getFolderSize(cache));
    }
}

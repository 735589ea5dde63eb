/*
 * Orders log files first by the number in the name at [dateStart, dateEnd), then by the integer
 * between seqStart and ".xlog". With prefix "app_" the positions are 4, 12 and 13. Two files from
 * the same day compare by sequence as numbers, so "app_yyyyMMdd_2.xlog" sorts before
 * "app_yyyyMMdd_10.xlog", even though text order would put it after. Files whose date cannot be
 * read sort after all dated files.
 */
package com.galravan.photon.im.net;

import java.io.File;
import java.util.Comparator;

/**
 * 对log文件的排序策略
 */

public final class XlogFileComparator implements Comparator<File> {

    public final int dateStart;
    public final int dateEnd;
    // 1表示升序，-1表示降序
    public final int direction = 1;
    // xlog文件序列数的开始index
    public final int seqStart;

    public XlogFileComparator(int dateStart, int dateEnd, int seqStart) {
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.seqStart = seqStart;
    }

    private int compareXlogFiles(File file1, File file2) {

        String name1 = file1.getName();
        String name2 = file2.getName();

        long date1 = 0, date2 = 0;
        boolean valid1 = true, valid2 = true;
        try {
            // A file whose date can't be parsed sorts after every dated file.
            date1 = Long.parseLong(name1.substring(dateStart, dateEnd));
        } catch (Throwable th) {
            valid1 = false;
        }
        try {
            date2 = Long.parseLong(name2.substring(dateStart, dateEnd));
        } catch (Throwable th) {
            valid2 = false;
        }
        if (!valid1 || !valid2) {
            // two undated files compare as equal.
            return valid1 == valid2 ? 0 : (valid1 ? -1 : 1);
        }

        long diff;
        // Dates are yyyyMMdd numbers, so their difference has the same sign as the difference
        // between the days.
        if (direction > 0) {
            // 1 compare to 2
            diff = date1 - date2;
        } else {
            // 2 compare to 1
            diff = date2 - date1;
        }
        if (diff == 0) {

            int seq1, seq2;
            try {
                int xlogIndex1 = name1.indexOf(".xlog");
                int xlogIndex2 = name2.indexOf(".xlog");

                // A name with no sequence gets 0, e.g. "app_yyyyMMdd.xlog", where ".xlog" at 12 is
                // not past seqStart 13; a missing ".xlog" gives -1 and also 0.
                if (seqStart >= xlogIndex1) {
                    seq1 = 0;
                } else {
                    seq1 = Integer.parseInt(name1.substring(seqStart, xlogIndex1));
                }

                if (seqStart >= xlogIndex2) {
                    seq2 = 0;
                } else {
                    seq2 = Integer.parseInt(name2.substring(seqStart, xlogIndex2));
                }
            } catch (Exception ignore) {
                // A sequence that will not parse makes the two files compare as equal.
                return 0;
            }
            if (direction > 0) {
                return seq1 - seq2;
            } else {
                return seq2 - seq1;
            }
        } else {
            // Two eight-digit dates differ by far less than the int range, so the cast keeps both
            // value and sign.
            return (int) diff;
        }
    }

    @Override
    public final int compare(File lhs, File rhs) {
        // Delegates to compareXlogFiles, so Collections.sort gives oldest date first, then lowest
        // sequence.
        return compareXlogFiles(lhs, rhs);
    }
}

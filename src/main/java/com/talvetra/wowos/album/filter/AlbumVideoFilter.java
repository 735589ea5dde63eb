package com.talvetra.wowos.album.filter;

import android.content.Context;

import com.talvetra.wowos.album.internal.entity.Item;
import com.talvetra.wowos.home.widget.RecordLayoutKt;

/**
 * Videos must last at least as long as the shortest clip the recorder keeps.
 */
public class AlbumVideoFilter extends Filter {

    @Override
    protected boolean appliesTo(Item item) {
        return item.isVideo();
    }

    @Override
    public String filter(Context context, Item item) {
        return item.duration >= RecordLayoutKt.MIN_RECORD_ITME ? null : "视频时长过短，请重新选择";
    }
}

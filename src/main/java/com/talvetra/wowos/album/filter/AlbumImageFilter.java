package com.talvetra.wowos.album.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.talvetra.wowos.album.internal.entity.Item;
import com.talvetra.wowos.album.internal.utils.PathUtils;

/**
 * Images must be readable as an image file (a picture the app can decode, crop and upload).
 */
public class AlbumImageFilter extends Filter {

    @Override
    protected boolean appliesTo(Item item) {
        return item.isImage();
    }

    @Override
    public String filter(Context context, Item item) {
        String path = PathUtils.getPath(context, item.uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        return options.outWidth > 0 && options.outHeight > 0 ? null : "图片已损坏，请重新选择";
    }
}

package com.talvetra.wowos.album.listener;

import android.net.Uri;

import java.util.List;

/** Told the whole selection (content uris and file paths) each time it changes in the picker. */
public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}

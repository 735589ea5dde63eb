/*
 * Copies bundled model files from the app's assets "model" folder into the app's external files
 * directory "wowosModels", keeping each file's name. preparedModel copies two fixed models, one
 * after the other.
 */
package com.talvetra.wowos.utils;

import android.content.res.AssetManager;
import android.util.Log;

import com.talvetra.wowos.base.util.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class AssetsUtil {
    public interface OnPrepared {
        void onSuccess();
        void onFailed();
    }

    public static void preparedModel(){
        readModelToData("mmcv_android_fa_model");
        readModelToData("mmcv_android_facedetect_model");
    }

    public static void readModelToData(String fileName){
        try {
            AssetManager am = AppContext.getContext().getAssets();
            String[] files = am.list("model");
            // If the asset listing exists but lacks the name, it logs and returns without copying.
            // A null listing skips the check and goes straight to open.
            if (files != null && !new ArrayList<>(Arrays.asList(files)).contains(fileName)) {
                Log.e("llll","");
                return;
            }
            try (InputStream inputStream = am.open("model/"+fileName)) {
                // FileOutputStream without append truncates any earlier copy, so each call
                // rewrites the file.
                File out = new File(AppContext.getContext().getExternalFilesDir("wowosModels"), fileName);
                try (OutputStream outputStream = new FileOutputStream(out)) {
                    int length;
                    byte[] buffer = new byte[1024];
                    // read returns -1 at end of stream; each pass writes only the length bytes
                    // just read.
                    while ((length = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                    outputStream.flush();
                }
            }
        } catch (IOException e) {
            // Any IOException from listing, opening or copying stops the copy and is only printed.
            // The method still returns normally.
            e.printStackTrace();
        }
    }

}

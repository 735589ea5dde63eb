/*
 * Holds an ImageLoaderParams and an ImageLoaderInfo created together. Callers set the destination
 * format on the params and read the MMFrame from the info's mmframe_ field.
 */
package app.facedetect;

import com.welnotec.MMFrame;
import com.welnotec.imgloader.ImageLoaderInfo;
import com.welnotec.imgloader.ImageLoaderParams;

public class ImageLoader {

    public ImageLoaderParams loaderParams;

    public ImageLoaderInfo loaderInfo;

    public ImageLoader() {
        this.loaderInfo = new ImageLoaderInfo();
        this.loaderParams = new ImageLoaderParams();
    }

    public void setDstFormat(int dst_format) {

        this.loaderParams.dst_format_ = dst_format;
    }

    public ImageLoaderParams getLoaderParams() {
 return loaderParams;
}

    public MMFrame getMmframe() {
 return this.loaderInfo.mmframe_;
}

    public ImageLoaderInfo getLoaderInfo() {
 return loaderInfo;
}
}

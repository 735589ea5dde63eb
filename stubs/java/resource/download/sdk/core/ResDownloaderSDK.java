// Stand-in for the maker's resource download SDK (model files for the face SDK): only the context it was set up
// with. Nothing here sets it up, so it stays null.
package resource.download.sdk.core;

import android.content.Context;

public class ResDownloaderSDK {
    public static Context sContext;
}

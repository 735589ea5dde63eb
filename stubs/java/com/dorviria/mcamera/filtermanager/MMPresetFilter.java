// Stand-in for the camera SDK's preset (lookup) filter description (com.dorviria.mcamera): a data holder.
package com.dorviria.mcamera.filtermanager;

public class MMPresetFilter {
    public String mFilterId;
    public String mFilterName;
    public String mImageUri;
}

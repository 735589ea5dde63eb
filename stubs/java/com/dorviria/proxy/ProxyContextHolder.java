// Stand-in for the maker's native video preload proxy: the context it is given.
package com.dorviria.proxy;

import android.content.Context;

public class ProxyContextHolder {
    public static Context sContext;
}

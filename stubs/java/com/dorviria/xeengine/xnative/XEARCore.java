// Stand-in for the XE 3D engine's AR core binding (native engine): a holder.
package com.dorviria.xeengine.xnative;

public class XEARCore {
}

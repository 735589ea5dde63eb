// Stand-in for the camera SDK's sticker filter (com.dorviria.mcamera; only its anonymous inner
// classes are in the tree): a filter with no stickers.
package com.dorviria.mcamera.mask;

import project.android.imageprocessing.filter.BasicFilter;

public class StickerAdjustFilter extends BasicFilter {
}

package com.talvetra.wowos.base.bean.network

object FeedScaleType {
    // Unknown sizes and tall images (height / width >= 1.4) are center-cropped.
    fun isCenterCrop(width: Int = 0, height: Int = 0): Boolean {
        // Example: 1000 wide by 1400 high gives 1.4 and is cropped. The zero checks run first, so
        // a zero width never reaches the division.
        return width == 0 || height == 0 || (height * 1f / width) >= 1.4f
    }

}

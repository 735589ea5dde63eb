/*
 * Each constant carries the integer code that uploadImageTask sends as the upload's type.
 */
package com.talvetra.wowos.base.task.upload

enum class ImageType(val num: Int) {
    Type_1(1),
    Type_3(3),
    Type_4(4),
    Type_5(5),
    Type_6(6),
    Type_7(7),
}

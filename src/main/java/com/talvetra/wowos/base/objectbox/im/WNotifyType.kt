/*
 * Names each notification kind and pairs it with a fixed Int code.
 */
package com.talvetra.wowos.base.objectbox.im

enum class WNotifyType(val type: Int) {
  /**
   * The only negative code; the other entries run from one to five.
   */
  TYPE_KEEP_TO_REFRESH(-1),
  TYPE_LIKE(1),
  TYPE_NEW_FEED(2),
  TYPE_NEW_OFFICIAL(3),
  TYPE_HEAD_LIKE(4),
  TYPE_FEED_NOTICE(5),
}

/*
 * Three sync signals for start, end and timeout, with no payload attached.
 */
package com.galravan.photon.im.core.gen;

public enum SyncEventCross {
  SYNCSTART,

  SYNCEND,

  SYNCTIMEOUT;
}

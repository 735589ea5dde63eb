/*
 * Names three kinds of session change; no constant carries any data.
 */
package com.galravan.photon.im.core.gen;

public enum SessionEventCross {
  CREATE,

  DELETE,

  UPDATE;
}

/*
 * Five message content kinds used by the MessageCross and SessionCross type fields.
 */
package com.galravan.photon.im.core.gen;

public enum MessageTypeCross {
  RAW,

  TEXT,

  IMAGE,

  AUDIO,

  VIDEO;
}

/*
 * Lists seven message states used by the MessageCross and SessionCross status fields.
 */
package com.galravan.photon.im.core.gen;

public enum MessageStatusCross {
  DEFAULT,

  RECALL,

  SENDING,

  SENDFAILED,

  SENT,

  SENTREAD,

  RECVREAD;
}

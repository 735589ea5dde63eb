/*
 * Holds one conversation entry as an immutable value: the xChatWith id and chat type, alert and
 * sticky flags, an unread count, and a copy of the latest message's type, id, parties, content,
 * time and status. It also carries extra text, an order id, a draft, two custom ints and an
 * AtTypeCross. The constructor copies its 18 arguments into public final fields, and each getter
 * returns one of them unchanged. Nothing is validated, so null strings or enums and any int or
 * long values are kept as passed.
 */
package com.galravan.photon.im.core.gen;

public final class SessionCross {
  public final String xChatWith;
  public final ChatTypeCross xChatType;
  public final boolean xIgnoreAlert;
  public final boolean xSticky;
  /**
   * Taken as given; no lower bound or other range is applied to this count.
   */
  public final int xUnreadCount;
  /**
   * The xLastMsg fields repeat the kinds of values a MessageCross holds, but nothing ties them to
   * any MessageCross instance. Because every field is final, changing the last message means
   * building a new SessionCross.
   */
  public final MessageTypeCross xLastMsgType;
  public final String xLastMsgId;
  public final String xLastMsgFr;
  public final String xLastMsgTo;
  public final String xLastMsgContent;
  public final long xLastMsgTime;
  public final MessageStatusCross xLastMsgStatus;
  public final String xExtra;
  public final long xOrderId;
  public final String xDraft;
  public final int xCustomArg1;
  public final int xCustomArg2;
  public final AtTypeCross xAtType;

  public SessionCross(
      String xChatWith,
      ChatTypeCross xChatType,
      boolean xIgnoreAlert,
      boolean xSticky,
      int xUnreadCount,
      MessageTypeCross xLastMsgType,
      String xLastMsgId,
      String xLastMsgFr,
      String xLastMsgTo,
      String xLastMsgContent,
      long xLastMsgTime,
      MessageStatusCross xLastMsgStatus,
      String xExtra,
      long xOrderId,
      String xDraft,
      int xCustomArg1,
      int xCustomArg2,
      AtTypeCross xAtType) {
    this.xChatWith = xChatWith;
    this.xChatType = xChatType;
    this.xIgnoreAlert = xIgnoreAlert;
    this.xSticky = xSticky;
    this.xUnreadCount = xUnreadCount;
    this.xLastMsgType = xLastMsgType;
    this.xLastMsgId = xLastMsgId;
    this.xLastMsgFr = xLastMsgFr;
    this.xLastMsgTo = xLastMsgTo;
    this.xLastMsgContent = xLastMsgContent;
    this.xLastMsgTime = xLastMsgTime;
    this.xLastMsgStatus = xLastMsgStatus;
    this.xExtra = xExtra;
    this.xOrderId = xOrderId;
    this.xDraft = xDraft;
    this.xCustomArg1 = xCustomArg1;
    this.xCustomArg2 = xCustomArg2;
    this.xAtType = xAtType;
  }

  public final AtTypeCross getAtType() {
    return xAtType;
  }

  public final ChatTypeCross getChatType() {
    return xChatType;
  }

  public final String getChatWith() {
    return xChatWith;
  }

  public final int getCustomArg1() {
    return xCustomArg1;
  }

  public final int getCustomArg2() {
    return xCustomArg2;
  }

  public final String getDraft() {
    return xDraft;
  }

  public final String getExtra() {
    return xExtra;
  }

  public final boolean getIgnoreAlert() {
    return xIgnoreAlert;
  }

  public final String getLastMsgContent() {
    return xLastMsgContent;
  }

  public final String getLastMsgFr() {
    return xLastMsgFr;
  }

  public final String getLastMsgId() {
    return xLastMsgId;
  }

  public final MessageStatusCross getLastMsgStatus() {
    return xLastMsgStatus;
  }

  public final long getLastMsgTime() {
    return xLastMsgTime;
  }

  public final String getLastMsgTo() {
    return xLastMsgTo;
  }

  public final MessageTypeCross getLastMsgType() {
    return xLastMsgType;
  }

  public final long getOrderId() {
    return xOrderId;
  }

  public final boolean getSticky() {
    return xSticky;
  }

  public final int getUnreadCount() {
    return xUnreadCount;
  }

  /**
   * Prints all 18 fields in declaration order, separated by commas with no spaces. Null references
   * print as null and enums print by constant name.
   */
  @Override
  public final String toString() {
    return "SessionCross{" +
      "xChatWith=" + xChatWith + "," +
      "xChatType=" + xChatType + "," +
      "xIgnoreAlert=" + xIgnoreAlert + "," +
      "xSticky=" + xSticky + "," +
      "xUnreadCount=" + xUnreadCount + "," +
      "xLastMsgType=" + xLastMsgType + "," +
      "xLastMsgId=" + xLastMsgId + "," +
      "xLastMsgFr=" + xLastMsgFr + "," +
      "xLastMsgTo=" + xLastMsgTo + "," +
      "xLastMsgContent=" + xLastMsgContent + "," +
      "xLastMsgTime=" + xLastMsgTime + "," +
      "xLastMsgStatus=" + xLastMsgStatus + "," +
      "xExtra=" + xExtra + "," +
      "xOrderId=" + xOrderId + "," +
      "xDraft=" + xDraft + "," +
      "xCustomArg1=" + xCustomArg1 + "," +
      "xCustomArg2=" + xCustomArg2 + "," +
      "xAtType=" + xAtType +
    "}";
  }
}

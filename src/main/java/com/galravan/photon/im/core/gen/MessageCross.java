/*
 * Carries one chat message as an immutable value. The constructor copies each of its 22 arguments
 * into a public final field, and each getter returns its field unchanged, so callers can read a
 * value either way. The fields hold ids, a time, the MessageTypeCross, MessageStatusCross and
 * ChatTypeCross values, text, media and file details, and custom ints and bytes. Nothing is
 * checked or derived, so null references and any numeric values are kept exactly as passed.
 */
package com.galravan.photon.im.core.gen;

public final class MessageCross {
  public final String xId;
  public final String xChatWith;
  public final String xFrom;
  public final String xTo;
  public final long xTime;
  /**
   * The three enum fields may be null because the constructor passes its arguments straight
   * through, and toString then prints the word null for them.
   */
  public final MessageTypeCross xMessageType;
  public final MessageStatusCross xStatus;
  public final ChatTypeCross xChatType;
  public final String xContent;
  public final String xNotic;
  public final long xMediaTime;
  public final double xWhRatio;
  public final String xFileurl;
  public final String xThumbUrl;
  public final String xLocalFile;
  public final boolean xLocalMediaPlayed;
  public final String xExtra;
  public final boolean xRemainHistory;
  public final int xCustomArg1;
  public final int xCustomArg2;
  /**
   * The array reference is kept exactly as passed. Later writes into the caller's array therefore
   * show up through this field and through getCustomData.
   */
  public final byte[] xCustomData;
  /**
   * Stored exactly as given; the constructor never compares it with xCustomData.length, so the two
   * can disagree.
   */
  public final long xCustomDataSize;

  public MessageCross(
      String xId,
      String xChatWith,
      String xFrom,
      String xTo,
      long xTime,
      MessageTypeCross xMessageType,
      MessageStatusCross xStatus,
      ChatTypeCross xChatType,
      String xContent,
      String xNotic,
      long xMediaTime,
      double xWhRatio,
      String xFileurl,
      String xThumbUrl,
      String xLocalFile,
      boolean xLocalMediaPlayed,
      String xExtra,
      boolean xRemainHistory,
      int xCustomArg1,
      int xCustomArg2,
      byte[] xCustomData,
      long xCustomDataSize) {
    this.xId = xId;
    this.xChatWith = xChatWith;
    this.xFrom = xFrom;
    this.xTo = xTo;
    this.xTime = xTime;
    this.xMessageType = xMessageType;
    this.xStatus = xStatus;
    this.xChatType = xChatType;
    this.xContent = xContent;
    this.xNotic = xNotic;
    this.xMediaTime = xMediaTime;
    this.xWhRatio = xWhRatio;
    this.xFileurl = xFileurl;
    this.xThumbUrl = xThumbUrl;
    this.xLocalFile = xLocalFile;
    this.xLocalMediaPlayed = xLocalMediaPlayed;
    this.xExtra = xExtra;
    this.xRemainHistory = xRemainHistory;
    this.xCustomArg1 = xCustomArg1;
    this.xCustomArg2 = xCustomArg2;
    this.xCustomData = xCustomData;
    this.xCustomDataSize = xCustomDataSize;
  }

  public final ChatTypeCross getChatType() {
    return xChatType;
  }

  public final String getChatWith() {
    return xChatWith;
  }

  public final String getContent() {
    return xContent;
  }

  public final int getCustomArg1() {
    return xCustomArg1;
  }

  public final int getCustomArg2() {
    return xCustomArg2;
  }

  /**
   * Returns the same array the constructor received, not a copy. Writing into it changes what
   * every holder of this message sees.
   */
  public final byte[] getCustomData() {
    return xCustomData;
  }

  public final long getCustomDataSize() {
    return xCustomDataSize;
  }

  public final String getExtra() {
    return xExtra;
  }

  public final String getFileurl() {
    return xFileurl;
  }

  public final String getFrom() {
    return xFrom;
  }

  public final String getId() {
    return xId;
  }

  public final String getLocalFile() {
    return xLocalFile;
  }

  public final boolean getLocalMediaPlayed() {
    return xLocalMediaPlayed;
  }

  public final long getMediaTime() {
    return xMediaTime;
  }

  public final MessageTypeCross getMessageType() {
    return xMessageType;
  }

  public final String getNotic() {
    return xNotic;
  }

  public final boolean getRemainHistory() {
    return xRemainHistory;
  }

  public final MessageStatusCross getStatus() {
    return xStatus;
  }

  public final String getThumbUrl() {
    return xThumbUrl;
  }

  public final long getTime() {
    return xTime;
  }

  public final String getTo() {
    return xTo;
  }

  public final double getWhRatio() {
    return xWhRatio;
  }

  /**
   * Prints all 22 fields in declaration order, separated by commas with no spaces. Null references
   * print as null and enums print by constant name. xCustomData uses the array's default
   * type-and-hash form, so its bytes never appear in the output.
   */
  @Override
  public final String toString() {
    return "MessageCross{" +
      "xId=" + xId + "," +
      "xChatWith=" + xChatWith + "," +
      "xFrom=" + xFrom + "," +
      "xTo=" + xTo + "," +
      "xTime=" + xTime + "," +
      "xMessageType=" + xMessageType + "," +
      "xStatus=" + xStatus + "," +
      "xChatType=" + xChatType + "," +
      "xContent=" + xContent + "," +
      "xNotic=" + xNotic + "," +
      "xMediaTime=" + xMediaTime + "," +
      "xWhRatio=" + xWhRatio + "," +
      "xFileurl=" + xFileurl + "," +
      "xThumbUrl=" + xThumbUrl + "," +
      "xLocalFile=" + xLocalFile + "," +
      "xLocalMediaPlayed=" + xLocalMediaPlayed + "," +
      "xExtra=" + xExtra + "," +
      "xRemainHistory=" + xRemainHistory + "," +
      "xCustomArg1=" + xCustomArg1 + "," +
      "xCustomArg2=" + xCustomArg2 + "," +
      "xCustomData=" + xCustomData + "," +
      "xCustomDataSize=" + xCustomDataSize +
    "}";
  }
}

/*
 * Defines a protobuf-lite envelope message that carries at most one payload out of a fixed set of
 * message types, plus an optional text string (field 101) and a 64-bit sequence number (field
 * 102). The payload lives in value_ and its field number in valueCase_, and every reader and
 * writer keys off that pair: getters cast value_ only when valueCase_ matches, static setters
 * overwrite both together, writeTo and getSerializedSize emit only the matching field, and the
 * stream parser sets both as it reads tags. dynamicMethod is the hook the protobuf runtime calls
 * to create instances, builders and the parser, to merge two messages and to read bytes. Builder
 * edits its own copy through copyOnWrite before calling the static setters, so the shared
 * DEFAULT_INSTANCE keeps its empty state.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Fields are public and written directly by the static setters and by dynamicMethod, with no
 * locking. getSerializedSize caches its first result in memoizedSerializedSize and nothing shown
 * here resets it, so every field change has to happen before the first size query or write.
 */
public final class Packet extends GeneratedMessageLite<Packet, Packet.Builder> implements PacketOrBuilder {
  /**
   * Starting text_ at the empty string lets writeTo, getSerializedSize and the visitor call
   * text_.isEmpty() without a null check; seq_ and valueCase_ start at 0, so a fresh instance
   * passes none of the write conditions and serializes to zero bytes.
   */
  public Packet() {
    text_ = "";
  }
  /**
   * Field number of the payload held in value_, or 0 when none is set; the values match
   * PayloadCase numbers, e.g. 10 means value_ holds an ImMessage and 56 means it holds an
   * OptionMessage.
   */
  public int valueCase_ = 0;
  /**
   * One slot shared by every payload type, so setting any payload discards whichever was there
   * before; its runtime class is known only from valueCase_, and each reader casts it with no
   * instanceof check.
   */
  public Object value_;

  /**
   * Maps payload field numbers to named cases, with DATA_NOT_SET (0) for no payload. Numbers jump
   * from 15 to 50, so 16 through 49 have no case and forNumber returns null for them.
   */
  public enum PayloadCase implements Internal.EnumLite {
    // 鉴权请求
    AUTH(1),
    // 鉴权应答
    AUTHRET(2),
    /**
     * Field 3, which writeTo and the parser treat as a Ret message.
     */
    RET(3),
    // 断开连接指令
    DISCONNECT(4),
    // 消息
    PSH(5),
    // 数据同步
    SYNC(6),
    /**
     * Field 7, whose payload class in writeTo and the stream parser is CounterReport.
     */
    ACK(7),
    /**
     * Field 8, serialized and parsed as a CounterMap message.
     */
    FIN(8),
    // 自定义消息
    CUSTOMMSG(9),
    // IM消息通道 协议
    MSG(10),
    // 群IM消息通道 协议
    GMSG(11),
    // 撤回的IM消息，协议
    RECALLMSG(12),
    // 撤回的群消息协议
    RECALLGMSG(13),
    // 已读回执协议
    MSGREAD(14),
    // 角标同步协议
    BADGE(15),
    // 日志上传
    DEBUGLOGUPLOAD(50),
    // 清除日志
    DEBUGLOGCLEAR(51),
    // 添加日志筛选tag
    DEBUGLOGTAGADD(52),
    // 清除日志筛选tag
    DEBUGLOGTAGCLEAR(53),
    // 输出控制台日志
    DEBUGLOGPRINT(54),
    /**
     * Field 55, carried as a DebugLogLevel message.
     */
    DEBUGLOGLEVEL(55),
    /**
     * Field 56, whose payload class is OptionMessage, as the casts in writeTo, getSerializedSize
     * and the parser show.
     */
    IMTRACECONFIG(56),
    /**
     * Listed last but numbered 0; forNumber(0) returns it, and the VISIT branch uses it for an
     * other message that carries no payload.
     */
    DATA_NOT_SET(0);
    /**
     * Wire field number of the case; it is the same value stored in a Packet's valueCase_ and
     * returned by getNumber.
     */
    public final int x;

    private PayloadCase(int x) {
      this.x = x;
    }
    /**
     * Reverse of getNumber: turns a stored valueCase_ back into a case. A number not listed, such
     * as 16 or 57, yields null rather than an exception, so a caller that switches on the result
     * throws NullPointerException for such input.
     */
    public static PayloadCase forNumber(int x) {
      switch (x) {
        case 1: return AUTH;
        case 2: return AUTHRET;
        case 3: return RET;
        case 4: return DISCONNECT;
        case 5: return PSH;
        case 6: return SYNC;
        case 7: return ACK;
        case 8: return FIN;
        case 9: return CUSTOMMSG;
        case 10: return MSG;
        case 11: return GMSG;
        case 12: return RECALLMSG;
        case 13: return RECALLGMSG;
        case 14: return MSGREAD;
        case 15: return BADGE;
        case 50: return DEBUGLOGUPLOAD;
        case 51: return DEBUGLOGCLEAR;
        case 52: return DEBUGLOGTAGADD;
        case 53: return DEBUGLOGTAGCLEAR;
        case 54: return DEBUGLOGPRINT;
        case 55: return DEBUGLOGLEVEL;
        case 56: return IMTRACECONFIG;
        case 0: return DATA_NOT_SET;
        default: return null;
      }
    }

    /**
     * Required by Internal.EnumLite so the protobuf runtime can read the number; DATA_NOT_SET
     * gives 0.
     */
    @Override
    public final int getNumber() {
      return this.x;
    }
  }

  // 鉴权请求
  public static void setAuth(Packet packet, com.galravan.photon.im.proto.Auth value) {
    // Rejects null before touching the packet, so a failed call leaves value_ and valueCase_ as
    // they were.
    if (value == null) {
      throw new NullPointerException();
    }
    // value_ and valueCase_ must always change together, because every reader trusts valueCase_ to
    // choose the cast applied to value_; case 1 means value_ is an Auth.
    packet.value_ = value;
    packet.valueCase_ = 1;
  }

  // IM消息通道 协议
  public com.galravan.photon.im.proto.ImMessage getMsg() {
    // Returns the stored ImMessage only while case 10 is active; for any other case, including 0,
    // it returns the ImMessage default instance, so the result is never null and an unset payload
    // looks the same as an empty one unless valueCase_ is checked.
    if (valueCase_ == 10) {
       return (com.galravan.photon.im.proto.ImMessage) value_;
    }
    return com.galravan.photon.im.proto.ImMessage.getDefaultInstance();
  }
  /**
   * Static so Builder can apply it to its private copy. It replaces a payload of any other case: a
   * packet holding a Badge (15) becomes case 10 and the Badge is dropped.
   */
  public static void setMsg(Packet packet, com.galravan.photon.im.proto.ImMessage value) {
    if (value == null) {
      throw new NullPointerException();
    }
    packet.value_ = value;
    packet.valueCase_ = 10;
  }

  // 群IM消息通道 协议
  public com.galravan.photon.im.proto.ChatMessage getGmsg() {
    // Case 11 yields the stored ChatMessage; a packet holding, say, an ImMessage (10) gets the
    // ChatMessage default instance instead.
    if (valueCase_ == 11) {
       return (com.galravan.photon.im.proto.ChatMessage) value_;
    }
    return com.galravan.photon.im.proto.ChatMessage.getDefaultInstance();
  }
  /**
   * Null throws before any change; otherwise the payload becomes the given ChatMessage under case
   * 11.
   */
  public static void setGmsg(Packet packet, com.galravan.photon.im.proto.ChatMessage value) {
    if (value == null) {
      throw new NullPointerException();
    }
    packet.value_ = value;
    packet.valueCase_ = 11;
  }

  // 撤回的IM消息，协议
  public com.galravan.photon.im.proto.RecallMessagePacket getRecallmsg() {
    // Case 12 yields the stored RecallMessagePacket; every other case gives its default instance.
    if (valueCase_ == 12) {
       return (com.galravan.photon.im.proto.RecallMessagePacket) value_;
    }
    return com.galravan.photon.im.proto.RecallMessagePacket.getDefaultInstance();
  }
  /**
   * Replaces whatever payload was set and records case 12.
   */
  public static void setRecallmsg(Packet packet, com.galravan.photon.im.proto.RecallMessagePacket value) {
    if (value == null) {
      throw new NullPointerException();
    }
    packet.value_ = value;
    packet.valueCase_ = 12;
  }

  // 撤回的群消息协议
  public com.galravan.photon.im.proto.RecallGroupMessagePacket getRecallgmsg() {
    // Case 13 yields the stored RecallGroupMessagePacket; every other case gives its default
    // instance.
    if (valueCase_ == 13) {
       return (com.galravan.photon.im.proto.RecallGroupMessagePacket) value_;
    }
    return com.galravan.photon.im.proto.RecallGroupMessagePacket.getDefaultInstance();
  }
  /**
   * Null is rejected first; otherwise the payload becomes case 13.
   */
  public static void setRecallgmsg(Packet packet, com.galravan.photon.im.proto.RecallGroupMessagePacket value) {
    if (value == null) {
      throw new NullPointerException();
    }
    packet.value_ = value;
    packet.valueCase_ = 13;
  }

  // 已读回执协议
  public com.galravan.photon.im.proto.MsgRead getMsgread() {
    // Case 14 yields the stored MsgRead; every other case gives its default instance.
    if (valueCase_ == 14) {
       return (com.galravan.photon.im.proto.MsgRead) value_;
    }
    return com.galravan.photon.im.proto.MsgRead.getDefaultInstance();
  }
  /**
   * Null is rejected first; otherwise the payload becomes case 14, the number writeTo uses as its
   * field number.
   */
  public static void setMsgread(Packet packet, com.galravan.photon.im.proto.MsgRead value) {
    if (value == null) {
      throw new NullPointerException();
    }
    packet.value_ = value;
    packet.valueCase_ = 14;
  }

  // 角标同步协议
  public static void setBadge(Packet packet, com.galravan.photon.im.proto.Badge value) {
    // Null is rejected first; otherwise the payload becomes case 15, the last field that still has
    // a one-byte tag on the wire.
    if (value == null) {
      throw new NullPointerException();
    }
    packet.value_ = value;
    packet.valueCase_ = 15;
  }

  // string text = 101;
  public java.lang.String text_;

  // int64 seq = 102;
  public long seq_;

  /**
   * Writes fields in ascending field-number order: at most one payload block, since only one
   * valueCase_ test can match, then text and seq. Defaults are skipped, so an empty text_ and a
   * zero seq_ produce no bytes and a reader sees them as unset.
   */
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Each writeMessage call emits the tag, the payload's length and its bytes; the cast must
    // agree with the type the setter stored, or a ClassCastException is thrown partway through the
    // output.
    if (valueCase_ == 1) {
      output.writeMessage(1, (com.galravan.photon.im.proto.Auth) value_);
    }
    if (valueCase_ == 2) {
      output.writeMessage(2, (com.galravan.photon.im.proto.AuthRet) value_);
    }
    if (valueCase_ == 3) {
      output.writeMessage(3, (com.galravan.photon.im.proto.Ret) value_);
    }
    if (valueCase_ == 4) {
      output.writeMessage(4, (com.galravan.photon.im.proto.Disconnect) value_);
    }
    if (valueCase_ == 5) {
      output.writeMessage(5, (com.galravan.photon.im.proto.Psh) value_);
    }
    if (valueCase_ == 6) {
      output.writeMessage(6, (com.galravan.photon.im.proto.Sync) value_);
    }
    if (valueCase_ == 7) {
      output.writeMessage(7, (com.galravan.photon.im.proto.CounterReport) value_);
    }
    if (valueCase_ == 8) {
      output.writeMessage(8, (com.galravan.photon.im.proto.CounterMap) value_);
    }
    if (valueCase_ == 9) {
      output.writeMessage(9, (com.galravan.photon.im.proto.CustomMessagePacket) value_);
    }
    if (valueCase_ == 10) {
      output.writeMessage(10, (com.galravan.photon.im.proto.ImMessage) value_);
    }
    if (valueCase_ == 11) {
      output.writeMessage(11, (com.galravan.photon.im.proto.ChatMessage) value_);
    }
    if (valueCase_ == 12) {
      output.writeMessage(12, (com.galravan.photon.im.proto.RecallMessagePacket) value_);
    }
    if (valueCase_ == 13) {
      output.writeMessage(13, (com.galravan.photon.im.proto.RecallGroupMessagePacket) value_);
    }
    if (valueCase_ == 14) {
      output.writeMessage(14, (com.galravan.photon.im.proto.MsgRead) value_);
    }
    if (valueCase_ == 15) {
      output.writeMessage(15, (com.galravan.photon.im.proto.Badge) value_);
    }
    if (valueCase_ == 50) {
      output.writeMessage(50, (com.galravan.photon.im.proto.DebugLogUpload) value_);
    }
    if (valueCase_ == 51) {
      output.writeMessage(51, (com.galravan.photon.im.proto.DebugLogClear) value_);
    }
    if (valueCase_ == 52) {
      output.writeMessage(52, (com.galravan.photon.im.proto.DebugLogTagAdd) value_);
    }
    if (valueCase_ == 53) {
      output.writeMessage(53, (com.galravan.photon.im.proto.DebugLogTagClear) value_);
    }
    if (valueCase_ == 54) {
      output.writeMessage(54, (com.galravan.photon.im.proto.DebugLogPrint) value_);
    }
    if (valueCase_ == 55) {
      output.writeMessage(55, (com.galravan.photon.im.proto.DebugLogLevel) value_);
    }
    if (valueCase_ == 56) {
      // Case 56 is written as an OptionMessage, matching the parser's tag 450.
      output.writeMessage(56, (com.galravan.photon.im.proto.OptionMessage) value_);
    }
    // Field 101 is length-delimited: for text_ "hi" the output is the tag 810 as the varint bytes
    // 0xAA 0x06, a length byte 2, then the two UTF-8 bytes, 5 bytes in all.
    if (!text_.isEmpty()) {
      output.writeString(101, text_);
    }
    // seq_ goes out as an int64 varint; a negative value takes ten bytes because int64 encoding
    // sign-extends it to 64 bits.
    if (seq_ != 0L) {
      output.writeInt64(102, seq_);
    }
  }

  /**
   * Computes the byte count writeTo will produce, using the same conditions in the same order, so
   * the two methods must be changed together.
   */
  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; any other value is returned at once without walking the fields
    // again.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (valueCase_ == 1) {
      // computeMessageSize counts the tag, the length prefix and the nested message's own size.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, (com.galravan.photon.im.proto.Auth) value_);
    }
    if (valueCase_ == 2) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, (com.galravan.photon.im.proto.AuthRet) value_);
    }
    if (valueCase_ == 3) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, (com.galravan.photon.im.proto.Ret) value_);
    }
    if (valueCase_ == 4) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, (com.galravan.photon.im.proto.Disconnect) value_);
    }
    if (valueCase_ == 5) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, (com.galravan.photon.im.proto.Psh) value_);
    }
    if (valueCase_ == 6) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, (com.galravan.photon.im.proto.Sync) value_);
    }
    if (valueCase_ == 7) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, (com.galravan.photon.im.proto.CounterReport) value_);
    }
    if (valueCase_ == 8) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(8, (com.galravan.photon.im.proto.CounterMap) value_);
    }
    if (valueCase_ == 9) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(9, (com.galravan.photon.im.proto.CustomMessagePacket) value_);
    }
    if (valueCase_ == 10) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(10, (com.galravan.photon.im.proto.ImMessage) value_);
    }
    if (valueCase_ == 11) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(11, (com.galravan.photon.im.proto.ChatMessage) value_);
    }
    if (valueCase_ == 12) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(12, (com.galravan.photon.im.proto.RecallMessagePacket) value_);
    }
    if (valueCase_ == 13) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(13, (com.galravan.photon.im.proto.RecallGroupMessagePacket) value_);
    }
    if (valueCase_ == 14) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(14, (com.galravan.photon.im.proto.MsgRead) value_);
    }
    if (valueCase_ == 15) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(15, (com.galravan.photon.im.proto.Badge) value_);
    }
    // Fields from 16 up need a two-byte tag: field 50 has tag 402, which is two varint bytes, one
    // more than fields 1 to 15 whose tags stay below 128.
    if (valueCase_ == 50) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(50, (com.galravan.photon.im.proto.DebugLogUpload) value_);
    }
    if (valueCase_ == 51) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(51, (com.galravan.photon.im.proto.DebugLogClear) value_);
    }
    if (valueCase_ == 52) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(52, (com.galravan.photon.im.proto.DebugLogTagAdd) value_);
    }
    if (valueCase_ == 53) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(53, (com.galravan.photon.im.proto.DebugLogTagClear) value_);
    }
    if (valueCase_ == 54) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(54, (com.galravan.photon.im.proto.DebugLogPrint) value_);
    }
    if (valueCase_ == 55) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(55, (com.galravan.photon.im.proto.DebugLogLevel) value_);
    }
    if (valueCase_ == 56) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(56, (com.galravan.photon.im.proto.OptionMessage) value_);
    }
    // Example: text_ "hi" adds 2 tag bytes, 1 length byte and 2 data bytes, 5 in total.
    if (!text_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(101, text_);
    }
    // Example: seq_ 300 adds 2 tag bytes for 816 plus 2 varint bytes for 300, 4 in total.
    if (seq_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(102, seq_);
    }
    // The stored total is reused by every later call on this instance.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Parses a complete byte array through the library, starting from DEFAULT_INSTANCE so the
   * library reaches this class's dynamicMethod; it is declared to throw
   * InvalidProtocolBufferException on malformed input.
   */
  public static com.galravan.photon.im.proto.Packet parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  /**
   * Starts from the empty default instance; the first setter on the returned builder copies it
   * before writing.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Returns the one shared empty Packet; its fields are public, and every Builder starts from it,
   * so it must not be written to.
   */
  public static Packet defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Built in the static initializer, so it exists before PARSER or any builder is created.
   */
  public static final Packet DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Packet();
    // Marks the shared instance immutable before any other code can get a reference to it.
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Single entry point the protobuf-lite runtime uses for each generic operation; each case
   * returns its own result, and an operation with no case reaches the exception at the end.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      // Gives a fresh mutable Packet with the constructor's defaults, used as the target when
      // parsing or building.
      case NEW_MUTABLE_INSTANCE: {
        return new com.galravan.photon.im.proto.Packet();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // Only text_, seq_ and the oneof pair are held here, with no repeated or map fields, so
      // there is nothing extra to freeze.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        // Used by toBuilder and newBuilder; the new Builder begins on DEFAULT_INSTANCE.
        return new com.galravan.photon.im.proto.Packet.Builder();
      }
      // Combines this with other field by field through the visitor; with the merge visitor a
      // non-empty text_ or non-zero seq_ in other replaces this one's, while empty or zero values
      // in other leave this one's alone.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        com.galravan.photon.im.proto.Packet other = (com.galravan.photon.im.proto.Packet) arg1;
        text_ = visitor.visitString(
            !text_.isEmpty(), text_,
            !other.text_.isEmpty(), other.text_);
        seq_ = visitor.visitLong(seq_ != 0L, seq_,
            other.seq_ != 0L, other.seq_);
        // Dispatches on other's case. Each branch tells visitOneofMessage whether this already
        // holds the same case, so the two payloads can be merged; otherwise other's payload
        // replaces this one's. Example: both hold MSG (10), so the two ImMessages are merged; this
        // holds MSG and other holds BADGE, so value_ becomes other's Badge.
        switch (PayloadCase.forNumber(other.valueCase_)) {
          case AUTH:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 1,
                this.value_,
                other.value_);
            break;
          case AUTHRET:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 2,
                this.value_,
                other.value_);
            break;
          case RET:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 3,
                this.value_,
                other.value_);
            break;
          case DISCONNECT:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 4,
                this.value_,
                other.value_);
            break;
          case PSH:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 5,
                this.value_,
                other.value_);
            break;
          case SYNC:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 6,
                this.value_,
                other.value_);
            break;
          case ACK:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 7,
                this.value_,
                other.value_);
            break;
          case FIN:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 8,
                this.value_,
                other.value_);
            break;
          case CUSTOMMSG:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 9,
                this.value_,
                other.value_);
            break;
          case MSG:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 10,
                this.value_,
                other.value_);
            break;
          case GMSG:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 11,
                this.value_,
                other.value_);
            break;
          case RECALLMSG:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 12,
                this.value_,
                other.value_);
            break;
          case RECALLGMSG:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 13,
                this.value_,
                other.value_);
            break;
          case MSGREAD:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 14,
                this.value_,
                other.value_);
            break;
          case BADGE:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 15,
                this.value_,
                other.value_);
            break;
          case DEBUGLOGUPLOAD:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 50,
                this.value_,
                other.value_);
            break;
          case DEBUGLOGCLEAR:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 51,
                this.value_,
                other.value_);
            break;
          case DEBUGLOGTAGADD:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 52,
                this.value_,
                other.value_);
            break;
          case DEBUGLOGTAGCLEAR:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 53,
                this.value_,
                other.value_);
            break;
          case DEBUGLOGPRINT:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 54,
                this.value_,
                other.value_);
            break;
          case DEBUGLOGLEVEL:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 55,
                this.value_,
                other.value_);
            break;
          case IMTRACECONFIG:
            value_ = visitor.visitOneofMessage(
                this.valueCase_ == 56,
                this.value_,
                other.value_);
            break;
          // other has no payload; the visitor is told only whether this has one, and value_ is not
          // reassigned, so this keeps its own payload.
          case DATA_NOT_SET:
            visitor.visitOneofNotSet(this.valueCase_ != 0);
            break;
        }
        // Only a merge copies the case number, after value_ is settled above, and only when other
        // has a payload. Example: this case 14 and other case 0 stays 14; other case 11 turns it
        // into 11, matching the ChatMessage now in value_.
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          int value = other.valueCase_;
          if (value != 0) {
            this.valueCase_ = other.valueCase_;
          }
        }
        // Returning this lets the caller use the merged instance directly.
        return this;
      }
      // Reads tags until the end of input and applies each field onto this instance, so values
      // already present are merged or overwritten rather than cleared first.
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        try {
          while (!done) {
            // A tag is the field number shifted left 3 plus the wire type; every case below uses
            // wire type 2 (length-delimited) except 816, so 10 = 1<<3|2 is field 1 and 816 =
            // 102<<3|0 is field 102. Tag 0 means end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // If an Auth is already the payload, the new one is merged into a builder of the old
              // one, so two field-1 blocks in one stream combine; any other current payload is
              // simply replaced.
              case 10: {
                com.galravan.photon.im.proto.Auth.Builder subBuilder = null;
                if (valueCase_ == 1) {
                  subBuilder = ((com.galravan.photon.im.proto.Auth) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.Auth.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.Auth) value_);
                  // buildPartial keeps the merged result even when it is not fully initialized.
                  value_ = subBuilder.buildPartial();
                }
                // The case is set only after readMessage returns; if the read throws, neither
                // value_ nor valueCase_ has been changed for this field.
                valueCase_ = 1;
                break;
              }
              case 18: {
                com.galravan.photon.im.proto.AuthRet.Builder subBuilder = null;
                if (valueCase_ == 2) {
                  subBuilder = ((com.galravan.photon.im.proto.AuthRet) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.AuthRet.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.AuthRet) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 2;
                break;
              }
              case 26: {
                com.galravan.photon.im.proto.Ret.Builder subBuilder = null;
                if (valueCase_ == 3) {
                  subBuilder = ((com.galravan.photon.im.proto.Ret) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.Ret.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.Ret) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 3;
                break;
              }
              case 34: {
                com.galravan.photon.im.proto.Disconnect.Builder subBuilder = null;
                if (valueCase_ == 4) {
                  subBuilder = ((com.galravan.photon.im.proto.Disconnect) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.Disconnect.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.Disconnect) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 4;
                break;
              }
              case 42: {
                com.galravan.photon.im.proto.Psh.Builder subBuilder = null;
                if (valueCase_ == 5) {
                  subBuilder = ((com.galravan.photon.im.proto.Psh) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.Psh.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.Psh) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 5;
                break;
              }
              case 50: {
                com.galravan.photon.im.proto.Sync.Builder subBuilder = null;
                if (valueCase_ == 6) {
                  subBuilder = ((com.galravan.photon.im.proto.Sync) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.Sync.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.Sync) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 6;
                break;
              }
              case 58: {
                com.galravan.photon.im.proto.CounterReport.Builder subBuilder = null;
                if (valueCase_ == 7) {
                  subBuilder = ((com.galravan.photon.im.proto.CounterReport) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.CounterReport.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.CounterReport) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 7;
                break;
              }
              case 66: {
                com.galravan.photon.im.proto.CounterMap.Builder subBuilder = null;
                if (valueCase_ == 8) {
                  subBuilder = ((com.galravan.photon.im.proto.CounterMap) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.CounterMap.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.CounterMap) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 8;
                break;
              }
              case 74: {
                com.galravan.photon.im.proto.CustomMessagePacket.Builder subBuilder = null;
                if (valueCase_ == 9) {
                  subBuilder = ((com.galravan.photon.im.proto.CustomMessagePacket) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.CustomMessagePacket.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.CustomMessagePacket) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 9;
                break;
              }
              case 82: {
                com.galravan.photon.im.proto.ImMessage.Builder subBuilder = null;
                if (valueCase_ == 10) {
                  subBuilder = ((com.galravan.photon.im.proto.ImMessage) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.ImMessage.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.ImMessage) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 10;
                break;
              }
              case 90: {
                com.galravan.photon.im.proto.ChatMessage.Builder subBuilder = null;
                if (valueCase_ == 11) {
                  subBuilder = ((com.galravan.photon.im.proto.ChatMessage) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.ChatMessage.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.ChatMessage) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 11;
                break;
              }
              case 98: {
                com.galravan.photon.im.proto.RecallMessagePacket.Builder subBuilder = null;
                if (valueCase_ == 12) {
                  subBuilder = ((com.galravan.photon.im.proto.RecallMessagePacket) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.RecallMessagePacket.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.RecallMessagePacket) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 12;
                break;
              }
              case 106: {
                com.galravan.photon.im.proto.RecallGroupMessagePacket.Builder subBuilder = null;
                if (valueCase_ == 13) {
                  subBuilder = ((com.galravan.photon.im.proto.RecallGroupMessagePacket) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.RecallGroupMessagePacket.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.RecallGroupMessagePacket) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 13;
                break;
              }
              case 114: {
                com.galravan.photon.im.proto.MsgRead.Builder subBuilder = null;
                if (valueCase_ == 14) {
                  subBuilder = ((com.galravan.photon.im.proto.MsgRead) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.MsgRead.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.MsgRead) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 14;
                break;
              }
              case 122: {
                com.galravan.photon.im.proto.Badge.Builder subBuilder = null;
                if (valueCase_ == 15) {
                  subBuilder = ((com.galravan.photon.im.proto.Badge) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.Badge.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.Badge) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 15;
                break;
              }
              // 402 is field 50 (50<<3|2 = 400+2), read as a DebugLogUpload.
              case 402: {
                com.galravan.photon.im.proto.DebugLogUpload.Builder subBuilder = null;
                if (valueCase_ == 50) {
                  subBuilder = ((com.galravan.photon.im.proto.DebugLogUpload) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.DebugLogUpload.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.DebugLogUpload) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 50;
                break;
              }
              case 410: {
                com.galravan.photon.im.proto.DebugLogClear.Builder subBuilder = null;
                if (valueCase_ == 51) {
                  subBuilder = ((com.galravan.photon.im.proto.DebugLogClear) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.DebugLogClear.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.DebugLogClear) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 51;
                break;
              }
              case 418: {
                com.galravan.photon.im.proto.DebugLogTagAdd.Builder subBuilder = null;
                if (valueCase_ == 52) {
                  subBuilder = ((com.galravan.photon.im.proto.DebugLogTagAdd) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.DebugLogTagAdd.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.DebugLogTagAdd) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 52;
                break;
              }
              case 426: {
                com.galravan.photon.im.proto.DebugLogTagClear.Builder subBuilder = null;
                if (valueCase_ == 53) {
                  subBuilder = ((com.galravan.photon.im.proto.DebugLogTagClear) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.DebugLogTagClear.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.DebugLogTagClear) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 53;
                break;
              }
              case 434: {
                com.galravan.photon.im.proto.DebugLogPrint.Builder subBuilder = null;
                if (valueCase_ == 54) {
                  subBuilder = ((com.galravan.photon.im.proto.DebugLogPrint) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.DebugLogPrint.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.DebugLogPrint) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 54;
                break;
              }
              case 442: {
                com.galravan.photon.im.proto.DebugLogLevel.Builder subBuilder = null;
                if (valueCase_ == 55) {
                  subBuilder = ((com.galravan.photon.im.proto.DebugLogLevel) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.DebugLogLevel.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.DebugLogLevel) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 55;
                break;
              }
              // 450 is field 56 (56<<3|2), read as an OptionMessage for the IMTRACECONFIG case.
              case 450: {
                com.galravan.photon.im.proto.OptionMessage.Builder subBuilder = null;
                if (valueCase_ == 56) {
                  subBuilder = ((com.galravan.photon.im.proto.OptionMessage) value_).toBuilder();
                }
                value_ =
                    input.readMessage(
                        com.galravan.photon.im.proto.OptionMessage.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((com.galravan.photon.im.proto.OptionMessage) value_);
                  value_ = subBuilder.buildPartial();
                }
                valueCase_ = 56;
                break;
              }
              // 810 is field 101; readStringRequireUtf8 throws InvalidProtocolBufferException on
              // invalid UTF-8, and a later occurrence replaces an earlier one.
              case 810: {
                java.lang.String s = input.readStringRequireUtf8();

                text_ = s;
                break;
              }
              // 816 is field 102 as a varint; when it appears more than once, the last value in
              // the stream wins.
              case 816: {

                seq_ = input.readInt64();
                break;
              }
              // Unknown fields are skipped and not stored, so they are lost on re-serialization;
              // skipField returns false on an end-group tag, which stops the loop like end of
              // input.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // dynamicMethod declares no checked exceptions, so parse errors travel inside a
          // RuntimeException; setUnfinishedMessage attaches this partly filled Packet to the
          // error.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Other I/O failures are first turned into an InvalidProtocolBufferException with the
          // same message, so the cause always has one exception type.
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // MERGE_FROM_STREAM has no return of its own, so after its loop ends control falls into this
      // case and returns DEFAULT_INSTANCE; the parsed values stay in this.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Creates one parser lazily with double-checked locking; PARSER is volatile, so a thread
        // that reads it as non-null sees a fully built parser, and the lock keeps two threads from
        // each creating one.
        if (PARSER == null) {
          synchronized (com.galravan.photon.im.proto.Packet.class) {
            if (PARSER == null) {
              PARSER =
                  new DefaultInstanceBasedParser<Packet>(
                      DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Reached only for an operation that no case above handles.
    throw new UnsupportedOperationException();
  }


  /**
   * Edits a Packet held in instance; each setter calls copyOnWrite first so that DEFAULT_INSTANCE,
   * or a Packet already built from this builder, is not changed by later edits.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.galravan.photon.im.proto.Packet, Builder> implements
      com.galravan.photon.im.proto.PacketOrBuilder {
    /**
     * instance starts as DEFAULT_INSTANCE itself; no copy is made until the first setter runs.
     */
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    // 鉴权请求
    public Builder setAuth(com.galravan.photon.im.proto.Auth auth) {
      // Ensures instance is a private copy before the static setter writes its public fields.
      copyOnWrite();
      // A null auth makes setAuth throw after the copy has been made, leaving the copy's payload
      // unchanged.
      Packet.setAuth(instance, auth);
      return this;
    }

    // IM消息通道 协议
    public Builder setMsg(com.galravan.photon.im.proto.ImMessage value) {
      // Copy first, then store the ImMessage as case 10, dropping any earlier payload on this
      // builder.
      copyOnWrite();
      Packet.setMsg(instance, value);
      return this;
    }

    // 群IM消息通道 协议
    public Builder setGmsg(com.galravan.photon.im.proto.ChatMessage value) {
      // Copy first, then store the ChatMessage as case 11.
      copyOnWrite();
      Packet.setGmsg(instance, value);
      return this;
    }

    // 撤回的IM消息，协议
    public Builder setRecallmsg(com.galravan.photon.im.proto.RecallMessagePacket value) {
      // Copy first, then store the RecallMessagePacket as case 12.
      copyOnWrite();
      Packet.setRecallmsg(instance, value);
      return this;
    }

    // 撤回的群消息协议
    public Builder setRecallgmsg(com.galravan.photon.im.proto.RecallGroupMessagePacket value) {
      // Copy first, then store the RecallGroupMessagePacket as case 13.
      copyOnWrite();
      Packet.setRecallgmsg(instance, value);
      return this;
    }

    // 已读回执协议
    public Builder setMsgread(com.galravan.photon.im.proto.MsgRead value) {
      // Copy first, then store the MsgRead as case 14.
      copyOnWrite();
      Packet.setMsgread(instance, value);
      return this;
    }

    // 角标同步协议
    public Builder setBadge(com.galravan.photon.im.proto.Badge value) {
      // Setting BADGE drops any earlier payload: setMsg followed by setBadge leaves only the
      // Badge, with valueCase_ 15.
      copyOnWrite();
      Packet.setBadge(instance, value);
      return this;
    }
  }


  /**
   * Created on the first GET_PARSER request and shared after that; volatile for the double-checked
   * lock in dynamicMethod.
   */
  public static volatile Parser<Packet> PARSER;
}

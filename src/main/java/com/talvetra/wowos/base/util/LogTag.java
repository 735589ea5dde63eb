/*
 * Groups log tag strings by area into nested interfaces; their fields are implicitly public static
 * final constants. A tag value can repeat across groups.
 */
package com.talvetra.wowos.base.util;

public interface LogTag {

  interface COMMON {
    String COMMOM = "momo";
    String INFO = "info====";
    String DEBUG = "debug====";
    String ZHUTAO = "zhutao====";
    /**
     * Same value as TEST.Exception, so log lines from both places share one tag.
     */
    String Exception = "common_exception";
    String SIGNOUT = "signOut";
  }

  interface IM {
    String IMJMANAGER = "wowo_im_IMPManager";
    String WOWOIMMANAGER = "wowo_im_WowoImManager";
    String XSERVICE = "wowo_im_XService";
    String Thread = "wowo_thread";
    String Exception = "wowo_im_im_exception";
    String IM = "wowo_im";
    String FACE_TIME = "wowo_face";
  }

  interface IMP {
    /**
     * Same value as CHAT.IMPCONNECTOR, so filtering on this tag shows output from both.
     */
    String IMPCONNECTOR = "impconnector";
    String IMP = "imp";
  }

  interface CHAT {
    String IMPCONNECTOR = "impconnector";
    String FRIEND_LIST = "chat.friend.list";
  }

  interface TEST {
    String FOR_TEST = "for==test====";
    String Exception = "common_exception";
    String MM_DEBUG = "MMDebug";
    String QrCode = "QrCode";
  }

  interface Player {
    String IJK = "ijkPlayer";

  }

  interface Recorder {
    String RECORDER_FACE = "recorder_face";
    String MomentFaceManager = "MomentFaceManager";
  }

  interface DynamicResource {
    String DR = "DynamicResource";
  }

  interface Tinker {
    String LOAD_LIB = "Tinker.LoadLibrary";
  }

  interface Scan {
    String SCAN = "scan_tag";
  }

}

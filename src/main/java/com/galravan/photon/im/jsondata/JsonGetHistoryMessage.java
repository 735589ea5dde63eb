/*
 * Models a history-message response as mutable nested beans. The top level holds an int ec, a
 * string em and a DataBeanX. DataBeanX holds a nextKey string and a list of MsgsBean, and each
 * MsgsBean holds message details plus one DataBean payload. Every field is public and also has a
 * getter and setter pair, so code may fill or read it either way. No class declares a constructor,
 * so each gets Java's default no-argument one and nothing is validated: unset references stay null
 * and unset numbers stay 0 or false. Each toString nests its children's output.
 */
package com.galravan.photon.im.jsondata;

import java.util.HashMap;
import java.util.List;

public class JsonGetHistoryMessage {

    /**
     * ec stays 0 until it is set, so an absent value and an explicit 0 look the same to readers.
     */
    public int ec;
    public String em;
    public DataBeanX data;

    public int getEc() {
        return ec;
    }

    public void setEc(int ec) {
        this.ec = ec;
    }

    public String getEm() {
        return em;
    }

    public void setEm(String em) {
        this.em = em;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        public String nextKey;
        /**
         * The list is stored and returned by reference and stays null until set, so code that
         * iterates it has to handle null.
         */
        public List<MsgsBean> msgs;

        public String getNextKey() {
            return nextKey;
        }

        public void setNextKey(String nextKey) {
            this.nextKey = nextKey;
        }

        public List<MsgsBean> getMsgs() {
            return msgs;
        }

        public void setMsgs(List<MsgsBean> msgs) {
            this.msgs = msgs;
        }

        /**
         * nextKey is wrapped in single quotes. msgs expands through the List's own toString into
         * each MsgsBean.toString, and a null list prints as null.
         */
        @Override
        public String toString() {
            return "DataBeanX{" +
                    "nextKey='" + nextKey + '\'' +
                    ", msgs=" + msgs +
                    '}';
        }

        /**
         * One message entry. The body sits in the nested DataBean under data, and the remaining
         * fields are plain strings, flags, numbers and collections stored exactly as set.
         */
        public static class MsgsBean {

            public String messageType;
            public String appId;
            public String id;
            public String fr;
            public String to;
            /**
             * A long that reads 0 until set; no unit is fixed in this code.
             */
            public long time;
            /**
             * extra and interExtra are separate HashMap<String,String> fields. Their getters
             * return the stored map itself, so edits made through getExtra or getInterExtra change
             * this bean.
             */
            public HashMap<String,String> extra;
            public HashMap<String,String> interExtra;
            public String clientType;
            public String fromDeviceId;
            public boolean server;
            public boolean sendToFrom;
            public DataBean data;
            public String userId;
            /**
             * atList is a list of strings, and atType is an int here rather than the AtTypeCross
             * enum that SessionCross uses; nothing in this file converts between them.
             */
            public List<String> atList;
            public int atType;
            public String lt;
            public int lv;
            /**
             * A single String, unlike atList, which is a List<String>.
             */
            public String groupUserIds;

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFr() {
                return fr;
            }

            public void setFr(String fr) {
                this.fr = fr;
            }

            public String getTo() {
                return to;
            }

            public void setTo(String to) {
                this.to = to;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public HashMap<String,String> getExtra() {
                return extra;
            }

            public void setExtra(HashMap<String,String> extra) {
                this.extra = extra;
            }

            public HashMap<String,String> getInterExtra() {
                return interExtra;
            }

            public void setInterExtra(HashMap<String,String> interExtra) {
                this.interExtra = interExtra;
            }

            public String getClientType() {
                return clientType;
            }

            public void setClientType(String clientType) {
                this.clientType = clientType;
            }

            public String getFromDeviceId() {
                return fromDeviceId;
            }

            public void setFromDeviceId(String fromDeviceId) {
                this.fromDeviceId = fromDeviceId;
            }

            public boolean isServer() {
                return server;
            }

            public void setServer(boolean server) {
                this.server = server;
            }

            public boolean isSendToFrom() {
                return sendToFrom;
            }

            public void setSendToFrom(boolean sendToFrom) {
                this.sendToFrom = sendToFrom;
            }

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }


            public List<String> getAtList() {
                return atList;
            }

            public void setAtList(List<String> atList) {
                this.atList = atList;
            }

            public int getAtType() {
                return atType;
            }

            public void setAtType(int atType) {
                this.atType = atType;
            }

            public String getLt() {
                return lt;
            }

            public void setLt(String lt) {
                this.lt = lt;
            }

            public int getLv() {
                return lv;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public String getGroupUserIds() {
                return groupUserIds;
            }

            public void setGroupUserIds(String groupUserIds) {
                this.groupUserIds = groupUserIds;
            }

            /**
             * Prints sixteen of the nineteen fields: atList, atType and groupUserIds are left out
             * and never show in this output. String fields are single-quoted, so a null one prints
             * as 'null' with the quotes, while data prints through DataBean.toString.
             */
            @Override
            public String toString() {
                return "MsgsBean{" +
                        "messageType='" + messageType + '\'' +
                        ", appId='" + appId + '\'' +
                        ", id='" + id + '\'' +
                        ", fr='" + fr + '\'' +
                        ", to='" + to + '\'' +
                        ", time=" + time +
                        ", extra=" + extra +
                        ", interExtra=" + interExtra +
                        ", clientType='" + clientType + '\'' +
                        ", fromDeviceId='" + fromDeviceId + '\'' +
                        ", server=" + server +
                        ", sendToFrom=" + sendToFrom +
                        ", data=" + data +
                        ", userId='" + userId + '\'' +
                        ", lt='" + lt + '\'' +
                        ", lv=" + lv +
                        '}';
            }

            /**
             * Payload of one message in a flat shape: dataType, text, url, coverUrl and thumbUrl
             * strings, the videoTime and audioTime longs, whRatio, arg1, arg2 and a data string,
             * all side by side. Nothing here enforces which fields apply to which dataType.
             */
            public static class DataBean {

                public String dataType;
                public String url;
                public long videoTime;
                public double whRatio;
                public String coverUrl;
                public String text;
                public String thumbUrl;
                public long audioTime;
                public int arg1;
                public int arg2;
                /**
                 * This data string is separate from MsgsBean.data, which holds this DataBean, so
                 * two nested levels both carry a field named data.
                 */
                public String data;

                public String getDataType() {
                    return dataType;
                }

                public void setDataType(String dataType) {
                    this.dataType = dataType;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public long getVideoTime() {
                    return videoTime;
                }

                public void setVideoTime(long videoTime) {
                    this.videoTime = videoTime;
                }

                public double getWhRatio() {
                    return whRatio;
                }

                public void setWhRatio(double whRatio) {
                    this.whRatio = whRatio;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getThumbUrl() {
                    return thumbUrl;
                }

                public void setThumbUrl(String thumbUrl) {
                    this.thumbUrl = thumbUrl;
                }

                public long getAudioTime() {
                    return audioTime;
                }

                public void setAudioTime(long audioTime) {
                    this.audioTime = audioTime;
                }

                public int getArg1() {
                    return arg1;
                }

                public void setArg1(int arg1) {
                    this.arg1 = arg1;
                }

                public int getArg2() {
                    return arg2;
                }

                public void setArg2(int arg2) {
                    this.arg2 = arg2;
                }

                public String getData() {
                    return data;
                }

                public void setData(String data) {
                    this.data = data;
                }

                /**
                 * All eleven fields appear. Strings are single-quoted and numbers are bare, so a
                 * whRatio of 1.5 prints as whRatio=1.5 and an unset text prints as text='null'.
                 */
                @Override
                public String toString() {
                    return "DataBean{" +
                            "dataType='" + dataType + '\'' +
                            ", url='" + url + '\'' +
                            ", videoTime=" + videoTime +
                            ", whRatio=" + whRatio +
                            ", coverUrl='" + coverUrl + '\'' +
                            ", text='" + text + '\'' +
                            ", thumbUrl='" + thumbUrl + '\'' +
                            ", audioTime=" + audioTime +
                            ", arg1=" + arg1 +
                            ", arg2=" + arg2 +
                            ", data='" + data + '\'' +
                            '}';
                }
            }
        }
    }

    /**
     * Chains into DataBeanX.toString, which chains into each MsgsBean and DataBean, so one call
     * renders the whole tree. A null data prints as data=null.
     */
    @Override
    public String toString() {
        return "JsonGetHistoryMessage{" +
                "ec=" + ec +
                ", em='" + em + '\'' +
                ", data=" + data +
                '}';
    }
}

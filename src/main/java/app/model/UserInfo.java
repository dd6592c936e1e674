/*
 * Maps the backend's user JSON onto nested classes that have only private fields and getters, so
 * Gson fills them by reflection. Unless the Gson instance maps names, each field name must match
 * its JSON key. Any object, string or list that is absent reads as null, and absent numbers read
 * as 0.
 */
package app.model;

import java.util.List;

/** The backend's user answer; time and the VIP dates are in seconds. */
public class UserInfo {

    private int code;
    private String time;
    private String memberValidity;
    /**
     * Null when the answer has no "data", so check it before calling getData().getUser() or
     * getVip().
     */
    private Data data;

    /**
     * An answer without "code" reads as 0.
     */
    public int getCode() {
        return code;
    }

    public String getTime() {
        return time;
    }

    public String getMemberValidity() {
        return memberValidity;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private User user;
        private VipData vip;
        private List<Message> messages;

        public User getUser() {
            return user;
        }

        public VipData getVip() {
            return vip;
        }

        public List<Message> getMessages() {
            return messages;
        }

        public static class User {

            private long remainder;

            public long getRemainder() {
                return remainder;
            }
        }

        public static class VipData {

            private String nickName;
            private String avatar;
            /**
             * Seconds, per the class note, so multiply by 1000 before building a millisecond date;
             * for example 86400 becomes 86400000.
             */
            private long createTime;
            private long endTime;

            public String getNickName() {
                return nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getEndTime() {
                return endTime;
            }
        }

        public static class Message {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}

// Stand-in for the brinomex push SDK's InAppMessage (vendor SDK not served): an in-app message as it travels in a Bundle.
package com.brinomex.privates.push.api;

import android.os.Parcel;
import android.os.Parcelable;

public class InAppMessage implements Parcelable {

    private final String messageId;
    private final String targetEvent;
    private final String appkey;
    private final boolean notification;

    public InAppMessage(String messageId, String targetEvent, String appkey, boolean notification) {
        this.messageId = messageId;
        this.targetEvent = targetEvent;
        this.appkey = appkey;
        this.notification = notification;
    }

    protected InAppMessage(Parcel in) {
        messageId = in.readString();
        targetEvent = in.readString();
        appkey = in.readString();
        notification = in.readByte() != 0;
    }

    public String getMessageId() {
        return messageId;
    }

    /** JSON array text of the event names this message waits for. */
    public String getTargetEvent() {
        return targetEvent;
    }

    public String getAppkey() {
        return appkey;
    }

    public boolean isNotification() {
        return notification;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(targetEvent);
        dest.writeString(appkey);
        dest.writeByte((byte) (notification ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InAppMessage> CREATOR = new Creator<InAppMessage>() {
        @Override
        public InAppMessage createFromParcel(Parcel in) {
            return new InAppMessage(in);
        }

        @Override
        public InAppMessage[] newArray(int size) {
            return new InAppMessage[size];
        }
    };
}

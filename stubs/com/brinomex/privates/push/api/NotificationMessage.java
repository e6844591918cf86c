// Stand-in for the brinomex push SDK's NotificationMessage (vendor SDK not served): a delivered notification as it travels in a Bundle.
package com.brinomex.privates.push.api;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationMessage implements Parcelable {

    private final String messageId;
    private final String targetEvent;
    private final byte platform;
    private final String appkey;

    public NotificationMessage(String messageId, String targetEvent, byte platform, String appkey) {
        this.messageId = messageId;
        this.targetEvent = targetEvent;
        this.platform = platform;
        this.appkey = appkey;
    }

    protected NotificationMessage(Parcel in) {
        messageId = in.readString();
        targetEvent = in.readString();
        platform = in.readByte();
        appkey = in.readString();
    }

    public String getMessageId() {
        return messageId;
    }

    /** JSON array text of the event names this message waits for. */
    public String getTargetEvent() {
        return targetEvent;
    }

    /** The channel that delivered the notification. */
    public byte getPlatform() {
        return platform;
    }

    public String getAppkey() {
        return appkey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeString(targetEvent);
        dest.writeByte(platform);
        dest.writeString(appkey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationMessage> CREATOR = new Creator<NotificationMessage>() {
        @Override
        public NotificationMessage createFromParcel(Parcel in) {
            return new NotificationMessage(in);
        }

        @Override
        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };
}

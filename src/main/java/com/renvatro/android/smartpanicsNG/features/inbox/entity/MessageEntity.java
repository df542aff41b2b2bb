package com.renvatro.android.smartpanicsNG.features.inbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A message of the inbox (/rest/search/message rows): id, sender name, HTML body, the event it
 * refers to (if any) with the flags telling whether that event came by IP or SMS ("1" = yes), its
 * state ("0" unread, "1" read, "2" archived) and its creation and last change dates (ISO text).
 * The whole message is sent back (PUT /rest/message/{id}) when its state changes.
 */
public class MessageEntity implements Parcelable {

    @SerializedName("Id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("body")
    private String body;
    @SerializedName("eventId")
    private String eventId;
    @SerializedName("rxt_nspip")
    private String rxtNspip;
    @SerializedName("rxt_nspsms")
    private String rxtNspsms;
    @SerializedName("status")
    private String status = "0";
    @SerializedName("dateCreated")
    private String dateCreated;
    @SerializedName("dateModified")
    private String dateModified;

    private transient boolean selected;

    protected MessageEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        body = in.readString();
        eventId = in.readString();
        rxtNspip = in.readString();
        rxtNspsms = in.readString();
        status = in.readString();
        dateCreated = in.readString();
        dateModified = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(body);
        dest.writeString(eventId);
        dest.writeString(rxtNspip);
        dest.writeString(rxtNspsms);
        dest.writeString(status);
        dest.writeString(dateCreated);
        dest.writeString(dateModified);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel in) {
            return new MessageEntity(in);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBody() {
        return body;
    }

    /**
     * The id of the event the message refers to, or null when it refers to none.
     */
    public String getEventId() {
        return eventId == null || eventId.trim().isEmpty() ? null : eventId;
    }

    public String getRxtNspip() {
        return rxtNspip;
    }

    public String getRxtNspsms() {
        return rxtNspsms;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Read or archived.
     */
    public boolean getRead() {
        return "1".equals(status) || "2".equals(status);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Stamps the message as changed now (before its new state is sent).
     */
    public void setCurrentDate() {
        dateModified = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * The creation date as "dd/MM/yyyy HH:mm", or the text received when it does not read as a
     * date.
     */
    public String getFriendlyDateCreated() {
        if (dateCreated == null) {
            return "";
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "M/d/yyyy hh:mm:ss a"};
        for (String pattern : patterns) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.US).parse(dateCreated.trim());
                return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(date);
            } catch (ParseException ignored) {
            }
        }
        return dateCreated;
    }
}

/*
 * Single chat message carrying an id, a timestamp, text, a read flag, a sender and a recipient. It
 * is a Parcelable, so messages can be passed between Android components. Its field order in the
 * parcel is fixed by the paired constructor and writeToParcel. Equality and hashing use only the
 * message's own scalar fields, not the two users.
 */
package london.secondscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class IMMessage implements Parcelable {
    private long id;
    private long date;
    private String message;
    private boolean readFlag;

    private IMUser sender;
    private IMUser recipient;

    public IMMessage() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    public IMUser getSender() {
        return sender;
    }

    public void setSender(IMUser sender) {
        this.sender = sender;
    }

    public IMUser getRecipient() {
        return recipient;
    }

    public void setRecipient(IMUser recipient) {
        this.recipient = recipient;
    }

    /**
     * Reads id, date, text, read flag, sender and recipient in exactly the order writeToParcel writes
     * them. If either side changes alone, every later value shifts.
     */
    private IMMessage(Parcel parcel) {
        id = parcel.readLong();
        date = parcel.readLong();
        message = parcel.readString();
        // readValue returns a boxed Boolean that is unboxed here, so a null in that slot would
        // throw. writeToParcel always writes a boxed primitive, so the slot is non-null.
        readFlag = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        // Sender and recipient go through writeValue and readValue, so a null user survives the
        // round trip as null.
        sender = (IMUser) parcel.readValue(IMUser.class.getClassLoader());
        recipient = (IMUser) parcel.readValue(IMUser.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeLong(date);
        parcel.writeString(message);
        parcel.writeValue(readFlag);
        parcel.writeValue(sender);
        parcel.writeValue(recipient);
    }

    public static final Creator<IMMessage> CREATOR = new Creator<IMMessage>()
    {
        @Override
        public IMMessage createFromParcel(Parcel source) {
            return new IMMessage(source);
        }

        @Override
        public IMMessage[] newArray(int size) {
            return new IMMessage[size];
        }
    };

    /**
     * Compares id, date, read flag and text. The sender and recipient are ignored, so identical
     * text between different users with matching ids and dates counts as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj.getClass() == getClass()) {
            IMMessage message = (IMMessage) obj;

            return id == message.id && date == message.date
                && readFlag == message.readFlag && Objects.equals(this.message, message.message);
        }
        return false;
    }

    /**
     * Hashes the same four fields that equals compares, which keeps equal messages in the same
     * hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, date, readFlag, message);
    }
}

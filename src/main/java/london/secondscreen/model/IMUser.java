/*
 * Carries one chat participant's id, user name and photo reference between Android components as a
 * Parcel. writeToParcel and the private Parcel constructor use the same three-field order, and
 * CREATOR lets Android call that constructor. equals and hashCode are built from all three fields,
 * so they stay consistent with each other.
 */
package london.secondscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Parcelable chat participant.
 */
public class IMUser implements Parcelable {
    private long id;
    private String userName;
    private String photoImage;

    public IMUser() {
    }

    /**
     * Field order must mirror writeToParcel.
     */
    private IMUser(Parcel parcel) {
        // The reads go long, string, string to match the write order. Swapping the two string
        // reads would silently put the photo into userName.
        id = parcel.readLong();
        userName = parcel.readString();
        photoImage = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(userName);
        parcel.writeString(photoImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhotoImage() {
        return photoImage;
    }

    public static final Creator<IMUser> CREATOR = new Creator<IMUser>()
    {
        @Override
        public IMUser createFromParcel(Parcel source) {
            return new IMUser(source);
        }

        @Override
        public IMUser[] newArray(int size) {
            return new IMUser[size];
        }
    };

    /**
     * Compares every field, so IMChat.equals sees a changed name or photo as a changed chat.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj.getClass() == getClass()) {
            IMUser user = (IMUser) obj;

            // Objects.equals counts two null names or two null photos as a match, so a user
            // without a photo still equals its own copy.
            return user.id == id && Objects.equals(user.userName, userName)
                    && Objects.equals(user.photoImage, photoImage);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, userName, photoImage);
    }
}

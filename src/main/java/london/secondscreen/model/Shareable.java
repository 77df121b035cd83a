/*
 * Holds the author, text and like fields shared by its subclasses and moves them through a Parcel,
 * although the class itself does not implement Parcelable. A subclass calls the protected
 * Shareable(Parcel) constructor and writeToParcel from its own parcel code. It must put its own
 * fields at the same point relative to these calls on both sides, or every later read is shifted.
 * Only the like state can change after construction.
 */
package london.secondscreen.model;

import android.os.Parcel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import london.secondscreen.BR;

/**
 * Common part of posts and comments: author, text and like state. liked and numberOfLikes notify
 * their bound views when changed.
 */
public abstract class Shareable extends BaseObservable {
    private long id;
    private long userId;
    private String userName;
    private String fullName;
    private String userPhoto;
    private boolean verified;
    private long date;
    private String text;
    private boolean liked;
    private long numberOfLikes;

    /**
     * Not parcelled, so an instance rebuilt from a Parcel starts with false, because the field
     * initializer runs before the constructor body; transient also keeps it out of Java
     * serialisation.
     */
    public final transient ObservableField<Boolean> mIsLoading = new ObservableField<>(false);

    protected Shareable() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Shareable(Parcel parcel) {
        id = parcel.readLong();
        userId = parcel.readLong();
        userName = parcel.readString();
        fullName = parcel.readString();
        userPhoto = parcel.readString();
        // Booleans travel as an int, 1 or 0, and any non-zero value reads back as true.
        verified = parcel.readInt() != 0;
        date = parcel.readLong();
        text = parcel.readString();
        liked = parcel.readInt() != 0;
        numberOfLikes = parcel.readLong();
    }

    protected void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeLong(userId);
        parcel.writeString(userName);
        parcel.writeString(fullName);
        parcel.writeString(userPhoto);
        parcel.writeInt(verified ? 1 : 0);
        parcel.writeLong(date);
        parcel.writeString(text);
        parcel.writeInt(liked ? 1 : 0);
        parcel.writeLong(numberOfLikes);
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public boolean isVerified() {
        return verified;
    }

    public long getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    @Bindable
    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        // BR.liked is the data binding id generated from the @Bindable isLiked getter, so renaming
        // that getter changes the id this call must use.
        notifyPropertyChanged(BR.liked);
    }

    @Bindable
    public long getNumberOfLikes() {
        return numberOfLikes;
    }

    public void setNumberOfLikes(long numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
        notifyPropertyChanged(BR.numberOfLikes);
    }
}

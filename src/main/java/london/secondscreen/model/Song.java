/*
 * A song with a vote state that moves between Android components as a Parcelable. writeToParcel
 * writes the seven fields in a fixed order, the private constructor reads them back in the same
 * order, and CREATOR is how the framework reaches that constructor. Unlike the vote setters in
 * Shareable, setLiked and setNumberOfLikes here are plain assignments, so bound views do not learn
 * of a change on their own.
 */
package london.secondscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

/**
 * Parcelable song that can be voted for. parentId is the poll or event it belongs to.
 */
public class Song implements Parcelable {
    private long id;
    private long parentId;
    private String title;
    private String subTitle;
    private String photoImage;
    private boolean liked;
    private long numberOfLikes;

    /**
     * Left out of the Parcel, so a song rebuilt from one starts at false.
     */
    public final transient ObservableField<Boolean> mIsLoading = new ObservableField<>(false);

    public Song() {
    }

    /**
     * Field order must mirror writeToParcel.
     */
    private Song(Parcel parcel) {
        id = parcel.readLong();
        parentId = parcel.readLong();
        title = parcel.readString();
        subTitle = parcel.readString();
        photoImage = parcel.readString();
        liked = parcel.readInt() != 0;
        numberOfLikes = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeLong(parentId);
        parcel.writeString(title);
        parcel.writeString(subTitle);
        parcel.writeString(photoImage);
        // Written as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(liked ? 1 : 0);
        parcel.writeLong(numberOfLikes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPhotoImage() {
        return photoImage;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public long getNumberOfLikes() {
        return numberOfLikes;
    }

    public void setNumberOfLikes(long numberOfLikes) {
        this.numberOfLikes = numberOfLikes;
    }

    /**
     * The framework looks this field up by the name CREATOR to rebuild songs and typed arrays, so
     * it must stay public and static under that name.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>()
    {
        @Override
        public Song createFromParcel(Parcel source) {
            return new Song(source);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}

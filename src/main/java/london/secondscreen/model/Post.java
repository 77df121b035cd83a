/*
 * Adds a title, media references, an optional gallery id and three counters to Shareable, parcels
 * them, and reports counter changes to data binding. Both the Parcel constructor and writeToParcel
 * hand the shared fields to Shareable before touching the post's own fields. Each counter setter
 * notifies the matching BR property ID.
 */
package london.secondscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.Bindable;

import london.secondscreen.BR;

/**
 * Parcelable post. The Shareable fields travel first, then the post's own ones.
 */
public class Post extends Shareable implements Parcelable {
    private String title;
    private String photoFile;
    private String videoFile;
    private String thumbnail;
    private Long galleryId;
    private long viewCount;
    private long numberOfComments;
    private long numberOfShares;

    public Post() {
    }

    /**
     * Field order must mirror writeToParcel. galleryId goes through writeValue, so null survives.
     */
    private Post(Parcel parcel) {
        // super(parcel) must run first to match writeToParcel, which writes Shareable's data
        // before title.
        super(parcel);
        title = parcel.readString();
        photoFile = parcel.readString();
        videoFile = parcel.readString();
        thumbnail = parcel.readString();
        galleryId = (Long) parcel.readValue(Long.class.getClassLoader());
        viewCount = parcel.readLong();
        numberOfComments = parcel.readLong();
        numberOfShares = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(title);
        parcel.writeString(photoFile);
        parcel.writeString(videoFile);
        parcel.writeString(thumbnail);
        parcel.writeValue(galleryId);
        parcel.writeLong(viewCount);
        parcel.writeLong(numberOfComments);
        parcel.writeLong(numberOfShares);
    }

    @Override
    public int describeContents() {
        // 0 because none of the written fields is a file descriptor.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getPhotoFile() {
        return photoFile;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Long getGalleryId() {
        return galleryId;
    }

    @Bindable
    public long getViewCount() {
        return viewCount;
    }

    /**
     * The value is assigned before the notification, so a binding that reads getViewCount during
     * the callback sees the new count.
     */
    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
        // Only the viewCount property is notified, so just the bindings on it refresh, not the
        // whole post.
        notifyPropertyChanged(BR.viewCount);
    }

    @Bindable
    public long getNumberOfComments() {
        return numberOfComments;
    }

    public void setNumberOfComments(long numberOfComments) {
        this.numberOfComments = numberOfComments;
        notifyPropertyChanged(BR.numberOfComments);
    }

    public void setNumberOfShares(long numberOfShares) {
        this.numberOfShares = numberOfShares;
        notifyPropertyChanged(BR.numberOfShares);
    }

    public static final Creator<Post> CREATOR = new Creator<Post>()
    {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}

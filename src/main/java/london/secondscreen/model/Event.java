/*
 * Describes one event, with its dates, a follower cap and count, a following flag and its songs,
 * and both parcels it and exposes it to data binding. The Parcel constructor mirrors
 * writeToParcel, nullable dates go through writeValue, and songs are written with a length prefix.
 * setFollowing notifies every bound property, while equals and hashCode use only id.
 */
package london.secondscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import java.util.ArrayList;


/**
 * Parcelable event; its songs travel as a count followed by one Song parcelable each.
 * maxNumberFollowers 0 means no cap on followers.
 */
public class Event extends BaseObservable implements Parcelable {
    private long id;
    private String name;
    private String description;
    private String venue;
    private String photoImage;
    private String ticketLink;
    /**
     * These are boxed so that an unknown start or end stays null. writeValue and readValue keep
     * that null across the parcel, which writeLong could not do.
     */
    private Long startDate;
    private Long endDate;
    private long maxNumberFollowers;
    private long numberOfTracking;
    private boolean following;

    private ArrayList<Song> songs;

    /**
     * transient keeps this field out of Java serialization and out of any tool that honours the
     * modifier. It is not parceled either, so a copy rebuilt by CREATOR starts at false.
     */
    public final transient ObservableField<Boolean> mIsLoading = new ObservableField<>(false);

    public Event() {
    }

    /**
     * Field order must mirror writeToParcel. A null song list was written as a count of 0, so it
     * comes back as an empty list.
     */
    private Event(Parcel parcel) {
        id = parcel.readLong();
        name = parcel.readString();
        description = parcel.readString();
        venue = parcel.readString();
        photoImage = parcel.readString();
        ticketLink = parcel.readString();
        startDate = (Long) parcel.readValue(Long.class.getClassLoader());
        endDate = (Long) parcel.readValue(Long.class.getClassLoader());
        maxNumberFollowers = parcel.readLong();
        numberOfTracking = parcel.readLong();
        // The boolean is stored as an int with 1 for true, and any nonzero value reads back as
        // true.
        following = parcel.readInt() != 0;

        songs = new ArrayList<>();
        // The count must be read before the loop. For example, a count of 2 reads exactly two Song
        // parcelables and leaves the parcel positioned just after them.
        int songCount = parcel.readInt();
        for (int i = 0; i < songCount; i++) {
            songs.add((Song) parcel.readParcelable(Song.class.getClassLoader()));
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(venue);
        parcel.writeString(photoImage);
        parcel.writeString(ticketLink);
        parcel.writeValue(startDate);
        parcel.writeValue(endDate);
        parcel.writeLong(maxNumberFollowers);
        parcel.writeLong(numberOfTracking);
        parcel.writeInt(following ? 1 : 0);

        if (songs != null) {
            parcel.writeInt(songs.size());
            for (Song song : songs) {
                // writeParcelable stores each Song together with its class name, which is why the
                // reader passes Song's class loader.
                parcel.writeParcelable(song, 0);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getVenue() {
        return venue;
    }

    public String getPhotoImage() {
        return photoImage;
    }

    public String getTicketLink() {
        return ticketLink;
    }

    public Long getStartDate() {
        return startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public long getMaxNumberFollowers() {
        return maxNumberFollowers;
    }

    public long getNumberOfTracking() {
        return numberOfTracking;
    }

    /**
     * This changes the count without notifying observers, so bound views show the new value only
     * after a later notifyChange, such as the one in setFollowing.
     */
    public void setNumberOfTracking(long numberOfTracking) {
        this.numberOfTracking = numberOfTracking;
    }

    @Bindable
    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
        // The card's RSVP label reads the follower count too, so the whole event is rebound.
        notifyChange();
    }

    public ArrayList<Song> getSongs() {
        return songs;
    }

    public static final Creator<Event> CREATOR = new Creator<Event>()
    {
        @Override
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    /**
     * Events are the same event when their ids match, so an updated copy finds its row with
     * indexOf.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj.getClass() == getClass()) {
            return ((Event) obj).id == id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Derived from id alone to match equals, so an event keeps the same hash after
        // setFollowing or setNumberOfTracking.
        return Long.hashCode(id);
    }
}

/*
 * Scheduled slot with a title, description, day, start and finish times, a photo and a list of
 * artists. It parcels itself by writing its scalar fields and then a count-prefixed artist list.
 * getName and getImage fall back to the sole artist when the slot's own value is empty. equals and
 * hashCode cover the schedule and artists, but not description or photo.
 */
package london.secondscreen.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Objects;

public class Lineup implements Parcelable {
    private long id;
    private String title;
    private String description;
    private long dayDate;
    private long startTime;
    private long finishTime;

    private String photoFile;

    private ArrayList<Artist> artists;

    public Lineup() {
    }

    /**
     * Reads fields in the order writeToParcel writes them: id, title, photoFile, description, then
     * the three longs, then the artist count.
     */
    private Lineup(Parcel parcel) {
        id = parcel.readLong();
        title = parcel.readString();
        photoFile = parcel.readString();
        description = parcel.readString();
        dayDate = parcel.readLong();
        startTime = parcel.readLong();
        finishTime = parcel.readLong();

        // The list is always created, so an unparcelled lineup never has null artists. A null list
        // that was written as count 0 comes back as an empty list.
        artists = new ArrayList<>();
        int artistCount = parcel.readInt();
        for (int i = 0; i < artistCount; i++) {
            artists.add((Artist) parcel.readParcelable(Artist.class.getClassLoader()));
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(photoFile);
        parcel.writeString(description);
        parcel.writeLong(dayDate);
        parcel.writeLong(startTime);
        parcel.writeLong(finishTime);

        // A null list is written as count 0 so the reader still finds an int at this position.
        // Without it the reader would consume the next parcel value as the count.
        if (artists != null) {
            parcel.writeInt(artists.size());
            for (Artist artist : artists) {
                parcel.writeParcelable(artist, 0);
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

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getDayDate() {
        return dayDate;
    }

    public void setDayDate(long dayDate) {
        this.dayDate = dayDate;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public ArrayList<Artist> getArtists() {
        return artists;
    }

    public void setArtists(ArrayList<Artist> artists) {
        this.artists = artists;
    }

    /**
     * Returns the title if it is non-empty. Otherwise it returns the name of the only artist when
     * there is exactly one. With an empty title and two artists it returns null, as it does with
     * no artists.
     */
    public String getName() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        } else if (artists != null && artists.size() == 1) {
            return artists.get(0).getName();
        }

        return null;
    }

    /**
     * Same fallback as getName, but for the photo. An empty photoFile with one artist yields that
     * artist's photo, and with zero or several artists it yields null.
     */
    public String getImage() {
        if (!TextUtils.isEmpty(photoFile)) {
            return photoFile;
        } else if (artists != null && artists.size() == 1) {
            return artists.get(0).getPhotoFile();
        }

        return null;
    }

    public String getPhotoFile() {
        return photoFile;
    }

    public void setPhotoFile(String photoFile) {
        this.photoFile = photoFile;
    }

    public static final Creator<Lineup> CREATOR = new Creator<Lineup>()
    {
        @Override
        public Lineup createFromParcel(Parcel source) {
            return new Lineup(source);
        }

        @Override
        public Lineup[] newArray(int size) {
            return new Lineup[size];
        }
    };

    /**
     * Equal lineups need the same id, title, day, start, finish and artist list. The list
     * comparison uses ArrayList equality, which is element by element and in order. Description
     * and photoFile play no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj.getClass() == getClass()) {
            Lineup lineup = (Lineup) obj;

            return lineup.id == id && Objects.equals(lineup.title, title)
                && lineup.dayDate == dayDate &&lineup.startTime == startTime
                && lineup.finishTime == finishTime && Objects.equals(lineup.artists, artists);
        }
        return false;
    }

    /**
     * Omits id, which equals does check. Equal objects still hash alike because the hashed fields
     * are a subset of the compared ones.
     */
    @Override
    public int hashCode() {
        return Objects.hash(title, dayDate, startTime, finishTime, artists);
    }
}

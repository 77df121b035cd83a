/*
 * Holds one artist's profile text, photo reference and five link strings, and moves them between
 * Android components as a Parcel. writeToParcel and the private Parcel constructor must handle the
 * nine fields in the same order and with the same types, because a Parcel carries no field names.
 * CREATOR is how Android reaches that constructor, and equals and hashCode both cover all nine
 * fields.
 */
package london.secondscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Parcelable artist profile with optional social and booking links.
 */
public class Artist implements Parcelable {
    /**
     * Only the Parcel constructor assigns these fields in this class, so an instance from the
     * public constructor keeps 0 and null values.
     */
    private long id;
    private String name;
    private String photoFile;
    private String bio;
    private String facebookURL;
    private String twitterURL;
    private String youtubeURL;
    private String instagramURL;
    private String bookURL;

    public Artist() {
    }

    /**
     * Field order must mirror writeToParcel.
     */
    private Artist(Parcel parcel) {
        id = parcel.readLong();
        name = parcel.readString();
        photoFile = parcel.readString();
        bio = parcel.readString();
        facebookURL = parcel.readString();
        twitterURL = parcel.readString();
        youtubeURL = parcel.readString();
        instagramURL = parcel.readString();
        bookURL = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // id goes first as a long and is read back with readLong. The eight strings follow, and
        // any of them may be null because writeString records null.
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeString(photoFile);
        parcel.writeString(bio);
        parcel.writeString(facebookURL);
        parcel.writeString(twitterURL);
        parcel.writeString(youtubeURL);
        parcel.writeString(instagramURL);
        parcel.writeString(bookURL);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoFile() {
        return photoFile;
    }

    /**
     * HTML.
     */
    public String getBio() {
        return bio;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    public String getTwitterURL() {
        return twitterURL;
    }

    public String getYoutubeURL() {
        return youtubeURL;
    }

    public String getInstagramURL() {
        return instagramURL;
    }

    public String getBookURL() {
        return bookURL;
    }

    public static final Creator<Artist> CREATOR = new Creator<Artist>()
    {
        @Override
        public Artist createFromParcel(Parcel source) {
            return new Artist(source);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };

    /**
     * Compares every field. Lineup.equals and Lineup.hashCode rely on this, and the lineup hash
     * must change whenever an artist's data changes.
     */
    @Override
    public boolean equals(Object obj) {
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain Artist, which keeps equals symmetric.
        if (obj != null && obj.getClass() == getClass()) {
            Artist artist = (Artist) obj;

            // Objects.equals treats two null strings as equal, so an artist with no twitterURL
            // still matches its own copy.
            return artist.id == id && Objects.equals(artist.name, name)
                    && Objects.equals(artist.photoFile, photoFile)
                    && Objects.equals(artist.bio, bio)
                    && Objects.equals(artist.facebookURL, facebookURL)
                    && Objects.equals(artist.twitterURL, twitterURL)
                    && Objects.equals(artist.youtubeURL, youtubeURL)
                    && Objects.equals(artist.instagramURL, instagramURL)
                    && Objects.equals(artist.bookURL, bookURL);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so two equal artists always get equal
        // hashes.
        return Objects.hash(id, name, photoFile, bio, facebookURL, twitterURL, youtubeURL,
                instagramURL, bookURL);
    }
}

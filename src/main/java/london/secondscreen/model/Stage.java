/*
 * Venue stage holding an id, title, photo and its ordered lineups. It parcels itself as three
 * scalar fields followed by a count-prefixed lineup list. Each lineup is written with its own
 * Parcelable logic, so a stage round trip also carries each lineup's artists. Equality and hashing
 * use all four fields.
 */
package london.secondscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class Stage implements Parcelable {
    private long id;
    private String title;
    private String photoFile;

    private ArrayList<Lineup> lineups;

    public Stage() {
    }

    /**
     * Reads id, title and photoFile, then the lineup count and that many lineups, matching the
     * write order.
     */
    private Stage(Parcel parcel) {
        id = parcel.readLong();
        title = parcel.readString();
        photoFile = parcel.readString();

        // The list is always created, so a stage written with null lineups comes back with an
        // empty list, not null.
        lineups = new ArrayList<>();
        int lineupCount = parcel.readInt();
        for (int i = 0; i < lineupCount; i++) {
            lineups.add((Lineup) parcel.readParcelable(Lineup.class.getClassLoader()));
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(photoFile);

        // A null list is written as count 0 to keep the count slot that the reader expects.
        if (lineups != null) {
            parcel.writeInt(lineups.size());
            for (Lineup lineup : lineups) {
                parcel.writeParcelable(lineup, 0);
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

    public String getPhotoFile() {
        return photoFile;
    }

    public void setPhotoFile(String photoFile) {
        this.photoFile = photoFile;
    }

    public ArrayList<Lineup> getLineups() {
        return lineups;
    }

    public void setLineups(ArrayList<Lineup> lineups) {
        this.lineups = lineups;
    }

    public static final Creator<Stage> CREATOR = new Creator<Stage>()
    {
        @Override
        public Stage createFromParcel(Parcel source) {
            return new Stage(source);
        }

        @Override
        public Stage[] newArray(int size) {
            return new Stage[size];
        }
    };

    /**
     * Compares every field. Lineups are compared with ArrayList equality, which calls
     * Lineup.equals in order, so the same lineups in a different order make stages unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj.getClass() == getClass()) {
            Stage stage = (Stage) obj;

            return stage.id == id && Objects.equals(stage.title, title)
                    && Objects.equals(stage.photoFile, photoFile)
                    && Objects.equals(stage.lineups, lineups);
        }
        return false;
    }

    /**
     * Hashes the same fields equals compares, so equal stages produce equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, title, photoFile, lineups);
    }
}

/*
 * Carries one map between Android components: an id, title, url, four bound values, a bearing, a
 * zoom and its points. writeToParcel and the private Parcel constructor walk the fields in the
 * same order. Nullable Doubles use writeValue and readValue, while the primitive bearing uses
 * writeDouble, so the two sides must agree on which call each field uses.
 */
package london.secondscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable map: an overlay image placed by its bounds and bearing, plus its points. Bounds and
 * zoom are boxed so a missing value stays null; its points travel as a count followed by one
 * MapPoint parcelable each.
 */
public class MapItem implements Parcelable {
    private long id;
    private String title;
    private String url;
    /**
     * The bounds are boxed so that a missing bound stays null through parcelling. As a primitive
     * it would become 0.0, which is a real coordinate.
     */
    private Double south;
    private Double west;
    private Double north;
    private Double east;
    /**
     * bearing is a primitive, so it defaults to 0.0 when unset and is written with writeDouble
     * rather than writeValue.
     */
    private double bearing;
    private Double zoom;

    private ArrayList<MapPoint> points;

    public MapItem() {
    }

    /**
     * Field order must mirror writeToParcel. A null point list was written as a count of 0, so it
     * comes back as an empty list.
     */
    private MapItem(Parcel parcel) {
        id = parcel.readLong();
        title = parcel.readString();
        url = parcel.readString();
        south = (Double) parcel.readValue(Double.class.getClassLoader());
        west = (Double) parcel.readValue(Double.class.getClassLoader());
        north = (Double) parcel.readValue(Double.class.getClassLoader());
        east = (Double) parcel.readValue(Double.class.getClassLoader());
        // bearing is a raw double, so it is read with readDouble. Reading it with readValue would
        // misread the stream, because writeValue also writes a type tag.
        bearing = parcel.readDouble();
        zoom = (Double) parcel.readValue(Double.class.getClassLoader());

        points = new ArrayList<>();
        int pointCount = parcel.readInt();
        for (int i = 0; i < pointCount; i++) {
            // Each point is rebuilt through MapPoint.CREATOR, which is found from the class name
            // that writeParcelable stored, using MapPoint's class loader.
            points.add((MapPoint) parcel.readParcelable(MapPoint.class.getClassLoader()));
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeValue(south);
        parcel.writeValue(west);
        parcel.writeValue(north);
        parcel.writeValue(east);
        parcel.writeDouble(bearing);
        parcel.writeValue(zoom);

        if (points != null) {
            parcel.writeInt(points.size());
            for (MapPoint point : points) {
                parcel.writeParcelable(point, 0);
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

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Double getSouth() {
        return south;
    }

    public Double getWest() {
        return west;
    }

    public Double getNorth() {
        return north;
    }

    public Double getEast() {
        return east;
    }

    public double getBearing() {
        return bearing;
    }

    public Double getZoom() {
        return zoom;
    }

    public ArrayList<MapPoint> getPoints() {
        return points;
    }

    /**
     * This stores the given list itself rather than a copy. Later changes the caller makes to that
     * list show up here and in the next writeToParcel.
     */
    public void setPoints(ArrayList<MapPoint> points) {
        this.points = points;
    }

    public static final Creator<MapItem> CREATOR = new Creator<MapItem>()
    {
        @Override
        public MapItem createFromParcel(Parcel source) {
            return new MapItem(source);
        }

        @Override
        public MapItem[] newArray(int size) {
            return new MapItem[size];
        }
    };
}

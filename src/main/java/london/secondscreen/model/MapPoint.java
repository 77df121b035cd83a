/*
 * Carries one map point between Android components: title, description, two image strings, url,
 * coordinates and a list of stage ids. The private Parcel constructor reads exactly what
 * writeToParcel writes, in the same order, and the stage list goes out as a count followed by one
 * long per id. CREATOR is how Android rebuilds a point, including when MapItem reads its points.
 */
package london.secondscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable point of interest on a map. stages holds the ids of the stages found at this point.
 */
public class MapPoint implements Parcelable {
    private String title;
    private String desc;
    private String image;
    private String image_main;
    private String url;
    /**
     * These are primitive doubles, so an unset position is 0.0, 0.0 rather than null.
     */
    private double latitude;
    private double longitude;

    private List<Long> stages;

    public MapPoint() {
    }

    /**
     * Field order must mirror writeToParcel. A null stage list was written as a count of 0, so it
     * comes back as an empty list.
     */
    private MapPoint(Parcel parcel) {
        title = parcel.readString();
        desc = parcel.readString();
        image = parcel.readString();
        image_main = parcel.readString();
        url = parcel.readString();
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();

        stages = new ArrayList<>();
        int stageCount = parcel.readInt();
        for (int i = 0; i < stageCount; i++) {
            // Each id is read as a primitive long and autoboxed into the list. For example, a
            // written count of 3 reads three longs.
            stages.add(parcel.readLong());
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(desc);
        parcel.writeString(image);
        parcel.writeString(image_main);
        parcel.writeString(url);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);

        if (stages != null) {
            parcel.writeInt(stages.size());
            for (Long stageId : stages) {
                // writeLong takes a primitive, so each Long is unboxed here, and a null entry in
                // stages throws NullPointerException.
                parcel.writeLong(stageId);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getImage_main() {
        return image_main;
    }

    public String getUrl() {
        return url;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<Long> getStages() {
        return stages;
    }

    public static final Creator<MapPoint> CREATOR = new Creator<MapPoint>()
    {
        @Override
        public MapPoint createFromParcel(Parcel source) {
            return new MapPoint(source);
        }

        @Override
        public MapPoint[] newArray(int size) {
            return new MapPoint[size];
        }
    };
}

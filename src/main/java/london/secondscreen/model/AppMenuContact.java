/*
 * Contact line shown under a menu, with a title, subtitle and link. It is parcelled as three
 * strings so menus can hand contacts between Android components.
 */
package london.secondscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppMenuContact implements Parcelable {

    public String title;
    public String subTitle;
    public String link;

    public AppMenuContact() {
    }

    /**
     * Reads title, subTitle and link in the same order writeToParcel writes them. Reordering
     * either side alone swaps the values.
     */
    private AppMenuContact(Parcel in) {
        title = in.readString();
        subTitle = in.readString();
        link = in.readString();
    }

    public static final Creator<AppMenuContact> CREATOR = new Creator<AppMenuContact>() {
        @Override
        public AppMenuContact createFromParcel(Parcel in) {
            return new AppMenuContact(in);
        }

        @Override
        public AppMenuContact[] newArray(int size) {
            return new AppMenuContact[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(subTitle);
        parcel.writeString(link);
    }
}

/*
 * Carries one category node between Android components as a Parcel: an id, display strings and a
 * child count. The private Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR gives Android that constructor.
 */
package london.secondscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable category node. It either has children, HTML text, a url, or only an icon.
 */
public class Category implements Parcelable {
    private long id;
    private String name;
    private String icon;
    private String text;
    private String url;
    private long numberOfChildren;

    public Category() {
    }

    /**
     * Field order must mirror writeToParcel.
     */
    private Category(Parcel parcel) {
        id = parcel.readLong();
        name = parcel.readString();
        icon = parcel.readString();
        text = parcel.readString();
        url = parcel.readString();
        // numberOfChildren is the last value written, so it must stay last here as well. A new
        // field has to be added at the same position in both methods.
        numberOfChildren = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeString(icon);
        parcel.writeString(text);
        parcel.writeString(url);
        parcel.writeLong(numberOfChildren);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public long getNumberOfChildren() {
        return numberOfChildren;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>()
    {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}

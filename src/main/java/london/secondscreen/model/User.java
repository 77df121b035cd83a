/*
 * A user profile that data binding views observe and that moves between components as a
 * Parcelable. writeToParcel and the private constructor form one fixed sequence of 23 fields, so a
 * field added to one must be added to the other at the same position. Booleans travel as an int 1
 * or 0, the gender as its constant name or null, and the boxed values as tagged values. Following
 * and blocked are the only states whose setters notify bound views; the email flag setters only
 * assign.
 */
package london.secondscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import london.secondscreen.BR;

/**
 * Parcelable user profile. Birth date parts and the two newsletter flags are boxed: null means
 * unknown, or for the flags, not asked yet.
 */
public class User extends BaseObservable implements Parcelable {
    private long id;
    private String userName;
    private String fullName;
    private String firstName;
    private String lastName;
    private String email;
    private String bio;
    private String city;
    private String country;
    private UserGenre gender;
    private Integer dayOfBirth;
    private Integer monthOfBirth;
    private Integer yearOfBirth;
    private String photoImage;
    private String coverImage;
    private boolean verified;
    private boolean following;
    private boolean blocked;
    private long numberOfFollowers;
    private long numberOfFollowing;
    private String textProperties;
    private Boolean receiveClientEmails;
    private Boolean receiveSecondScreenEmails;

    /**
     * Not parcelled: a user rebuilt from a Parcel starts with false, since the initializer runs
     * before the constructor body.
     */
    public final transient ObservableField<Boolean> processing = new ObservableField<>(false);

    public User() {
    }

    /**
     * Field order must mirror writeToParcel. Boxed values go through writeValue so null survives,
     * and the gender travels as its name.
     */
    private User(Parcel parcel) {
        id = parcel.readLong();
        userName = parcel.readString();
        fullName = parcel.readString();
        firstName = parcel.readString();
        lastName = parcel.readString();
        email = parcel.readString();
        bio = parcel.readString();
        city = parcel.readString();
        country = parcel.readString();
        String genderName = parcel.readString();
        // A null name stands for no gender. A name that matches no UserGenre constant makes
        // valueOf throw IllegalArgumentException, so the constant names on the writing and reading
        // sides must match.
        gender = genderName != null ? UserGenre.valueOf(genderName) : null;
        // readValue first reads the type tag that writeValue stored, so a missing day, month or
        // year comes back as null rather than 0; the cast holds because the writer only passes an
        // Integer or null here.
        dayOfBirth = (Integer) parcel.readValue(Integer.class.getClassLoader());
        monthOfBirth = (Integer) parcel.readValue(Integer.class.getClassLoader());
        yearOfBirth = (Integer) parcel.readValue(Integer.class.getClassLoader());
        photoImage = parcel.readString();
        coverImage = parcel.readString();
        // Any non-zero int reads as true; the writer only ever puts 1 or 0.
        verified = parcel.readInt() != 0;
        following = parcel.readInt() != 0;
        blocked = parcel.readInt() != 0;
        numberOfFollowers = parcel.readLong();
        numberOfFollowing = parcel.readLong();
        textProperties = parcel.readString();
        receiveClientEmails = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        receiveSecondScreenEmails = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(userName);
        parcel.writeString(fullName);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(email);
        parcel.writeString(bio);
        parcel.writeString(city);
        parcel.writeString(country);
        // Writes the constant's name rather than its ordinal, so reordering the UserGenre
        // constants does not change what is read back.
        parcel.writeString(gender != null ? gender.name() : null);
        parcel.writeValue(dayOfBirth);
        parcel.writeValue(monthOfBirth);
        parcel.writeValue(yearOfBirth);
        parcel.writeString(photoImage);
        parcel.writeString(coverImage);
        parcel.writeInt(verified ? 1 : 0);
        parcel.writeInt(following ? 1 : 0);
        parcel.writeInt(blocked ? 1 : 0);
        parcel.writeLong(numberOfFollowers);
        parcel.writeLong(numberOfFollowing);
        parcel.writeString(textProperties);
        parcel.writeValue(receiveClientEmails);
        parcel.writeValue(receiveSecondScreenEmails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getBio() {
        return bio;
    }

    public String getCity() {
        return city;
    }

    /**
     * ISO 3166 alpha-2 code, e.g. "GB".
     */
    public String getCountry() {
        return country;
    }

    public UserGenre getGender() {
        return gender;
    }

    public Integer getDayOfBirth() {
        return dayOfBirth;
    }

    /**
     * 1-based: March is 3.
     */
    public Integer getMonthOfBirth() {
        return monthOfBirth;
    }

    public Integer getYearOfBirth() {
        return yearOfBirth;
    }

    public String getPhotoImage() {
        return photoImage;
    }

    /**
     * Marked bindable, but no setter in this class calls notifyPropertyChanged for it, so bound
     * views see a new cover only when the binding is evaluated again.
     */
    @Bindable
    public String getCoverImage() {
        return coverImage;
    }

    public boolean isVerified() {
        return verified;
    }

    @Bindable
    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
        // Notifies through BR.following so views bound to isFollowing redraw; setBlocked does the
        // same with BR.blocked.
        notifyPropertyChanged(BR.following);
    }

    @Bindable
    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
        notifyPropertyChanged(BR.blocked);
    }

    public long getNumberOfFollowers() {
        return numberOfFollowers;
    }

    public long getNumberOfFollowing() {
        return numberOfFollowing;
    }

    public String getTextProperties() {
        return textProperties;
    }

    public Boolean getReceiveClientEmails() {
        return receiveClientEmails;
    }

    public void setReceiveClientEmails(Boolean receiveClientEmails) {
        // Plain assignment with no change notification; passing null returns the flag to its
        // not-asked state.
        this.receiveClientEmails = receiveClientEmails;
    }

    public Boolean getReceiveSecondScreenEmails() {
        return receiveSecondScreenEmails;
    }

    public void setReceiveSecondScreenEmails(Boolean receiveSecondScreenEmails) {
        this.receiveSecondScreenEmails = receiveSecondScreenEmails;
    }

    /**
     * Found by the framework under the name CREATOR to rebuild users and typed arrays, so it must
     * stay public and static under that name.
     */
    public static final Creator<User> CREATOR = new Creator<User>()
    {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}

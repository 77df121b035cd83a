/*
 * Holds one notification's sender details, message, optional linked item and date behind getters
 * only.
 */
package london.secondscreen.model;

/**
 * An activity notification. shareableId is null when the notification links to no post.
 */
public class Notification {
    private long id;
    /**
     * shareableId is a boxed Long so that its absence stays null. Callers must check for null
     * before unboxing, since unboxing null throws.
     */
    private Long shareableId;
    private String shareableType;
    private String userName;
    private String fullName;
    private String userPhoto;
    private String image;
    private String message;
    /**
     * date is a primitive long, so an unset date reads as 0. This class does not fix its unit.
     */
    private long date;

    public Notification() {
    }

    public long getId() {
        return id;
    }

    public Long getShareableId() {
        return shareableId;
    }

    public String getShareableType() {
        return shareableType;
    }

    public String getUserName() {
        return userName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }

    public long getDate() {
        return date;
    }
}

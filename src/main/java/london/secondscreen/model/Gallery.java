/*
 * Holds one gallery's id, name, photo count and three media strings behind read-only getters. No
 * method here changes them, so an instance from the constructor keeps 0 and null values.
 */
package london.secondscreen.model;

/**
 * A photo gallery, or a single video when videoFile is set.
 */
public class Gallery {
    private long id;
    private String name;
    private long numberOfPhotos;
    private String photoFile;
    private String thumbnail;
    private String videoFile;

    public Gallery() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getNumberOfPhotos() {
        return numberOfPhotos;
    }

    public String getPhotoFile() {
        return photoFile;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoFile() {
        return videoFile;
    }
}

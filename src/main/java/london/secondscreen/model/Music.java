/*
 * Holds one track's id, file, album, artist, cover and title behind getters only. No method here
 * assigns them, so a constructed instance keeps 0 and null values.
 */
package london.secondscreen.model;

/**
 * One playlist track. file and cover are urls.
 */
public class Music {
    private long id;
    private String file;
    private String album;
    private String artist;
    private String cover;
    private String title;

    public Music() {
    }

    public long getId() {
        return id;
    }

    public String getFile() {
        return file;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }
}

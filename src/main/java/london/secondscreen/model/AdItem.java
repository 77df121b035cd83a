/*
 * Data holder for one ad entry: its id, text, media references, link and a user.
 */
package london.secondscreen.model;

public class AdItem {
    public long id;
    public String user;
    public String content;
    public User userProfile;
    public String link;
    public String thumbnail;
    public String image;
    public String video;
}

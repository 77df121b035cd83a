/*
 * Holds one queued post as stored in JSON: media paths or URLs, text, ids, creation time.
 */
package london.secondscreen.services.posting;

public class PendingPost {
    public long timeStamp;
    public String photoFile;
    public String videoPath;
    public String videoThumbnailPath;
    public String text;
    public Long eventId;
    public Long postId;
    public String uid;
}

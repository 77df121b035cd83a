package london.secondscreen.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A poll and the songs that can be voted for in it.
 */
public class Poll {
    private long id;
    private List<Song> votes = new ArrayList<>();

    public Poll() {
    }

    public long getId() {
        return id;
    }

    public List<Song> getVotes() {
        return votes;
    }
}

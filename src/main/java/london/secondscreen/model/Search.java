package london.secondscreen.model;

import java.util.List;

/**
 * One search result. type says which kind of item id refers to. startTime and finishTime are set
 * only for lineups, and the last tag of a lineup is its stage name.
 */
public class Search {
    private long id;
    private SearchType type;
    private String title;
    private String subTitle;
    private String photo;
    private List<String> tags;
    private String userName;
    private Long startTime;
    private Long finishTime;

    public Search() {
    }

    public long getId() {
        return id;
    }

    public SearchType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPhoto() {
        return photo;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getUserName() {
        return userName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getFinishTime() {
        return finishTime;
    }
}

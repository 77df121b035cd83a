package london.secondscreen.api.response;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged list. data is never null after construction and may be modified in place.
 */
public class PageResponse<T> {

    public List<T> data = new ArrayList<>();
    public int totalPages;
    public long totalElements;
    public boolean first;
    public boolean last;
    public boolean hasNext;
    public boolean hasPrevious;

    public PageResponse() {
    }

    public PageResponse(List<T> data, int totalPages, long totalElements, boolean first,
                        boolean last, boolean hasNext, boolean hasPrevious) {
        this.data = data;
        this.totalPages = totalPages;
        this.totalElements = totalElements;
        this.first = first;
        this.last = last;
        this.hasNext = hasNext;
        this.hasPrevious = hasPrevious;
    }
}

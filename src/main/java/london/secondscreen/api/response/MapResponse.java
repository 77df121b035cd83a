/*
 * Holds a url and four optional bounds (south, west, north, east). Equality compares all five with
 * null-aware checks, so two instances whose bounds are all unset match when their urls match.
 */
package london.secondscreen.api.response;

import android.text.TextUtils;

import java.util.Objects;

public class MapResponse {

    public MapResponse(String url) {
        this.url = url;
    }

    public String url;

    public Double south;
    public Double west;
    public Double north;
    public Double east;

    @Override
    public boolean equals(Object obj) {
        // An exact class match is required, so an instance of a subclass never equals a
        // MapResponse.
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }

        MapResponse url = (MapResponse) obj;

        return TextUtils.equals(this.url, url.url)
                && Objects.equals(south, url.south)
                && Objects.equals(west, url.west)
                && Objects.equals(north, url.north)
                && Objects.equals(east, url.east);
    }
}

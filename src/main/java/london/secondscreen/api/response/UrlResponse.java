/*
 * Wraps one url string, set through the constructor or assigned directly.
 */
package london.secondscreen.api.response;

public class UrlResponse {

    public UrlResponse(String url) {
        this.url = url;
    }

    public String url;

}

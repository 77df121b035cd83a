/*
 * Pairs an endpointArn string with a numeric itemId in public fields.
 */
package london.secondscreen.api.response;

public class CreateResponse {

    public String endpointArn;
    public long itemId;

}

/*
 * Data holder linking an action type string to an id and a campaign id.
 */
package london.secondscreen.model;

public class AdAction {
    public long id;
    public long campaign;
    public String actionType;
}

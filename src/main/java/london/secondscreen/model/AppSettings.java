/*
 * App-wide configuration holding ids, menu entries, stickers, a policy string and flags.
 */
package london.secondscreen.model;

import java.util.List;
import java.util.Set;

public class AppSettings {

    public String facebookId;
    public String googleClientId;
    /**
     * Defaults to 6 and readOnly to false whenever no other value is assigned.
     */
    public int lineupStartHour = 6;
    public List<AppMenu> menuConfig;
    public Set<String> stickers;
    public String privacyPolicy;
    public boolean adsActive;
    public boolean readOnly = false;
}

/*
 * Pairs a lineup with its stage; FavoritesModel stores it as JSON.
 */
package london.secondscreen.ui.lineup;

import london.secondscreen.model.Lineup;
import london.secondscreen.model.Stage;

public class LineupFavor {
    public Lineup mLineup;
    public Stage mStage;
}

/*
 * Callbacks for a tap on a lineup row and on its favourite control.
 */
package london.secondscreen.ui.lineup;

import london.secondscreen.model.Lineup;

public interface LineupClickListener {
	void onLineupClick(Lineup lineup);
    void onFavorClick(Lineup lineup);
}

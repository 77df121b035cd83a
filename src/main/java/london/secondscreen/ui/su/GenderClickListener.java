/*
 * Callback invoked with the UserGenre of the gender row the user tapped.
 */
package london.secondscreen.ui.su;

import london.secondscreen.model.UserGenre;

public interface GenderClickListener {
    void onGenderClick(UserGenre userGenre);
}

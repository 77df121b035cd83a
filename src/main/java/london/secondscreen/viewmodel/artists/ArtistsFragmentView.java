/*
 * Marker view contract for the artist list; it adds nothing to ItemsFragmentView.
 */
package london.secondscreen.viewmodel.artists;

import london.secondscreen.viewmodel.ItemsFragmentView;

public interface ArtistsFragmentView extends ItemsFragmentView {

}

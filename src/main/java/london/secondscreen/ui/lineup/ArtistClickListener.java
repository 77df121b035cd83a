/*
 * Callback that receives the Artist the user clicked.
 */
package london.secondscreen.ui.lineup;

import london.secondscreen.model.Artist;

public interface ArtistClickListener {
    void onArtistClick(Artist artist);
}

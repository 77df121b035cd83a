/*
 * Callbacks for a map point being picked or asked for directions.
 */
package london.secondscreen.ui.sitemap;

import london.secondscreen.model.MapPoint;

public interface PointClickListener {

    void onPointClick(MapPoint item);

    void onDirectionsClick(MapPoint item);

}

/*
 * Screen contract driven by MapFragmentViewModel: receives the map list and toggles progress.
 */
package london.secondscreen.viewmodel.sitemap;

import java.util.List;

import london.secondscreen.model.MapItem;
import london.secondscreen.viewmodel.IView;

public interface MapFragmentView extends IView
{
    void setMaps(List<MapItem> maps);

    void showProgress(boolean show);
}

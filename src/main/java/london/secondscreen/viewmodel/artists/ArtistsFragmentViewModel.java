/*
 * Supplies the artist list to the shared paging view model: a fixed store name, the Artist model
 * class, and a fetch that asks the lineup API for one page of artists. The base class decides when
 * fetchData runs, and this class keeps no paging state of its own.
 */
package london.secondscreen.viewmodel.artists;

import android.app.Application;

import io.reactivex.Observable;

import london.secondscreen.api.ILineupApi;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Artist;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.viewmodel.IComingSoon;
import london.secondscreen.viewmodel.ItemsFragmentViewModel;

public class ArtistsFragmentViewModel extends ItemsFragmentViewModel<Artist, ArtistsFragmentView> {

    private final ILineupApi mLineupApi;

    public ArtistsFragmentViewModel(Application application,
                                    UserPreferences userPreferences,
                                    ILineupApi lineupApi,
                                    IComingSoon comingSoon) {
        super(application, userPreferences, comingSoon);
        mLineupApi = lineupApi;
    }

    @Override
    public String getStoreName() {
        return "artists";
    }

    @Override
    public Class<Artist> getModelClass() {
        return Artist.class;
    }

    @Override
    public Observable<PageResponse<Artist>> fetchData(Integer page, Integer pageSize) {
        // The first argument is always null here; page and pageSize are passed through unchanged.
        return mLineupApi.artists(null, page, pageSize);
    }

}

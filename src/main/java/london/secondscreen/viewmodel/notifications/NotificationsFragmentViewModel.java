/*
 * Feeds the paged item-list view model with the current user's notifications. When the first page
 * arrives, it resets the stored new-notification count to zero and records the total the server
 * reported. The store name is fixed per user at construction.
 */
package london.secondscreen.viewmodel.notifications;

import android.app.Application;

import io.reactivex.Observable;

import java.util.List;

import london.secondscreen.api.INotificationsApi;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.Notification;
import london.secondscreen.model.User;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.viewmodel.ItemsFragmentViewModel;

public class NotificationsFragmentViewModel extends ItemsFragmentViewModel<Notification, NotificationsFragmentView> {

    private final INotificationsApi mNotificationsApi;
    private final String mStorageName;

    public NotificationsFragmentViewModel(Application app, UserPreferences userPreferences, INotificationsApi notificationsApi) {

        // No coming-soon collaborator is given for this list.
        super(app, userPreferences, null);
        mNotificationsApi = notificationsApi;
        // getUser() must return a user here or construction throws. onLoadItems, by contrast,
        // checks for null.
        mStorageName = "notif_" + userPreferences.getUser().getUserName();
    }

    @Override
    public String getStoreName() {
        return mStorageName;
    }

    @Override
    public Class<Notification> getModelClass() {
        return Notification.class;
    }

    @Override
    public Observable<PageResponse<Notification>> fetchData(Integer page, Integer pageSize) {
        return mNotificationsApi.notifications(page, pageSize);
    }

    @Override
    public void onLoadItems(int page, List<Notification> items, long totalCount) {

        // The base handling runs first, so the list is updated before the counters change.
        super.onLoadItems(page, items, totalCount);

        // Only page 0 resets the counters, so loading later pages leaves the stored counts
        // untouched. For example, loading page 0 with 37 total sets new to 0 and total to 37.
        if (page == 0) {

            User user = mUserPreferences.getUser();
            if (user != null) {
                mUserPreferences.setNewNotificationCount(user.getId(), 0L);
                mUserPreferences.setTotalNotificationCount(user.getId(), totalCount);
            }
        }
    }
}

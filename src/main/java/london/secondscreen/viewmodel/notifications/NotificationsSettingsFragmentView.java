/*
 * View contract for notification settings, adding a progress indicator toggle.
 */
package london.secondscreen.viewmodel.notifications;

import london.secondscreen.viewmodel.IView;

public interface NotificationsSettingsFragmentView extends IView {
    void showProgress(boolean show);
}

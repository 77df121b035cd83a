/*
 * Marker view contract for the notifications list; adds nothing to the item-list view.
 */
package london.secondscreen.viewmodel.notifications;

import london.secondscreen.viewmodel.ItemsFragmentView;

public interface NotificationsFragmentView extends ItemsFragmentView {
}

/*
 * Screen contract for user lists: ranged insertions by start and count, full refreshes, progress.
 */
package london.secondscreen.viewmodel.users;

import london.secondscreen.viewmodel.IView;

public interface UsersFragmentView extends IView
{
    void notifyUsersAdded(int startIndex, int number);

    void notifyUsersChanged();

    void showProgress(boolean show);
}

/*
 * Profile screen contract: receives the loaded user, a new cover image url, and progress toggles.
 */
package london.secondscreen.viewmodel.users;

import london.secondscreen.model.User;
import london.secondscreen.viewmodel.IView;

public interface UserProfileActivityView extends IView
{
    void setUser(User user);

    void showProgress(boolean show);

    void setCoverImage(String photoUrl);
}

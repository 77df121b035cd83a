/*
 * Contract the change-password view model uses to toggle progress and show server messages.
 */
package london.secondscreen.viewmodel.signup;

import london.secondscreen.viewmodel.IView;

public interface ChangePasswordFragmentView extends IView {

    void showProgress(boolean show);

    void showMessage(String message);
}

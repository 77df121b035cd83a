/*
 * Contract the forgot-password view model uses for progress and messages.
 */
package london.secondscreen.viewmodel.signup;

import london.secondscreen.viewmodel.IView;

public interface ForgotPasswordFragmentView extends IView {

    void showProgress(boolean show);

    void showMessage(String message);
}

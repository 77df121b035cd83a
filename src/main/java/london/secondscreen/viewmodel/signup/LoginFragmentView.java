/*
 * Login view, with no members beyond SignupBaseView.
 */
package london.secondscreen.viewmodel.signup;

public interface LoginFragmentView extends SignupBaseView {

}

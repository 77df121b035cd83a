/*
 * Login screen callbacks, adding navigation to password recovery.
 */
package london.secondscreen.viewmodel.signup;

public interface LoginFragmentListener extends SignupBaseListener {
    void forgotPassword();
}

/*
 * Signup screen listener, with no members beyond SignupBaseListener.
 */
package london.secondscreen.viewmodel.signup;

public interface SignupFragmentListener extends SignupBaseListener {

}

package london.secondscreen.ui.su;

/**
 * Implemented by the host activity; StartFragment casts its context to this in onAttach and fails
 * if it cannot.
 */
public interface SignUpComplete {

    /**
     * Finish sign in flow, show the main activity
     */
    void signUpComplete();
}

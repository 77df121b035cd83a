/*
 * Signup view, which adds a request to pick an image.
 */
package london.secondscreen.viewmodel.signup;

public interface SignupFragmentView extends SignupBaseView {
    void selectImage();
}

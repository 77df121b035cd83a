/*
 * Minimal view contract: show a message text or report an error.
 */
package london.secondscreen.viewmodel;

public interface IView {
    void showMessage(String message);

   void error(Throwable e);
}

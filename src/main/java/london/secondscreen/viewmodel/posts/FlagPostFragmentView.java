/*
 * View contract for reporting a post: messages, a progress indicator, and a confirmation alert
 * whose listener starts the report.
 */
package london.secondscreen.viewmodel.posts;

import android.content.DialogInterface;

import london.secondscreen.viewmodel.IView;

public interface FlagPostFragmentView extends IView {
    void showMessage(String message);
    void showProgress(boolean show);
    void showAlert(String title, String message, DialogInterface.OnClickListener listener);
}

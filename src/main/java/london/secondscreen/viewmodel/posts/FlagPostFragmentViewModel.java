/*
 * Builds a post report from three checkbox flags and sends it once the user confirms in an alert.
 * Each checked flag adds one localized line to the report text. With none checked, the user is
 * asked to pick an issue and nothing is sent. On success the server's message is shown and the
 * listener is told the post was reported. On error the progress is hidden and the view shows the
 * error.
 */
package london.secondscreen.viewmodel.posts;

import android.app.Application;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import london.secondscreen.R;
import london.secondscreen.api.IPostApi;
import london.secondscreen.api.response.MessageResponse;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.ui.posts.FlagPostFragment;
import london.secondscreen.viewmodel.BaseViewModel;
import london.secondscreen.viewmodel.IResources;
import london.secondscreen.viewmodel.UnauthorizedHandler;

public class FlagPostFragmentViewModel extends BaseViewModel<FlagPostFragmentView> {
    private final Application       mApplication;
    private final UserPreferences   mUserPreferences;
    private final IPostApi          mPostApi;
    private final long              mPostId;
    private final FlagPostFragment.OnListener mListener;
    private final IResources        mResources;

    /**
     * Checkbox states bound to the view; all start unchecked.
     */
    public ObservableField<Boolean> mAbusive     = new ObservableField<>(false);
    public ObservableField<Boolean> mCompromised = new ObservableField<>(false);
    public ObservableField<Boolean> mSpam        = new ObservableField<>(false);

    public FlagPostFragmentViewModel(Application app, UserPreferences userPreferences, IPostApi postApi, long postId,
                                     FlagPostFragment.OnListener listener, IResources resources) {

        mApplication = app;
        mUserPreferences = userPreferences;
        mPostApi = postApi;
        mPostId = postId;
        mListener = listener;
        mResources = resources;
    }

    public void sendReport() {

        // Lines are added in a fixed order: mSpam, then mCompromised, then mAbusive. For example,
        // with spam and abusive checked, the text has two lines.
        final StringBuilder issues = new StringBuilder();

        if (mSpam.get()) {
            // A newline goes only before the second and later lines, so the text has no leading or
            // trailing newline.
            if (issues.length() > 0) {
                issues.append("\n");
            }
            issues.append(mResources.getString(R.string.post_spam));
        }
        if (mCompromised.get()) {
            if (issues.length() > 0) {
                issues.append("\n");
            }
            issues.append(mResources.getString(R.string.usermay));
        }
        if (mAbusive.get()) {
            if (issues.length() > 0) {
                issues.append("\n");
            }
            issues.append(mResources.getString(R.string.violationhive));
        }

        final String text = issues.toString();
        // Empty text means no box was checked.
        if (TextUtils.isEmpty(text)) {

            mView.showMessage(mResources.getString(R.string.select_report_issues));
            return;
        }

        // The request starts only from the alert's click listener, so nothing is sent until the
        // user confirms.
        mView.showAlert("", mResources.getString(R.string.report_post), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mView.showProgress(true);

                // Errors pass through UnauthorizedHandler before the error consumer. Both outcomes
                // hide the progress shown just above.
                addSubscription(mPostApi.report(mPostId, text)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(new UnauthorizedHandler(mApplication, mUserPreferences))
                    .subscribe(
                            new Consumer<MessageResponse>() {
                                @Override
                                public void accept(MessageResponse messageResponse) throws Exception {
                                    mView.showProgress(false);
                                    mView.showMessage(messageResponse.message);
                                    // Tells the host that the report was accepted.
                                    mListener.onReported();
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    mView.showProgress(false);
                                    mView.error(throwable);
                                }
                            }));
                }
            });
    }
}

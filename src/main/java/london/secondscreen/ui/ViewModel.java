package london.secondscreen.ui;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the AndroidX view models (sign-up steps, chats, messages, the symptom checklist). They
 * are built by {@link ViewModelFactory} or {@link SavedStateViewModelFactory} through a public
 * constructor. Work started with {@link #addSubscription(Disposable)} or added to
 * {@link #mCompositeDisposable} ends when the view model is cleared.
 */
public abstract class ViewModel extends androidx.lifecycle.ViewModel {

    /**
     * Subclasses may clear it to cancel running work; it is disposed in {@link #onCleared()}, so
     * anything added afterwards is disposed at once.
     */
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Returns false when the view model is already cleared; the disposable is then disposed.
     */
    public boolean addSubscription(Disposable disposable) {
        return mCompositeDisposable.add(disposable);
    }

    /**
     * Subclasses that override this must call super.onCleared().
     */
    @Override
    protected void onCleared() {
        mCompositeDisposable.dispose();
        super.onCleared();
    }
}

/*
 * Base for view models. mView is set only between attach and detach, so subclasses must null-check
 * it, and all Rx subscriptions share one container.
 */
package london.secondscreen.viewmodel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel<T extends IView> {
    protected T mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    public void attach(T view) {
        mView = view;
    }

    public void detach() {
        mView = null;
    }

    public void clearSubscriptions() {
        mCompositeDisposable.clear();
    }

    public boolean addSubscription(Disposable disposable) {
        return mCompositeDisposable.add(disposable);
    }
}

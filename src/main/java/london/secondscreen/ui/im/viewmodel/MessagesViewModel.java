/*
 * Runs one conversation: it pages the message history, sends messages, listens on a web socket for
 * incoming ones and marks messages read. mPrevItems is kept newest first: sent and received
 * messages go in at index 0, and older pages are appended at the end. Every change is published as
 * the whole list plus a DiffUtil result against the previous list. Sends and socket work live in
 * their own disposable sets, so the clear at the start of fetch does not stop them.
 */
package london.secondscreen.ui.im.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import london.secondscreen.api.IIMApi;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.model.IMMessage;
import london.secondscreen.model.User;
import london.secondscreen.preferences.AppPreferences;
import london.secondscreen.preferences.UserPreferences;
import london.secondscreen.services.alarm.AlarmReceiver;
import london.secondscreen.ui.ViewModel;
import london.secondscreen.ui.im.viewmodel.stomp.RxStompClient;
import london.secondscreen.utils.Constants;
import london.secondscreen.viewmodel.UnauthorizedHandler;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

public class MessagesViewModel extends ViewModel {

    /**
     * Action of the local broadcast sent when a message arrives for a chat other than the open
     * one.
     */
    public static final String REFRESH_CHATS = "refresh_chats";

    private final IIMApi mImApi;
    private final RxStompClient mStompClient;

    private final Application mApplication;
    private final UserPreferences mUserPreferences;
    private final User mMyUser;

    public final MutableLiveData<Boolean> mLoading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mLoadingMore = new MutableLiveData<>();
    public final MutableLiveData<Throwable> mError = new MutableLiveData<>();

    /**
     * mResult carries full replacements and messages added at the top. mResultMore carries lists
     * grown by older pages and is reset to null whenever mResult receives a newer list.
     */
    public final MutableLiveData<Pair<List<IMMessage>, DiffUtil.DiffResult>> mResult = new MutableLiveData<>();
    public final MutableLiveData<Pair<List<IMMessage>, DiffUtil.DiffResult>> mResultMore = new MutableLiveData<>();
    public final MutableLiveData<String> mMessageText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mSendingMessage = new MutableLiveData<>();
    /**
     * Taken from each loaded page's last flag; fetchMore stops once it is true.
     */
    public final MutableLiveData<Boolean> mLastPage = new MutableLiveData<>();

    private List<IMMessage> mPrevItems;

    private final CompositeDisposable mSendCompositeDisposable = new CompositeDisposable();
    private final CompositeDisposable mWsCompositeDisposable = new CompositeDisposable();

    private final Gson mGson;

    public MessagesViewModel(OkHttpClient okHttpClient, Retrofit retrofit,
                             Application application, UserPreferences userPreferences) {
        this.mImApi = retrofit.create(IIMApi.class);
        this.mApplication = application;
        this.mUserPreferences = userPreferences;
        // The stored user is read once here and must be present, because its id identifies this
        // client to the socket.
        this.mMyUser = mUserPreferences.getUser();
        this.mGson = new GsonBuilder().create();

        Request request = new Request.Builder()
                .url("https://api.chatservice.example/ws/websocket")
                .build();

        this.mStompClient = new RxStompClient(okHttpClient, request, String.valueOf(mMyUser.getId()));
    }

    public User getMyUser() {
        return mMyUser;
    }

    /**
     * Works like the chats loader but pages by date: a null lastDate asks for the newest messages,
     * and otherwise the messages relative to that date. The cache key is messages_ plus the
     * sender, so each conversation caches its own list.
     */
    private Function<Boolean, Observable<PageResponse<IMMessage>>> doFetchItems(
            String sender,
            Long lastDate,
            boolean useCache
    ) {
        return init -> {
            final String cacheKey = "messages_" + sender;

            Observable<PageResponse<IMMessage>> data = Observable.defer(() -> {

                Observable<PageResponse<IMMessage>> request =
                        mImApi.messages(sender, lastDate, Constants.PAGE_SIZE)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorResumeNext(new UnauthorizedHandler<>(mApplication, mUserPreferences))
                                .onErrorResumeNext(throwable -> {
                                    // Errors that UnauthorizedHandler does not take are posted to
                                    // mError, and the request then completes empty.
                                    mError.postValue(throwable);
                                    return Observable.empty();
                                });

                if (useCache) {
                    request = request
                            .observeOn(Schedulers.computation())
                            .map(save(mApplication, cacheKey));
                }

                return request;
            });

            // Emit the cached page first unless this is a refresh
            if (useCache && !init) {
                return Observable.concat(
                        load(mApplication, cacheKey).subscribeOn(Schedulers.computation()),
                        data
                );
            } else {
                return data;
            }
        };
    }

    public void fetch(String sender, boolean refresh) {

        if (mLoading.getValue() != null && mLoading.getValue()) {
            return;
        }

        // Cancels the loads held in mCompositeDisposable. A cancelled fetchMore never runs its
        // doOnTerminate, which is why mLoadingMore is reset by hand.
        mCompositeDisposable.clear();
        mLoadingMore.setValue(false);

        addSubscription(Observable.just(refresh)
                .flatMap(doFetchItems(sender, null, true))
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    // The callback is built on the main thread, where mPrevItems is written; only
                    // the diff itself runs on a computation thread.
                    List<IMMessage> oldList = mPrevItems != null ? mPrevItems : new ArrayList<>();
                    List<IMMessage> newList = response.data;
                    return Pair.create(response, new MessageListDiffCallback(oldList, newList));
                })
                .observeOn(Schedulers.computation())
                .map(response -> {
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(response.second);
                    return Pair.create(response.first, Pair.create(response.first.data, diffResult));
                })
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(disposable -> mLoading.postValue(true))
                .doOnTerminate(() -> mLoading.postValue(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The full list replaces mPrevItems and no page counter is kept, because later
                    // pages are keyed by date.
                    mLastPage.setValue(response.first.last);
                    mPrevItems = response.second.first;
                    // A newer full list: an older page's list may no longer replay after it.
                    mResultMore.setValue(null);
                    mResult.postValue(response.second);
                }, throwable -> mError.postValue(throwable)));
    }

    public void fetchMore(String sender) {
        if ((mLoading.getValue() != null && mLoading.getValue()) ||
                (mLoadingMore.getValue() != null && mLoadingMore.getValue()) ||
                (mLastPage.getValue() != null && mLastPage.getValue())) {
            return;
        }

        // The date cursor comes from the last item, which is the oldest, so at least one item must
        // be loaded.
        if (mPrevItems == null || mPrevItems.isEmpty()) {
            return;
        }

        // Older messages are requested relative to the date of the last loaded one
        addSubscription(Observable.just(true)
                .flatMap(doFetchItems(sender, mPrevItems.get(mPrevItems.size() - 1).getDate(), false))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    // Older messages go after the current ones. With 30 loaded and 20 older
                    // arriving, newList holds 50 and the diff reports 20 insertions at positions
                    // 30 to 49.
                    List<IMMessage> oldList = mPrevItems != null ? mPrevItems : new ArrayList<>();
                    List<IMMessage> newList = new ArrayList<>(oldList);
                    newList.addAll(response.data);

                    response.data = newList;

                    return Pair.create(response, new MessageListDiffCallback(oldList, newList));
                })
                .observeOn(Schedulers.computation())
                .map(response -> {
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(response.second);
                    return Pair.create(response.first, Pair.create(response.first.data, diffResult));
                })
                .doOnSubscribe(disposable -> mLoadingMore.postValue(true))
                .doOnTerminate(() -> mLoadingMore.postValue(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    mLastPage.setValue(response.first.last);
                    mPrevItems = response.second.first;
                    // Posted to mResultMore so the screen can tell appended history apart from a
                    // replaced list.
                    mResultMore.postValue(response.second);
                }, throwable -> mError.postValue(throwable)));
    }

    private Function<PageResponse<IMMessage>, PageResponse<IMMessage>> save(Context context, String key) {
        return response -> {
            AppPreferences.save(context, response.data, key);
            return response;
        };
    }

    private Observable<PageResponse<IMMessage>> load(Context context, String key) {
        return Observable.fromCallable(() -> AppPreferences.load(context, key, IMMessage.class))
                .subscribeOn(Schedulers.computation())
                .filter(list -> list.size() > 0)
                .map(list -> new PageResponse<>(list, 1, list.size(), true, true, false, false));
    }

    public void sendMessage(String sender) {
        // Does nothing while a send is in flight or when the text is null or empty.
        if ((mSendingMessage.getValue() != null && mSendingMessage.getValue()) ||
                TextUtils.isEmpty(mMessageText.getValue())) {
            return;
        }

        String message = mMessageText.getValue();

        // Sends go into their own disposable set, so a fetch that clears mCompositeDisposable does
        // not cancel a message on its way out.
        mSendCompositeDisposable.add(mImApi.send(sender, new IIMApi.UserMessage(message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new UnauthorizedHandler<>(mApplication, mUserPreferences))
                .map(response -> {
                    List<IMMessage> oldList = mPrevItems != null ? mPrevItems : new ArrayList<>();
                    List<IMMessage> newList = new ArrayList<>();

                    // The server's copy of the sent message goes first, which keeps the list
                    // newest first. With 3 messages shown, newList holds 4 and the diff reports
                    // one insertion at index 0.
                    newList.add(response);
                    newList.addAll(oldList);

                    return Pair.create(newList, new MessageListDiffCallback(oldList, newList));
                })
                .observeOn(Schedulers.computation())
                .map(result -> {
                    List<IMMessage> list = result.first;

                    // The whole list, new message included, replaces the cached copy, so the next
                    // fetch without a refresh starts from it.
                    AppPreferences.save(mApplication, list, "messages_" + sender);

                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(result.second);
                    return Pair.create(result.first, diffResult);
                })
                .doOnSubscribe(disposable -> mSendingMessage.postValue(true))
                .doOnTerminate(() -> mSendingMessage.postValue(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    mPrevItems = response.first;
                    // The text is cleared only after a success, so a failed send leaves it in
                    // place for another try.
                    mMessageText.postValue("");
                    // As in fetch, an older appended list must not replay after this newer one.
                    mResultMore.setValue(null);
                    mResult.postValue(response);
                }, throwable -> mError.postValue(throwable)));
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // These two sets are owned and cleared here, which stops any sends in flight and the
        // socket subscription.
        mSendCompositeDisposable.clear();
        mWsCompositeDisposable.clear();
    }

    public void connectWs(String sender) {

        // A live subscription in the set means the socket is already connected, so repeated calls
        // do nothing until disconnectWs empties the set.
        if (mWsCompositeDisposable.size() > 0) {
            return;
        }

        mWsCompositeDisposable.add(mStompClient.webSocketObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((message) -> {

                    IMMessage mess;
                    try {
                        // A frame whose payload does not parse as an IMMessage, or parses to null,
                        // is dropped without reporting an error.
                        mess = mGson.fromJson(message.getPayload(), IMMessage.class);
                        if (mess == null) {
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }

                    // Messages from the open chat go into the list, others raise a notification
                    if (mess.getSender().getUserName().equals(sender)) {
                        // Handled like a sent message: it is put first, cached under this chat's
                        // key and diffed, and the work is held in the send set so it outlives the
                        // clear in fetch.
                        mSendCompositeDisposable.add(Observable.just(mess)
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(response -> {
                                    List<IMMessage> oldList = mPrevItems != null ? mPrevItems : new ArrayList<>();
                                    List<IMMessage> newList = new ArrayList<>();

                                    newList.add(response);
                                    newList.addAll(oldList);

                                    return Pair.create(newList, new MessageListDiffCallback(oldList, newList));
                                })
                                .observeOn(Schedulers.computation())
                                .map(result -> {
                                    List<IMMessage> list = result.first;

                                    AppPreferences.save(mApplication, list, "messages_" + sender);

                                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(result.second);
                                    return Pair.create(result.first, diffResult);
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((response) -> {
                                    mPrevItems = response.first;
                                    mResultMore.setValue(null);
                                    mResult.postValue(response);
                                }, throwable -> mError.postValue(throwable)));
                    } else {
                        // Other screens can refresh their chat list from this broadcast. The user
                        // is also notified with the sender's user name and the message id.
                        Intent intent = new Intent(REFRESH_CHATS);
                        intent.putExtra("message", mess);
                        LocalBroadcastManager.getInstance(mApplication).sendBroadcast(intent);

                        // For sender ann and text hi, the notification reads ann: "hi".
                        String content = MessageFormat.format("{0}: \"{1}\"",
                                mess.getSender().getUserName(),
                                mess.getMessage());

                        AlarmReceiver.notifyUser(mApplication,
                                100,
                                content,
                                null,
                                null,
                                null,
                                mess.getSender().getUserName(),
                                String.valueOf(mess.getId())
                        );
                    }
                }, throwable -> mError.postValue(throwable)));
    }

    public void disconnectWs() {
        // Clearing empties the set, which lets a later connectWs subscribe again.
        mWsCompositeDisposable.clear();
    }

    public void markRead(Set<Long> ids) {
        // Result and errors are ignored
        addSubscription(mImApi.markRead(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messages -> {
                }, throwable -> {
                }));
    }
}

/*
 * Shows a status banner on post screens that reflects network state and the progress of the
 * background posting service. The fragment binds to PostingService from onCreate until onDestroy,
 * and only while resumed does it listen to connectivity broadcasts and register as the service's
 * listener. The service may connect before or after onResume, so both onServiceConnected and
 * onResume register the listener, each checking the other condition. Every trigger ends in
 * adjustSendingPost, which recomputes the banner from the current state.
 */
package london.secondscreen.ui.posts;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import london.secondscreen.R;
import london.secondscreen.api.NetworkMonitor;
import london.secondscreen.services.posting.PostingService;
import london.secondscreen.viewmodel.posts.PostsBaseViewModel;

public class PostsBaseFragment<T extends PostsBaseViewModel>
        extends ShareFragment<T> implements
        PostingService.Listener {

    private View mStateView;
    private TextView mStateText;
    /**
     * Starts true, so the first broadcast received while online does not resend; only a change
     * from offline to online calls sendPosts.
     */
    private boolean mNetworkConnected = true;
    private PostingService mPostingService;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PostingService.LocalBinder binder = (PostingService.LocalBinder) service;
            mPostingService = binder.getService();
            // Registers only when already resumed; otherwise onResume registers once the fragment
            // comes to the front.
            if (isResumed()) {
                mPostingService.addListener(PostsBaseFragment.this);
                adjustSendingPost(null);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The listener is removed before the service is forgotten, because onPause can no
            // longer reach it once the field is null.
            if (mPostingService != null) {
                mPostingService.removeListener(PostsBaseFragment.this);
            }
            mPostingService = null;
        }
    };

    private final BroadcastReceiver mNetworkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The banner is refreshed on every connectivity broadcast, before the stored connected
            // flag is updated.
            adjustSendingPost(null);
            boolean connected = NetworkMonitor.isConnected(context);
            if (connected && !mNetworkConnected) {
                PostingService.sendPosts(context);
            }
            mNetworkConnected = connected;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(getContext(), PostingService.class);
        getContext().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mStateView = view.findViewById(R.id.state_view);
        mStateText = view.findViewById(R.id.state_message);
        if (mStateView != null) {
            mStateView.setOnClickListener(v -> {
                // The tag is true only in the send error state, so a tap retries sending only
                // then, and clicks in other banner states are ignored.
                if (v.getTag() != null) {
                    PostingService.sendPosts(getContext());
                    adjustSendingPost(null);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the receiver and the service listener are active only while the
        // fragment is resumed.
        getContext().unregisterReceiver(mNetworkBroadcastReceiver);
        if (mPostingService != null) {
            mPostingService.removeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getContext().registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (mPostingService != null) {
            mPostingService.addListener(this);
            adjustSendingPost(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the bind made in onCreate.
        getContext().unbindService(mServiceConnection);
    }

    @Override
    public void onStartSending() {
        adjustSendingPost(null);
    }

    @Override
    public void onFinishSending(String error) {
        adjustSendingPost(error);
    }

    private void adjustSendingPost(String error) {
        // Does nothing before onViewCreated or in layouts without the banner views. States are
        // checked in priority order: offline, then send error, then sending in progress, and
        // otherwise hidden. For example, a failed send with the message "timeout" while online
        // shows the error banner and tags it for retry.
        if (mStateView != null && mStateText != null) {
            boolean connected = NetworkMonitor.isConnected(getContext());
            if (!connected) {
                mStateView.setVisibility(View.VISIBLE);
                mStateView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.error_message_background));
                mStateText.setText(R.string.internet_connection);
                mStateView.setTag(null);
            } else if (error != null) {
                mStateView.setVisibility(View.VISIBLE);
                mStateText.setText(getString(R.string.cannot_sent_posts, error));
                mStateView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.error_message_background));
                mStateView.setTag(true);
            } else if (mPostingService != null && mPostingService.isSending()) {
                mStateView.setVisibility(View.VISIBLE);
                mStateText.setText(R.string.sending_posts);
                mStateView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.message_background));
                mStateView.setTag(null);
            } else {
                mStateView.setVisibility(View.GONE);
                mStateView.setTag(null);
            }
        }
    }
}

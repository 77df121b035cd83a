package london.secondscreen.ui.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.databinding.FragmentChatBinding;
import london.secondscreen.analytics.Analytics;
import london.secondscreen.model.IMChat;
import london.secondscreen.ui.BaseV2Fragment;
import london.secondscreen.ui.EndlessRecyclerOnScrollListener;
import london.secondscreen.ui.ViewModelFactory;
import london.secondscreen.ui.im.viewmodel.ChatsViewModel;
import london.secondscreen.ui.im.viewmodel.MessagesViewModel;
import london.secondscreen.ui.users.UsersActivity;

/**
 * The reader's chats, newest first, with unread counts. A row opens the conversation; the menu's
 * "new chat" picks a user to write to. The list reloads on pull, on return to the screen and on
 * the "refresh_chats" broadcast (a message arrived for a chat that is not open).
 */
public class ChatFragment extends BaseV2Fragment<ChatsViewModel> implements ChatAdapter.OnClickListener {

    private static final int MENU_NEW_CHAT = Menu.FIRST + 10;

    private RecyclerView mRecyclerView;
    private ChatAdapter mAdapter;
    private boolean mResumedBefore;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MyApplication application = (MyApplication) getContext().getApplicationContext();
        // The component has an entry for this fragment, even though nothing is injected yet.
        application.getAppComponent().inject(this);

        ViewModelFactory factory = new ViewModelFactory();
        application.getAppComponent().inject(factory);
        // Fragment-scoped, so the list survives rotation but not leaving the screen.
        mViewModel = new ViewModelProvider(this, factory).get(ChatsViewModel.class);

        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentChatBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat, container, false);
        // The layout's pull-to-refresh calls viewModel.fetch(true) and shows mLoading.
        binding.setViewModel(mViewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentChatBinding binding = Objects.requireNonNull(DataBindingUtil.getBinding(view));
        // mLoading is LiveData, observed only with a lifecycle owner.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        mRecyclerView = binding.recyclerView;
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), layoutManager.getOrientation()));
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                mViewModel.fetchMore();
            }
        });

        mAdapter = new ChatAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        mViewModel.mError.observe(getViewLifecycleOwner(), throwable -> {
            if (throwable != null) {
                error(throwable);
                // Shown once; a new view observing later does not show it again.
                mViewModel.mError.setValue(null);
            }
        });
        // A re-created view gets the last list again, with a diff made for the old view's
        // adapter; dispatchDiff falls back to a full refresh whenever a diff does not fit.
        mViewModel.mResult.observe(getViewLifecycleOwner(), result -> {
            if (result == null) return;
            int oldCount = mAdapter.getItemCount();
            mAdapter.setItems(result.first);
            ChatUtils.dispatchDiff(mAdapter, oldCount, mAdapter.getItemCount(), result.second);
        });

        if (mViewModel.mResult.getValue() == null) {
            mViewModel.fetch(false);
        }

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mRefreshReceiver,
                new IntentFilter(MessagesViewModel.REFRESH_CHATS));
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mRefreshReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.reportScreen(this, "chats");
        // Unread counts change while a conversation is open, so coming back reloads the list.
        if (mResumedBefore) {
            mViewModel.fetch(true);
        }
        mResumedBefore = true;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.add(Menu.NONE, MENU_NEW_CHAT, Menu.NONE, R.string.new_chat);
        item.setIcon(android.R.drawable.ic_menu_add);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == MENU_NEW_CHAT) {
            Intent intent = new Intent(getContext(), UsersActivity.class);
            intent.putExtra("title", item.getTitle() != null ? item.getTitle().toString() : null);
            intent.putExtra("chat", true);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onChatClick(IMChat chat) {
        if (chat == null || chat.getUser() == null || chat.getUser().getUserName() == null) return;
        Intent intent = new Intent(getContext(), MessageActivity.class);
        intent.putExtra("userName", chat.getUser().getUserName());
        intent.putExtra("title", ChatUtils.getChatTitle(chat, getContext()).toString());
        startActivity(intent);
    }

    private final BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mViewModel.fetch(true);
        }
    };
}

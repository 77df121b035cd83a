package london.secondscreen.ui.im;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import london.secondscreen.MyApplication;
import london.secondscreen.R;
import london.secondscreen.analytics.Analytics;
import london.secondscreen.databinding.ChatListFromBinding;
import london.secondscreen.databinding.ChatListToBinding;
import london.secondscreen.databinding.FragmentMessageBinding;
import london.secondscreen.model.IMMessage;
import london.secondscreen.model.User;
import london.secondscreen.ui.BaseV2Fragment;
import london.secondscreen.ui.ViewModelFactory;
import london.secondscreen.ui.im.viewmodel.MessagesViewModel;
import london.secondscreen.ui.im.viewmodel.stomp.ServerHttpError;
import london.secondscreen.ui.im.viewmodel.stomp.ServerRequestedCloseException;

/**
 * One conversation with the user named in the "userName" argument. Messages are kept newest first
 * and shown bottom-up, so the newest is at the bottom next to the message box. Older messages load
 * when the top is reached, a pull reloads, and new messages arrive live over the socket while the
 * screen is started.
 */
public class MessageFragment extends BaseV2Fragment<MessagesViewModel> {

    public static final String ARG_USER_NAME = "userName";

    /**
     * Older messages are requested when the top is this many rows away.
     */
    private static final int LOAD_MORE_THRESHOLD = 3;

    private String mUserName;
    private FragmentMessageBinding mBinding;
    private LinearLayoutManager mLayoutManager;
    private MessagesAdapter mAdapter;

    /**
     * Incoming messages already reported as read, so each id is sent once.
     */
    private final Set<Long> mMarkedRead = new HashSet<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MyApplication application = (MyApplication) getContext().getApplicationContext();
        // The component has an entry for this fragment, even though nothing is injected yet.
        application.getAppComponent().inject(this);

        mUserName = getArguments() != null ? getArguments().getString(ARG_USER_NAME) : null;

        ViewModelFactory factory = new ViewModelFactory();
        application.getAppComponent().inject(factory);
        mViewModel = new ViewModelProvider(this, factory).get(MessagesViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false);
        // The message box is two-way bound to mMessageText, the send spinner to mSendingMessage.
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        User myUser = mViewModel.getMyUser();
        mAdapter = new MessagesAdapter(myUser != null ? myUser.getId() : Long.MIN_VALUE);

        // Newest first in the list, drawn from the bottom up.
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        mBinding.recyclerView.setLayoutManager(mLayoutManager);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.setAdapter(mAdapter);
        // The list's end is at the top here, which the shared endless-scroll listener does not
        // handle, so older pages are asked for directly.
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                loadMoreIfNeeded();
            }
        });

        mBinding.refreshLayout.setOnRefreshListener(() -> mViewModel.fetch(mUserName, true));
        mBinding.sendButton.setOnClickListener(v -> mViewModel.sendMessage(mUserName));
        mBinding.edtCreateComment.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                mViewModel.sendMessage(mUserName);
                return true;
            }
            return false;
        });

        mViewModel.mLoading.observe(getViewLifecycleOwner(), loading ->
                mBinding.refreshLayout.setRefreshing(Boolean.TRUE.equals(loading)));
        mViewModel.mSendingMessage.observe(getViewLifecycleOwner(), sending ->
                mBinding.sendButton.setEnabled(!Boolean.TRUE.equals(sending)));
        mViewModel.mError.observe(getViewLifecycleOwner(), throwable -> {
            if (throwable != null) {
                // A dropped socket only ends live updates; pulling still reloads, so it is not
                // reported.
                if (!(throwable instanceof ServerRequestedCloseException)
                        && !(throwable instanceof ServerHttpError)) {
                    error(throwable);
                }
                // Shown once; a re-created view does not show it again.
                mViewModel.mError.setValue(null);
            }
        });
        // Reloads, sent and received messages: the list is replaced.
        mViewModel.mResult.observe(getViewLifecycleOwner(), result -> {
            if (result == null) return;
            boolean atNewest = mLayoutManager.findFirstVisibleItemPosition() <= 0;
            showMessages(result.first, result.second);
            // Stay with the newest message unless the reader has scrolled back.
            if (atNewest && mAdapter.getItemCount() > 0) {
                mBinding.recyclerView.scrollToPosition(0);
            }
        });
        // An older page: appended at the top.
        mViewModel.mResultMore.observe(getViewLifecycleOwner(), result -> {
            if (result == null) return;
            showMessages(result.first, result.second);
        });

        if (mViewModel.mResult.getValue() == null) {
            mViewModel.fetch(mUserName, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Live messages only while the conversation can be seen.
        mViewModel.connectWs(mUserName);
    }

    @Override
    public void onStop() {
        super.onStop();
        mViewModel.disconnectWs();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.reportScreen(this, "chat");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    private void showMessages(List<IMMessage> messages, DiffUtil.DiffResult diff) {
        int oldCount = mAdapter.getItemCount();
        mAdapter.setItems(messages);
        ChatUtils.dispatchDiff(mAdapter, oldCount, mAdapter.getItemCount(), diff);
        markShownAsRead(messages);
    }

    /**
     * The view model reads the date of the oldest loaded message, so nothing is asked for while
     * the list is empty. It ignores calls during a load and after the last page.
     */
    private void loadMoreIfNeeded() {
        int count = mAdapter.getItemCount();
        if (count == 0) return;
        if (Boolean.TRUE.equals(mViewModel.mLastPage.getValue())) return;
        int lastVisible = mLayoutManager.findLastVisibleItemPosition();
        if (lastVisible != RecyclerView.NO_POSITION && lastVisible >= count - 1 - LOAD_MORE_THRESHOLD) {
            mViewModel.fetchMore(mUserName);
        }
    }

    /**
     * Unread messages from the other user count as read once they are in this conversation.
     */
    private void markShownAsRead(List<IMMessage> messages) {
        if (messages == null) return;
        User myUser = mViewModel.getMyUser();
        Set<Long> ids = new HashSet<>();
        for (IMMessage message : messages) {
            boolean mine = myUser != null && message.getSender() != null
                    && message.getSender().getId() == myUser.getId();
            if (!mine && !message.isReadFlag() && !mMarkedRead.contains(message.getId())) {
                ids.add(message.getId());
            }
        }
        if (!ids.isEmpty()) {
            mMarkedRead.addAll(ids);
            mViewModel.markRead(ids);
        }
    }

    /**
     * Rows of one conversation: chat_list_to for the reader's own messages, chat_list_from (with
     * the sender's photo) for the other user's.
     */
    static class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEW_TYPE_FROM = 1;
        private static final int VIEW_TYPE_TO = 2;

        private final long mMyUserId;
        private List<IMMessage> mItems = new ArrayList<>();

        MessagesAdapter(long myUserId) {
            mMyUserId = myUserId;
        }

        /**
         * Only swaps the list; the caller dispatches the matching updates.
         */
        void setItems(List<IMMessage> items) {
            mItems = items != null ? items : new ArrayList<>();
        }

        @Override
        public int getItemViewType(int position) {
            IMMessage message = mItems.get(position);
            return message.getSender() != null && message.getSender().getId() == mMyUserId
                    ? VIEW_TYPE_TO : VIEW_TYPE_FROM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == VIEW_TYPE_TO) {
                ChatListToBinding binding = DataBindingUtil.inflate(inflater, R.layout.chat_list_to, parent, false);
                return new ToViewHolder(binding);
            }
            ChatListFromBinding binding = DataBindingUtil.inflate(inflater, R.layout.chat_list_from, parent, false);
            return new FromViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            IMMessage message = mItems.get(position);
            if (holder instanceof ToViewHolder) {
                ((ToViewHolder) holder).binding.setMessage(message);
                ((ToViewHolder) holder).binding.executePendingBindings();
            } else {
                ((FromViewHolder) holder).binding.setMessage(message);
                ((FromViewHolder) holder).binding.executePendingBindings();
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        static class FromViewHolder extends RecyclerView.ViewHolder {
            final ChatListFromBinding binding;

            FromViewHolder(ChatListFromBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        static class ToViewHolder extends RecyclerView.ViewHolder {
            final ChatListToBinding binding;

            ToViewHolder(ChatListToBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

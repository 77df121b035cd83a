/*
 * Feeds a RecyclerView with a mixed list of posts, comments, ads and events, followed by one
 * trailing loading-more row. getItemViewType picks a row kind from each item's class,
 * onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder pushes the
 * item and the shared listeners into it. The list passed in is stored as given, not copied, so the
 * caller changes it and must notify the adapter itself. Post detail rows render the post text as
 * HTML in a WebView, turning e-mail addresses, mentions and tags into links that route back to the
 * tag listener. Ad rows may fetch their author's profile through the view model after binding.
 */
package london.secondscreen.ui.posts;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.util.Pair;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import london.secondscreen.R;
import london.secondscreen.analytics.Analytics;
import london.secondscreen.databinding.AdsListRowBinding;
import london.secondscreen.databinding.CommentListRowBinding;
import london.secondscreen.databinding.EventDetailRowBinding;
import london.secondscreen.databinding.LoadingMoreBinding;
import london.secondscreen.databinding.PostDetailListRowBinding;
import london.secondscreen.databinding.PostsListRowBinding;
import london.secondscreen.model.AdItem;
import london.secondscreen.model.Comment;
import london.secondscreen.model.Event;
import london.secondscreen.model.Post;
import london.secondscreen.model.Shareable;
import london.secondscreen.model.User;
import london.secondscreen.ui.events.EventDetailClickListener;
import london.secondscreen.utils.LinkTouchListener;
import london.secondscreen.utils.LinkTouchMovementMethod;
import london.secondscreen.viewmodel.posts.PostsBaseViewModel;

public class PostsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; VIEW_TYPE_LOADING is only ever given to the final position, and a -1 from
     * getItemViewType falls through to the empty holder.
     */
    public static final int VIEW_TYPE_POST = 1;
    public static final int VIEW_TYPE_AD = 2;
    public static final int VIEW_TYPE_COMMENT = 3;
    public static final int VIEW_TYPE_POST_DETAIL = 4;
    public static final int VIEW_TYPE_LOADING = 5;
    private static final int VIEW_TYPE_EVENT = 10;

    private final PostsBaseViewModel mViewModel;
    private final OnClickListener mClickListener;
    private final PostUtils.OnTagClickListener mTagClickListener;
    /**
     * Also acts as a switch: when non-null, posts get the detail layout with a WebView, and when
     * null they get the compact list row.
     */
    private final WebChromeClient mWebChromeClient;
    /**
     * Shared with the caller; getItemCount reports one more than its size to make room for the
     * loading row.
     */
    private final List<Object> mItems;
    /**
     * The same observable is handed to every loading row binding, so the layout can follow changes
     * without a rebind.
     */
    private final ObservableField<Boolean> mIsLoadingMore;
    /**
     * Read only when an event holder is created, so it must be set before event rows are first
     * inflated; holders made earlier keep the old value.
     */
    private EventDetailClickListener mEventDetailListener;

    public PostsAdapter(List<Object> items,
                        PostUtils.OnTagClickListener tagClickListener,
                        OnClickListener clickListener,
                        WebChromeClient webChromeClient, PostsBaseViewModel PostsBaseViewModel, ObservableField<Boolean> isLoadingMore) {
        mItems = items;
        mTagClickListener = tagClickListener;
        mClickListener = clickListener;
        mWebChromeClient = webChromeClient;
        mViewModel = PostsBaseViewModel;
        mIsLoadingMore = isLoadingMore;
    }


    public void setEventDetailListener(EventDetailClickListener eventDetailListener){
        mEventDetailListener = eventDetailListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_POST:
                return new PostViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.posts_list_row, parent, false));
            case VIEW_TYPE_POST_DETAIL:
                return new PostDetailViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.post_detail_list_row, parent, false));
            case VIEW_TYPE_COMMENT:
                return new CommentViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.comment_list_row, parent, false));
            case VIEW_TYPE_AD:
                return new AdsViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.ads_list_row, parent, false));
            case VIEW_TYPE_LOADING:
                return new LoadingMoreViewHolder(DataBindingUtil.inflate(layoutInflater, R.layout.loading_more, parent, false));
            // Date formatter and click listener are fixed once per holder here rather than on
            // every bind. The pattern renders in UTC whatever the device zone, so 14:05 UTC shows
            // as, for example, "14 Nov 14:05", with the month name taken from the default locale.
            case VIEW_TYPE_EVENT:
                EventDetailRowBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.event_detail_row, parent, false);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM H:mm", Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                binding.setDateFormatter(dateFormat);
                binding.setClick(mEventDetailListener);
                return new EventDetailViewHolder(binding);

        }

        // Unknown view types get a blank placeholder instead of failing, and onBindViewHolder
        // leaves it untouched. The height of 50dp is converted to pixels, giving 150 pixels at a
        // density of 3.
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, parent.getContext().getResources().getDisplayMetrics())));
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Each case casts the holder to the class created for the same type in onCreateViewHolder,
        // so the two switches must stay in step.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_POST: {
                Post item = (Post) getItem(position);
                PostsListRowBinding binding = ((PostViewHolder) holder).binding;
                binding.setPost(item);
                binding.setTagClick(mTagClickListener);
                binding.setClick(mClickListener);
                return;
            }
            case VIEW_TYPE_COMMENT: {
                Comment item = (Comment) getItem(position);
                CommentListRowBinding binding = ((CommentViewHolder) holder).binding;
                binding.setComment(item);
                binding.setTagClick(mTagClickListener);
                binding.setClick(mClickListener);
                return;
            }
            case VIEW_TYPE_POST_DETAIL: {
                Post item = (Post) getItem(position);
                PostDetailViewHolder viewHolder = (PostDetailViewHolder) holder;
                PostDetailListRowBinding binding = viewHolder.binding;
                binding.setPost(item);
                binding.setClick(mClickListener);
                // The WebView content is rebuilt and reloaded on every bind, including when the
                // holder is reused for another post.
                loadText(viewHolder.webView, item.getText());
                return;
            }
            case VIEW_TYPE_AD: {
                AdsViewHolder viewHolder = (AdsViewHolder) holder;
                final AdItem item = (AdItem) getItem(position);
                final AdsListRowBinding binding = viewHolder.binding;
                binding.setItem(item);
                binding.setClick(mClickListener);
                // The author profile is fetched lazily and cached on the item, so later binds of
                // the same ad skip the request.
                if (item.userProfile == null) {
                    mViewModel.loadUserProfile(item.user, new Consumer<User>() {
                        @Override
                        public void accept(User userProfile) throws Exception {
                            item.userProfile = userProfile;
                            // By the time the profile arrives the holder may have been recycled
                            // for another row. It is rebound only when it still shows this exact
                            // item, compared by identity, while the profile stays cached on the
                            // item either way.
                            int pos = holder.getAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION && getItem(pos) == item) {
                                binding.setItem(item);
                            }
                        }
                    });
                }
                return;
            }
            case VIEW_TYPE_LOADING: {
                LoadingMoreViewHolder viewHolder = (LoadingMoreViewHolder) holder;
                viewHolder.binding.setLoading(mIsLoadingMore);
                return;
            }
            case VIEW_TYPE_EVENT:
                EventDetailViewHolder viewHolder = (EventDetailViewHolder) holder;
                Event item = (Event) getItem(position);
                viewHolder.binding.setEvent(item);
                // Start and end are epoch milliseconds, wrapped in Date for the formatter set in
                // onCreateViewHolder.
                viewHolder.binding.setStartDate(new Date(item.getStartDate()));
                viewHolder.binding.setEndDate(new Date(item.getEndDate()));
                // Reported on every bind, so an event scrolled back into view after recycling is
                // reported again.
                Analytics.reportEvent(viewHolder.itemView.getContext(), "events", "Event", "VIEW", item.getName(), item.getId());

        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the loading row, so an empty list still yields a count of 1.
        return mItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before getItem, which returns null for this last position.
        if (position == getItemCount() - 1)
            return VIEW_TYPE_LOADING;

        Object item = getItem(position);
        if (item instanceof Post) {
            return mWebChromeClient != null ? VIEW_TYPE_POST_DETAIL : VIEW_TYPE_POST;
        }
        if (item instanceof Comment) {
            return VIEW_TYPE_COMMENT;
        }
        if (item instanceof AdItem) {
            return VIEW_TYPE_AD;
        }
        if (item instanceof Event) {
            return VIEW_TYPE_EVENT;
        }
        // Any other class yields -1, which onCreateViewHolder turns into an empty placeholder.
        return -1;
    }

    public Object getItem(int position) {
        // For a list of 3 items, positions 0 to 2 map to the list and position 3 returns null.
        if (position == getItemCount() - 1)
            return null;
        return mItems.get(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Stops any playing ad video so it does not keep running under a holder that is about to
        // show another item.
        if (holder instanceof AdsViewHolder) {
            ((AdsViewHolder) holder).stopVideo();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Detaching also stops playback; stopVideo has no effect when the video is already hidden,
        // so the second call from recycling does nothing.
        if (holder instanceof AdsViewHolder) {
            ((AdsViewHolder) holder).stopVideo();
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Builds the HTML for a post body and loads it into the WebView, wiring link taps back to the
     * tag listener.
     */
    private void loadText(WebView webView, String text) {
        if (text == null) {
            text = "";
        }
        // Turn e-mail addresses into links, then mentions and tags that are not inside an address
        Spanned spanned = Html.fromHtml(text);
        List<Pair<Integer, Integer>> mailsPositions = null;
        List<String> linked = new ArrayList<>();
        Matcher mailMatcher = Patterns.EMAIL_ADDRESS.matcher(spanned);
        while (mailMatcher.find()) {
            String mail = mailMatcher.group();
            // Each distinct address is replaced once, because String.replace already rewrites
            // every occurrence; repeats are only recorded for their positions.
            if (!linked.contains(mail)) {
                linked.add(mail);
                text = text.replace(mail, "<a href='mailto:" + mail + "'>" + mail + "</a>");
            }
            if (mailsPositions == null) {
                mailsPositions = new ArrayList<>();
            }
            mailsPositions.add(new Pair<>(mailMatcher.start(), mailMatcher.end()));
        }
        Matcher matcher = PostUtils.PATTERN.matcher(spanned);
        while (matcher.find()) {
            if (mailsPositions != null) {
                boolean intoRange = false;
                for (Pair<Integer, Integer> pair : mailsPositions) {
                    // A match is skipped when its start falls within an address span, with the end
                    // offset counted as inside.
                    if (matcher.start() >= pair.first
                            && matcher.start() <= pair.second) {
                        intoRange = true;
                        break;
                    }
                }
                if (intoRange) {
                    continue;
                }
            }
            String group = matcher.group();
            // Groups already linked are skipped, since replaceAll covered every occurrence the
            // first time.
            if (linked.contains(group)) {
                continue;
            }
            linked.add(group);
            // The lookbehind keeps the group from matching inside a longer word. The lookahead
            // rejects it when more word characters follow before whitespace, '<' or '&'. For group
            // "#tv", the text "#tvshow" and "a#tv" stay untouched, while "#tv, " and "#tv</p>" are
            // linked.
            String regex = "(?<!\\w)" + Pattern.quote(group) + "(?![^\\s<&]*\\w)";
            if (group.startsWith("@")) {
                text = text.replaceAll(regex, "<a href='user://" + group.substring(1) + "'>" + group + "</a>");
            } else {
                text = text.replaceAll(regex, "<a href='tag://" + group.substring(1) + "'>" + group + "</a>");
            }
        }
        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("user://")) {
                    mTagClickListener.onTagClick("@" + url.substring("user://".length()));
                } else if (url.startsWith("tag://")) {
                    mTagClickListener.onTagClick("#" + url.substring("tag://".length()));
                } else {
                    mTagClickListener.onLinkClick(Uri.parse(url));
                }
                // Returning true keeps the WebView from navigating by itself, so every tapped
                // link, mailto ones included, goes to the listener.
                return true;
            }
        });
        // The text is written by users, so no script in it may run.
        webView.getSettings().setJavaScriptEnabled(false);
        // Text with no <p> is wrapped in one. The relative style.css resolves against the asset
        // base URL passed to loadDataWithBaseURL.
        String content = String.format(Locale.getDefault(), "<head><link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" /></head><html><body>%s</body></html>", text.indexOf("<p>") >= 0 ? text : "<p>" + text + "</p>");
        webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The comments drawable is set once per holder in code, and the WebView is looked up by id for
     * loadText.
     */
    public static class PostDetailViewHolder extends RecyclerView.ViewHolder {
        final PostDetailListRowBinding binding;
        WebView webView;

        public PostDetailViewHolder(PostDetailListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.comments.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_comment_24dp),
                    null, null, null);
            webView = itemView.findViewById(R.id.web_view);
        }
    }

    /**
     * Attaches LinkTouchListener to the message text once, when the holder is created, rather than
     * on each bind.
     */
    public static class PostViewHolder extends RecyclerView.ViewHolder {
        final PostsListRowBinding binding;

        public PostViewHolder(PostsListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.txtMessage.setOnTouchListener(new LinkTouchListener());
            binding.comments.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_comment_24dp),
                    null, null, null);
        }
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        final CommentListRowBinding binding;

        public CommentViewHolder(CommentListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.txtCommentDetail.setMovementMethod(new LinkTouchMovementMethod());
        }
    }

    /**
     * Ad row holder that also listens to its own VideoView. The view's visibility serves as the
     * playing flag: VISIBLE while a video is set and GONE otherwise.
     */
    public static class AdsViewHolder extends RecyclerView.ViewHolder
            implements MediaPlayer.OnErrorListener
            , MediaPlayer.OnCompletionListener
            , MediaPlayer.OnPreparedListener {
        final AdsListRowBinding binding;
        VideoView videoView;

        public AdsViewHolder(AdsListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            videoView = binding.videoView;
            // Starts hidden so that stopVideo and playVideo first see a not-playing state.
            videoView.setVisibility(View.GONE);
            videoView.setOnErrorListener(this);
            videoView.setOnCompletionListener(this);
            videoView.setOnPreparedListener(this);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            stopVideo();
            return false;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Looping playback repeats the ad until stopVideo runs.
            mp.setLooping(true);
        }

        public void stopVideo() {
            if (videoView.getVisibility() == View.VISIBLE) {
                videoView.stopPlayback();
                videoView.setVisibility(View.GONE);
            }
        }

        public void playVideo(String url) {
            // Ignored while already visible, so repeated calls do not restart the current video.
            if (videoView.getVisibility() != View.VISIBLE) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoURI(Uri.parse(url));
                videoView.start();
            }
        }
    }

    public static class LoadingMoreViewHolder extends RecyclerView.ViewHolder {
        final LoadingMoreBinding binding;

        public LoadingMoreViewHolder(LoadingMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class EventDetailViewHolder extends RecyclerView.ViewHolder {
        final EventDetailRowBinding binding;

        public EventDetailViewHolder(EventDetailRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by the screen using the adapter; the same instance is set on every post, comment
     * and ad binding.
     */
    public interface OnClickListener {
        void onPostClick(Post post);

        void onUserClick(String userId);

        void onPostGalleryClick(Post post);

        void onVideoClick(Post post);

        void onPostContextMenuClick(View view, Post post);

        void onLikeCounterClick(Shareable post);

        void onAdsClick(AdItem adItem);

        void onLikeClick(Shareable shareable);

    }
}

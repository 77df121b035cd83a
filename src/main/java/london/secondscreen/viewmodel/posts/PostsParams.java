/*
 * Query options that pick which post feed PostsFragmentViewModel loads and whether it is stored;
 * getEventId is null when there is no event.
 */
package london.secondscreen.viewmodel.posts;

import london.secondscreen.model.Event;

public class PostsParams {
	public boolean mLiveStreamsFlag;
	public boolean mTrendingFlag;
	public boolean mEverythingFlag;

	public Event mEvent;
	public Long mUserId;
	public String mSearchString;

	public Long getEventId() {
		return mEvent == null ? null : mEvent.getId();
	}
}

/*
 * Inserts a loaded ad into a list of feed items and reports the index it went to, unless
 * cancelLoad was called first.
 */
package london.secondscreen.ui.posts.ad;

import androidx.annotation.NonNull;

import java.util.List;

public class AdBase {

    public interface OnLoad {
        void onLoad(int adposition);
    }

    private OnLoad mCallback;
    public AdBase(@NonNull final OnLoad callback) {
        mCallback = callback;
    }

    protected void onLoad(@NonNull final AdBase ad,
                          @NonNull final List<Object> items) {
        //skip if loading was cancelled
        if(mCallback != null) {
            // The slots are indices 2, 18, 34 and so on. The ad goes into the first slot that does
            // not already hold an AdBase, pushing later items down. For example, with ads at 2 and
            // 18 in a 40-item list, it lands at 34. If no free slot lies inside the list, nothing
            // is inserted and the callback is not called.
            int podIndex = -1;
            for(int i = 0; i < items.size(); i+=1) {
                final Object podPost = items.get(i);
                if(i % 16 == 2) {
                    if(!(podPost instanceof AdBase)) {
                        // The loop stops right after inserting, because the list has grown and
                        // further steps would revisit shifted items.
                        items.add(i, ad);
                        podIndex = i;
                        break;
                    }
                }
            }
            if(podIndex != -1) {
                mCallback.onLoad(podIndex);
            }
        }
    }

    /**
     * Once the callback is cleared, later onLoad calls neither insert the ad nor report anything.
     */
    public void cancelLoad() {
        mCallback = null;
    }
}

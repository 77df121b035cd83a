/*
 * View contract for the votes list, adding notifications for one changed item or a changed range.
 */
package london.secondscreen.viewmodel.events;

import london.secondscreen.viewmodel.ItemsFragmentView;

public interface VotesFragmentView extends ItemsFragmentView {

    void notifyItemChanged(int index);

    void notifyItemsChanged(int from, int count);

}

/*
 * Callbacks the search view model uses for its progress indicator and for list updates.
 */
package london.secondscreen.viewmodel.search;

import london.secondscreen.viewmodel.IView;

public interface SearchFragmentView extends IView {
	void showProgress(boolean progress);

	void notifyItemsChanged();

	void notifyItemsAdded(int positionStart, int itemCount);
}

/*
 * Marker view contract for category lists; it adds nothing to ItemsFragmentView.
 */
package london.secondscreen.viewmodel.categories;

import london.secondscreen.viewmodel.ItemsFragmentView;

public interface CategoryFragmentView extends ItemsFragmentView {

}

/*
 * Marker view contract for the gallery screen; adds nothing to the item-list view.
 */
package london.secondscreen.viewmodel.gallery;

import london.secondscreen.viewmodel.ItemsFragmentView;

public interface GalleryFragmentView extends ItemsFragmentView {
}

/*
 * Marker view contract for event lists; it adds nothing to ItemsFragmentView.
 */
package london.secondscreen.viewmodel.events;

import london.secondscreen.viewmodel.ItemsFragmentView;

public interface EventsFragmentView extends ItemsFragmentView {

}

/*
 * Callbacks for the tickets, track and vote actions on one event.
 */
package london.secondscreen.ui.events;

import london.secondscreen.model.Event;

public interface EventDetailClickListener {
    void onTicketsClick(Event event);

    void onTrackClick(Event event);

    void onVoteClick(Event event);
}

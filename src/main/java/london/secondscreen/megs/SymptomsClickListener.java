package london.secondscreen.megs;

/**
 * Told when a symptom row of the tracker list is tapped (through SymptomsListItemBinding's
 * click variable).
 */
public interface SymptomsClickListener {
    void onItemClick(SymptomsItem item);
}

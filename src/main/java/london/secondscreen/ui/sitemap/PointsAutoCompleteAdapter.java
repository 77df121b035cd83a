/*
 * Supplies suggestions for an autocomplete field from a fixed list of MapPoints. The Filter
 * matches the typed text case-insensitively anywhere in each point's title. It sorts the matches
 * by distance from the last location given to setLocation, or by title when there is none, and
 * publishes them into mResults, which getCount, getItem and getView read. When a location is
 * known, each row also shows its distance in miles.
 */
package london.secondscreen.ui.sitemap;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import london.secondscreen.R;
import london.secondscreen.databinding.PointsAutocompleteItemBinding;
import london.secondscreen.model.MapPoint;

/**
 *
 * Adapter used by the AutoComplete Field
 *
 */
public class PointsAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private final Context mContext;
    private final List<MapPoint> mAllItems;
    /**
     * Stays null until the first non-empty filter result arrives, which is why getCount checks for
     * null.
     */
    private List<MapPoint> mResults;
    /**
     * Read both when sorting matches and when drawing rows; setting it does not re-run the filter,
     * so the order changes only on the next query.
     */
    private Location mLocation;
    
    /**
     * Keeps at most two decimal places and drops trailing zeros, so 1.50 prints as 1.5.
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("#.##");


    public PointsAutoCompleteAdapter(final Context context, List<MapPoint> allItems) {
        this.mContext = context;
        this.mAllItems = allItems;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    @Override
    public int getCount() {
        return mResults == null ? 0 : mResults.size();
    }

    @Override
    public MapPoint getItem(int position) {
        return mResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id does not stay with its point across filter runs.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointsAutocompleteItemBinding binding;

        View v;
        // Rows are recycled: a new row stores its binding as the view tag, so a reused convertView
        // can get the binding back without inflating again.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.points_autocomplete_item, parent, false);
            v = binding.getRoot();
            v.setTag(binding);
        } else {
            v = convertView;
            binding = (PointsAutocompleteItemBinding) v.getTag();
        }

        final MapPoint item = getItem(position);
        binding.setItem(item);

        if (mLocation != null) {
            float[] distance = new float[3];
            Location.distanceBetween(mLocation.getLatitude(), mLocation.getLongitude(), item.getLatitude(), item.getLongitude(), distance);
            float meters = distance[0]; // in meters - convert to mi
            // distanceBetween puts the distance into element 0, and dividing by 1609.34 gives
            // miles, so 804.67 shows as 0.5 mi.
            binding.setDistance(String.format(Locale.ENGLISH, "%s mi", mDecimalFormat.format(meters / 1609.34f)));
        }

        return v;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                // Sets the text placed in the field when a suggestion is chosen.
                return ((MapPoint) resultValue).getTitle();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                // A null constraint returns empty results with a count of 0.
                if (constraint != null) {
                    List<MapPoint> points = findPoints(constraint.toString());

                    // Assign the data to the FilterResults
                    filterResults.values = points;
                    filterResults.count = points.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // Zero or missing results leave mResults as it was and signal invalidation instead
                // of a change.
                if (results != null && results.count > 0) {
                    mResults = (List<MapPoint>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    private List<MapPoint> findPoints(String searchTerm) {

        List<MapPoint> list = new ArrayList<>();
        // Quoting makes the term literal, so characters such as . or ( match themselves; with find
        // this becomes a substring test, so gate matches North Gate.
        Pattern p = Pattern.compile(Pattern.quote(searchTerm), Pattern.CASE_INSENSITIVE);

        for (MapPoint point : mAllItems) {
            Matcher m = p.matcher(point.getTitle());
            if (m.find())
                list.add(point);
        }

        // sort by distance
        if (mLocation != null) {
            // The comparator recomputes both distances on every comparison, reusing one array;
            // nearer points come first.
            Collections.sort(list, new Comparator<MapPoint>() {
                public int compare(MapPoint point1, MapPoint point2) {

                    float[] distance = new float[3];
                    Location.distanceBetween(mLocation.getLatitude(), mLocation.getLongitude(), point1.getLatitude(), point1.getLongitude(), distance);
                    float meters1 = distance[0]; // in meters

                    Location.distanceBetween(mLocation.getLatitude(), mLocation.getLongitude(), point2.getLatitude(), point2.getLongitude(), distance);
                    float meters2 = distance[0]; // in meters

                    return Float.compare(meters1, meters2);
                }
            });
        } else {

            Collections.sort(list, new Comparator<MapPoint>() {
                public int compare(MapPoint point1, MapPoint point2) {
                    // String.compareTo is case-sensitive, so titles that start with a capital sort
                    // before lowercase ones.
                    return point1.getTitle().compareTo(point2.getTitle());
                }
            });

        }

        return list;
    }

}

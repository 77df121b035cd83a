/*
 * Supplies "@" mention suggestions for an auto-complete field. The Filter's performFiltering runs
 * a blocking user search for text starting with "@", and publishResults swaps in the returned list
 * and notifies the view. getView binds each User to an inflated item layout, reusing bindings
 * stored in view tags. A chosen suggestion is turned back into text as "@" plus the username.
 */
package london.secondscreen.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import london.secondscreen.R;
import london.secondscreen.api.IUsersApi;
import london.secondscreen.api.response.PageResponse;
import london.secondscreen.databinding.UsersAutocompleteItemBinding;
import london.secondscreen.model.User;

import retrofit2.Response;

public class UsersAutoCompleteAdapter extends BaseAdapter implements Filterable {

    /**
     * Sent as the page size for page 0, so each lookup returns at most this many users.
     */
    private static final int MAX_RESULTS = 10;

    /**
     * Replaced wholesale in publishResults rather than edited, which is why it is not final.
     */
    private List<User> mResults;
    private final Context mContext;
    private final IUsersApi mUsersService;

    public UsersAutoCompleteAdapter(Context context, IUsersApi usersService) {
        this.mContext = context;
        this.mResults = new ArrayList<>();
        this.mUsersService = usersService;
    }

    @Override public int getCount() {
        return mResults.size();
    }
    @Override public User getItem(int position) {
        return mResults.get(position);
    }
    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        UsersAutocompleteItemBinding binding;

        // A new row inflates its binding and stores it in the view tag, and a recycled row
        // recovers it from there, so inflation happens once per row view.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.users_autocomplete_item, parent, false);
            view = binding.getRoot();
            view.setTag(binding);

        } else {
            binding = (UsersAutocompleteItemBinding) convertView.getTag();
            view = convertView;
        }

        binding.setUser(getItem(position));
        return view;
    }

    @Override public Filter getFilter() {
        return new Filter() {
            @Override public String convertResultToString(Object resultValue) {
                return "@" + ((User)resultValue).getUserName();
            }

            // Runs on a background thread; only "@" mentions trigger a lookup
            @Override protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<User> users;

                // A null constraint or one without "@" leaves count at 0, so publishResults
                // invalidates the list. For example, "@jo" searches for "jo".
                if (constraint != null) {
                    String mention = constraint.toString();

                    if (mention.startsWith("@")) {
                        users = findUsers(mention.substring(1));

                        filterResults.values = users;
                        filterResults.count = users.size();
                    }
                }

                return filterResults;
            }

            @Override protected void publishResults(CharSequence constraint, FilterResults results) {
                // With no results, mResults keeps its previous contents but the list is
                // invalidated rather than refreshed.
                if (results != null && results.count > 0) {
                    mResults = (List<User>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * execute() blocks the calling thread, which here is the filter's worker thread. An
     * IOException and an unsuccessful response both produce an empty list, so a failed lookup
     * shows no suggestions.
     */
    private List<User> findUsers(String name) {
        try {
            Response<PageResponse<User>> response = mUsersService.searchUsersWithCall(0, MAX_RESULTS, name).execute();
            if(response.isSuccessful()) {
                return response.body().data;
            } else {
                return new ArrayList<>();
            }
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}

/*
 * Shows a list of Locale countries in a RecyclerView, binding each row to its Locale and the
 * shared click listener, and loads a flag bitmap for it from the app assets. The host supplies the
 * listener at construction and replaces the whole list through setCountries, which triggers a full
 * rebind.
 */
package london.secondscreen.ui.su;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import london.secondscreen.R;
import london.secondscreen.databinding.SuCountryListItemBinding;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    /**
     * The adapter's own copy of the shown countries. setCountries refills it, so later edits to
     * the caller's list don't reach the adapter.
     */
    private final List<Locale> mCountries;

    private final CountryClickListener mClickListener;

    public CountryAdapter(CountryClickListener clickListener) {
        mCountries = new ArrayList<>();
        this.mClickListener = clickListener;
    }

    public void setCountries(List<Locale> items) {
        mCountries.clear();
        mCountries.addAll(items);
        // Treats every row as changed, so all visible rows bind again.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SuCountryListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.su_country_list_item, parent, false);
        return new CountryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        SuCountryListItemBinding binding = holder.binding;
        Locale country = mCountries.get(position);
        binding.setItem(country);
        binding.setClick(mClickListener);
        // Flag images are stored in assets by ISO country code
        try (InputStream inputStream = binding.image.getContext().getAssets().open("flags/" + country.getCountry() + ".png")) {
            // For a country code of GB, the asset opened is flags/GB.png. Try-with-resources
            // closes the stream when the block exits.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            binding.image.setImageBitmap(bitmap);
        } catch (IOException e) {
            // A missing asset throws IOException. Clearing the image keeps a recycled row from
            // showing the previous country's flag.
            binding.image.setImageBitmap(null);
        }
    }

    @Override
    public int getItemCount() {
        return mCountries.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the Locale's int hash widened to long, so equal locales get the same id.
        return mCountries.get(position).hashCode();
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {
        final SuCountryListItemBinding binding;

        public CountryViewHolder(SuCountryListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

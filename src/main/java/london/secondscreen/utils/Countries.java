/*
 * Builds an ordered list of country locales for display. loadCountryLocales keeps one locale per
 * country code found on the device, and displayCountries takes that map and puts a fixed set of
 * codes first in their listed order. Every other country follows, sorted by display name. Callers
 * are expected to pass the map from loadCountryLocales, but any code-to-locale map works.
 */
package london.secondscreen.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Countries {

    /**
     * Codes here appear first and in this order. A code with no locale in the map is left out
     * entirely and does not reappear among the sorted rest.
     */
    private static final String[] FIRST_DISPLAY_COUNTRIES = {
            "DE", "FR", "GB" , "IT" , "ES" ,
            "PL" , "RO" , "NL" , "GR" , "PT" ,
            "BE" , "CZ" , "HU" , "SE" , "AT" ,
            "BG" , "DK" , "SK" , "FI" , "IE" ,
            "HR" , "LT" , "LV" , "SI" , "EE" ,
            "CY" , "LU" , "MT",

    };

    public static Map<String, Locale> loadCountryLocales() {
        Map<String, Locale> countries = new HashMap<>();
        Locale[] availableLocales = Locale.getAvailableLocales();
        for (Locale locale : availableLocales) {
            String country = locale.getCountry();
            // The first locale seen for a code wins, and later locales with the same code are
            // ignored. Locales whose country has no display name in the default locale are
            // dropped, so no blank entries reach the list.
            if (!TextUtils.isEmpty(country) && !countries.containsKey(country)
                    && !TextUtils.isEmpty(locale.getDisplayCountry())) {
                countries.put(country, locale);
            }
        }

        return countries;
    }

    public static List<Locale> displayCountries(Map<String, Locale> locales) {

        List<Locale> sorted = new ArrayList<>();

        for (String country: FIRST_DISPLAY_COUNTRIES) {
            Locale locale = locales.get(country);
            if (locale != null) {
                sorted.add(locale);
            }
        }

        List<Locale> otherCountries = new ArrayList<>();
        // Every fixed code is excluded, even one missing from the map, so no country is added
        // twice.
        Set<String> displayedCountries = new HashSet<>(Arrays.asList(FIRST_DISPLAY_COUNTRIES));
        for (Map.Entry<String, Locale> entry : locales.entrySet()) {
            if (!displayedCountries.contains(entry.getKey())) {
                otherCountries.add(entry.getValue());
            }
        }

        Collections.sort(otherCountries, new Comparator<Locale>() {
            @Override
            public int compare(Locale lhs, Locale rhs) {
                // String.compareTo orders by character code, not locale-aware collation, so a name
                // starting with an accented letter sorts after every name starting with A to Z.
                return lhs.getDisplayCountry().compareTo(rhs.getDisplayCountry());
            }
        });

        sorted.addAll(otherCountries);
        return sorted;
    }
}

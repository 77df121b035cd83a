/*
 * Callback invoked with the Locale of the country row the user tapped.
 */
package london.secondscreen.ui.su;

import java.util.Locale;

public interface CountryClickListener {
    void onCountryClick(Locale country);
}

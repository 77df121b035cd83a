/*
 * Rewrites image URLs on one media host to a pre-sized width variant, and reads an aspect ratio
 * from width and height query parameters.
 */
package london.secondscreen.utils;

import android.net.Uri;
import android.text.TextUtils;

public class ImageUrlUtils {

    public static final String URL = "https://media.imagecdn.example";

    public static String adjustImageUrl(String url, int desiredWidth) {
        // Only URLs on this host are rewritten. A width of zero means no size is known, so the URL
        // comes back unchanged.
        if (TextUtils.isEmpty(url)
                || !url.startsWith(URL)
                || desiredWidth == 0) {
            return url;
        }

        String desiredWidthKey;
        // Picks the smallest bucket at least as wide as the request: 250 maps to "w320" and 80
        // maps to "w80". Anything above 1280 leaves the URL as it is.
        if (desiredWidth <= 80) {
            desiredWidthKey = "w80";
        } else if (desiredWidth <= 200) {
            desiredWidthKey = "w200";
        } else if (desiredWidth <= 320) {
            desiredWidthKey = "w320";
        } else if (desiredWidth <= 800) {
            desiredWidthKey = "w800";
        } else if (desiredWidth <= 1280) {
            desiredWidthKey = "w1280";
        } else {
            return url;
        }

        Uri uri = Uri.parse(url);
        String userWidthStr = uri.getQueryParameter("width");
        if (userWidthStr != null) {
            try {
                int userWidth = Integer.parseInt(userWidthStr);
                // A URL that already declares a width no larger than the request is kept, for
                // example width=300 when 320 is asked. An unparsable width is ignored and the
                // rewrite goes ahead.
                if (userWidth <= desiredWidth) {
                    return url;
                }
            } catch (Exception ignore) {
            }
        }

        // The rewritten URL keeps only the last path segment, and the original query parameters
        // are dropped.
        return URL + "/" + desiredWidthKey + "/" + uri.getLastPathSegment();
    }

    public static float getSizeRatio(String url, float defaultRatio) {
        if (TextUtils.isEmpty(url)) {
            return defaultRatio;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String widthStr = uri.getQueryParameter("width");
            String heightStr = uri.getQueryParameter("height");
            if (widthStr != null && heightStr != null) {
                try {
                    int width = Integer.parseInt(widthStr);
                    int height = Integer.parseInt(heightStr);
                    // Ratio is height over width, so width=400 and height=300 give 0.75. A height
                    // of 0 gives 0, which falls through to defaultRatio.
                    float ratio = (float)height / width;
                    if (ratio != 0) {
                        return ratio;
                    }
                } catch (NumberFormatException ignore) {
                }
            }
        }

        return defaultRatio;
    }
}

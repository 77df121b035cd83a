/*
 * Stateless static helpers: input and resource lookups, saving a bitmap to the cache directory,
 * launching a send intent, hashing the signing certificate, extracting YouTube links and ids,
 * building day, month and year choices, copying streams, and color and capitalization utilities.
 * The only shared state is the two precompiled patterns. The result of findYoutubeLink can feed
 * findYoutubeId, whose id can feed getYoutubeThumbnail.
 */
package london.secondscreen.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Matches a full watch link or a short-form link anywhere in free text. Group 1 captures the
     * video id, and an optional trailing ampersand parameter is part of the whole match.
     */
    public static final Pattern YOUTUBE_URL_PATTERN = Pattern
            .compile("http(?:s?)://(?:www\\.)?youtu(?:be\\.com/watch\\?v=|\\.be/)([\\w\\-]+)(&(amp;)?[\\w\\?=\u200c\u200b]*)?");
    /**
     * The lookbehinds keep the match itself to the id alone. It starts after one of the listed
     * path markers, plain or percent-encoded, and runs up to a hash, ampersand, question mark or
     * newline.
     */
    public static final Pattern YOUTUBE_VIDEO_ID_PATTERN = Pattern
            .compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\&#47;v\\/|watch\\?v%3D|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*");

    public static final int START_YEAR = 1900;

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * getIdentifier returns 0, not null, when no resource has that name, so callers must check for
     * 0 too. Null comes back only if the lookup throws.
     */
    public static Integer getResourceId(Context context, String resourceName, String resourceType) {
        try {
            return context.getResources().getIdentifier(resourceName, resourceType,
                    context.getPackageName());
        } catch (Exception ignored) {
            return null;
        }
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The millisecond timestamp in the name means calls made in different milliseconds never
        // overwrite each other's thumbnails.
        File file = new File(context.getCacheDir(), "tmp_thumbnail" + new Date().getTime() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e("Utils", "Cannot save bitmap", e);
        }

        return null;
    }

    public static void sendByEmail(Context context, String subject, String text,
                                   String[] addresses) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            if (addresses != null) {
                intent.putExtra(Intent.EXTRA_EMAIL, addresses);
            }
            if (text != null) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            // NEW_TASK lets this start from a non-Activity context. Any failure, such as no app
            // able to handle the send, is swallowed silently.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        } catch (Exception ignored) {

        }
    }

    /**
     * Hashes each signing certificate with SHA-1 and Base64-encodes the digest. With several
     * signatures, only the last one's hash is returned. An empty string comes back if the lookup
     * or the digest fails.
     */
    public static String getKeyHash(Context context) {
        String keyHash = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT appends a line break, so the returned string ends with a newline.
                keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("MY KEY HASH:", keyHash);
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ERROR", "NO NAME: " + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            Log.e("ERROR", "NO ALGO: " + e.getMessage());
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage());
        }

        return keyHash;
    }

    /**
     * Returns the first whole link match, query tail included, or null for empty input or no
     * match.
     */
    public static String findYoutubeLink(String input) {
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        Matcher matcher = YOUTUBE_URL_PATTERN.matcher(input);

        if (matcher.find()){
            return matcher.group();
        }

        return null;
    }

    public static String findYoutubeId(String link) {
        // link must not be null, since Pattern.matcher throws on null. For text containing
        // watch?v=abc123&t=5 the result is abc123.
        Matcher m = YOUTUBE_VIDEO_ID_PATTERN.matcher(link);
        if (m.find()){
            return m.group();
        }

        return null;
    }

    public static String getYoutubeThumbnail(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        return String.format("https://i1.ytimg.com/vi/%s/hqdefault.jpg", id);
    }

    public static CharSequence[] days() {
        // Always 31 entries, "1" to "31", whatever the month, so callers must reject dates such as
        // 31 February themselves.
        CharSequence[] days = new CharSequence[31];
        for (int c = 1; c <= 31; c++) {
            days[c - 1] = Integer.toString(c);
        }

        return days;
    }

    public static CharSequence[] months() {
        DateFormatSymbols dfs = new DateFormatSymbols();

        // Month names follow the default locale. For the Gregorian calendar the array has 13
        // entries with an empty last one.
        return dfs.getMonths();
    }

    /**
     * With startYear 1900, minAge 18 and current year Y, this gives 1900..Y-18, Y-1917 entries. If
     * end is below startYear the size goes to zero or negative, and a negative size throws.
     */
    public static CharSequence[] years(int startYear, int minAge) {
        final int end = Calendar.getInstance().get(Calendar.YEAR) - minAge;
        CharSequence[] results = new CharSequence[end - startYear + 1];
        for (int c = startYear; c <= end; c++) {
            results[c - startYear] = Integer.toString(c);
        }

        return results;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is flushed or closed here,
     * so the caller keeps ownership of both.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public static void adjustColor(Drawable[] drawables, int color) {
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                // SRC_ATOP tints only the drawable's opaque pixels, keeping its shape. Null slots
                // in the array are skipped.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public  static String capitalize(String line)
    {
        // line must be non-null and non-empty, otherwise charAt(0) throws. Only the first char
        // changes; the rest keeps its case.
        return Character.toUpperCase(line.charAt(0)) + line.substring(1);
    }

    /**
     * Unlike capitalize, this returns null or empty input unchanged and works on code points, so a
     * first character made of a surrogate pair is title-cased whole. For example, "hello" becomes
     * "Hello". If the first code point is already title case, the same instance is returned.
     */
    public  static String fullCapitalize(String str)
    {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return str;
        }
        int firstCodepoint = str.codePointAt(0);
        int newCodePoint = Character.toTitleCase(firstCodepoint);
        if (firstCodepoint == newCodePoint) {
            return str;
        }

        int newCodePoints[] = new int[strLen];
        int outOffset = 0;
        newCodePoints[outOffset++] = newCodePoint;
        for (int i = Character.charCount(firstCodepoint); i < strLen; ) {
            int codepoint = str.codePointAt(i);
            newCodePoints[outOffset++] = codepoint;
            i += Character.charCount(codepoint);
        }
        return new String(newCodePoints, 0, outOffset);
    }

    /**
     * Null or empty input gives 0, transparent black. A # form with 6 hex digits is read as
     * RRGGBB, and one with 8 as RRGGBBAA with alpha last, so #FF000080 gives red at alpha 0x80.
     * Non-hex digits there throw NumberFormatException. Every other form goes to Color.parseColor.
     */
    public static int parseColor(String colorString)
    {
        if (TextUtils.isEmpty(colorString)){
            return 0;
        }
        if (colorString.charAt(0) == '#'){
            int length = colorString.length();
            if (length == 7){
                int r = Integer.valueOf( colorString.substring( 1, 3 ), 16 );
                int g = Integer.valueOf( colorString.substring( 3, 5 ), 16 );
                int b = Integer.valueOf( colorString.substring( 5, 7 ), 16 );
                return Color.rgb(r, g, b);
            } else if (length == 9){
                int a = Integer.valueOf( colorString.substring( 7, 9 ), 16 );
                int r = Integer.valueOf( colorString.substring( 1, 3 ), 16 );
                int g = Integer.valueOf( colorString.substring( 3, 5 ), 16 );
                int b = Integer.valueOf( colorString.substring( 5, 7 ), 16 );
                return Color.argb(a, r, g, b);
            }
        }
        return Color.parseColor(colorString);
    }

    /**
     * Replaces the top byte with alpha scaled to 0..255 and truncated: 0.5 gives 127 (0x7F) and
     * 1.0 gives 255. Values outside 0..1 are masked to 8 bits, so 2.0 gives 510 & 0xFF = 254.
     */
    public static int alphaColor(int color, float alpha){
        return (color & 0x00FFFFFF) | ((((int) (255f * alpha)) & 0xFF) << 24);
    }
}

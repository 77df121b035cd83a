/*
 * Builds styled text for posts: a bold name over a smaller, coloured @handle, relative and
 * absolute date strings, tinted icons, and post bodies whose email addresses, @mentions and #tags
 * become touchable spans. Those spans report taps to an OnTagClickListener, which
 * PostDetailFragment implements to open profiles, searches and links. isSameDay compares two
 * instants by calendar day in UTC.
 */
package london.secondscreen.ui.posts;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import london.secondscreen.R;
import london.secondscreen.model.Shareable;
import london.secondscreen.model.User;
import london.secondscreen.utils.TouchableSpan;

public class PostUtils {

    /**
     * Matches @ or # followed by non-space characters up to the last word boundary, so "#news!"
     * yields "#news", and an "@" followed by a space does not match.
     */
    public static final Pattern PATTERN = Pattern.compile("[@#]\\S*\\b");

    public static SpannableStringBuilder getUserName(Shareable shareable, Context context) {
        return getUserName(shareable.getFullName(), "@" + shareable.getUserName(), context);
    }

    public static SpannableStringBuilder getUserName(User user, Context context) {
        return getUserName(user.getFullName(), "@" + user.getUserName(), context);
    }

    public static SpannableStringBuilder getUserName(String userName, String userTag, Context context) {
        SpannableStringBuilder span = new SpannableStringBuilder(userName);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.append("\n");
        int mark = span.length();
        span.append(userTag);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.news_feed_sub_text_color)), mark,
                span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(0.8f), mark, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static CharSequence getRelativeDate(long date) {
        // Relative to the current time, with seconds as the smallest unit.
        return DateUtils.getRelativeTimeSpanString(date, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
    }

    public static CharSequence getDate(long date) {
        // Uses the device's default locale and time zone.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(new Date(date));
    }

    public static Drawable getDrawable(Drawable drawable, int color, Context context) {
        if (drawable == null) {
            return null;
        }
        // mutate keeps the colour filter from spreading to other drawables that share the same
        // constant state, such as the same resource loaded elsewhere.
        drawable = drawable.mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    public static CharSequence getTextPreview(String text){
        // With no listener the spans still render, but taps do nothing.
        return getTextPreview(text,null);
    }

    public static CharSequence getTextPreview(String text, OnTagClickListener clickListener) {
        if (TextUtils.isEmpty(text)) {
            // Null or empty text is returned unchanged.
            return text;
        }

        // HTML is reduced to its plain text and trimmed, so span offsets refer to that text and
        // not to the raw input.
        final String finalText = Html.fromHtml(text).toString().trim();

        final SpannableString spannable = new SpannableString(finalText);

        boolean isEmailLink = false;

        Matcher emailMatcher = Patterns.EMAIL_ADDRESS.matcher(finalText);

        while (emailMatcher.find()){

            final String mentionText = emailMatcher.group();

            // Colour values passed to TouchableSpan as its color, clickColor and highlightColor.
            int color = -16776978;
            int clickColor = -1179648;
            int highlightColor = 0x99000000;

            TouchableSpan span = new TouchableSpan(color, clickColor, highlightColor) {
                @Override
                public void onClick(View widget) {
                    if (clickListener != null)
                        clickListener.onLinkClick(Uri.fromParts("mailto", mentionText, null));
                }
            };

            spannable.setSpan(span, emailMatcher.start(), emailMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            isEmailLink = true;
        }

        Matcher matcher = PATTERN.matcher(finalText);

        while (matcher.find()){

            // skip tags that fall inside an e-mail link
            if(isEmailLink) {
                ClickableSpan[] spans = spannable.getSpans(matcher.start(), matcher.end(), ClickableSpan.class);
                if (spans.length>0)
                    continue;//means spans already applied earlier
            }

            // Captured per match so each span reports its own full tag, including the leading @ or
            // #.
            final String mentionText = matcher.group();

            int color = -16776978;
            int clickColor = -1179648;
            int highlightColor = 0x99000000;

            TouchableSpan span = new TouchableSpan(color, clickColor, highlightColor) {
                @Override
                public void onClick(View widget) {

                    if (clickListener != null)
                        clickListener.onTagClick(mentionText);

                }
            };

            spannable.setSpan(span, matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
        void onLinkClick(Uri uri);
    }

    /**
     * Both calendars use UTC, so two instants on the same UTC date match even when they fall on
     * different local days.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeZone(TimeZone.getTimeZone("UTC"));
        cal2.setTimeZone(TimeZone.getTimeZone("UTC"));
        cal1.setTime(date1);
        cal2.setTime(date2);
        boolean sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        return sameDay;
    }
}

/*
 * Extends SpannableStringBuilder with fluent appends that attach spans to just the appended text,
 * a search that spans each occurrence of a substring, and static helpers that wrap a whole string.
 * Instance methods go through the private setSpan, which applies the flag field, so setFlag must
 * come before the appends it should affect.
 */
package com.talvetra.wowos.base.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

public class Spanny extends SpannableStringBuilder {

    public Spanny() {
        super("");
    }

    public int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    private void setSpan(Object what, int start, int end) {
        setSpan(what, start, end, flag);
    }

    public Spanny(CharSequence text) {
        super(text);
    }

    /**
     * Field initializers run before this body, so constructor spans always use
     * SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public Spanny(CharSequence text, Object... spans) {
        super(text);
        for (Object span : spans) {
            setSpan(span, 0, length());
        }
    }

    public Spanny(CharSequence text, Object span) {
        super(text);
        setSpan(span, 0, text.length());
    }

    /**
     * The static helpers ignore flag and always use SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public static SpannableString spanText(CharSequence text, Object span) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString spanText(CharSequence text, Object... spans) {
        SpannableString spannableString = new SpannableString(text);
        for (Object span : spans) {
            spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }

    @Deprecated
    public Spanny appendText(CharSequence text) {
        append(text);
        return this;
    }

    public Spanny append(CharSequence text, Object... spans) {
        append(text);
        for (Object span : spans) {
            // The start is the new length minus the appended length: "ab" plus "cde" gives a range
            // of 2 to 5.
            setSpan(span, length() - text.length(), length());
        }
        return this;
    }

    public Spanny append(CharSequence text, Object what) {
        append(text);
        setSpan(what, length() - text.length(), length());
        return this;
    }

    public interface GetSpan {
        Object getSpan();
    }

    /**
     * Each match gets a span from span.getSpan(), because one span object can be attached only
     * once.
     */
    public Spanny findAndSpan(CharSequence spanTxt, GetSpan span) {
        int index = 0;
        while(index != -1) {
            index = toString().indexOf(spanTxt.toString(), index);
            if (index != -1) {
                setSpan(span.getSpan(), index, index + spanTxt.length());
                // The search resumes after the match, so "aa" in "aaa" is spanned once, at 0.
                index+=spanTxt.length();
            }
        }
        return this;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public Spanny append(CharSequence contactTxt, ImageSpan span) {
        // The added "." is the character the image covers: "ab" plus "x" gives "ab.x", with the
        // image on 2 to 3.
        contactTxt = "." + contactTxt;
        append(contactTxt);
        setSpan(span, length() - contactTxt.length(), length() - contactTxt.length() + 1);
        return this;
    }
}

// Stand-in for me.dkzwm.widget.fet.FormattedEditText (FormattedEditText library, not served): an EditText that
// formats as the user types, as the library's simple mode does: app:fet_formatStyle gives the group sizes
// ("344": "138 1234 5678"), and app:fet_placeholder (default " ") goes between them; getRealText()
// gives the text without the placeholders.
package me.dkzwm.widget.fet;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class FormattedEditText extends AppCompatEditText {
    private String formatStyle = "";
    private String placeholder = " ";
    private boolean formatting;

    public FormattedEditText(Context context) {
        super(context);
        init(null);
    }

    public FormattedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FormattedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormattedEditText);
        if (a.getString(R.styleable.FormattedEditText_fet_formatStyle) != null)
            formatStyle = a.getString(R.styleable.FormattedEditText_fet_formatStyle);
        if (a.getString(R.styleable.FormattedEditText_fet_placeholder) != null)
            placeholder = a.getString(R.styleable.FormattedEditText_fet_placeholder);
        a.recycle();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!formatting) format(s);
            }
        });
    }

    /** Puts the placeholder after each group of the style; the cursor stays after the same real character. */
    private void format(Editable s) {
        String real = s.toString().replace(placeholder, "");
        int cursor = Selection.getSelectionEnd(s);
        int realBefore = cursor < 0 ? real.length() : s.subSequence(0, cursor).toString().replace(placeholder, "").length();
        StringBuilder out = new StringBuilder();
        int group = 0, end = 0, newCursor = 0;
        for (int i = 0; i < real.length(); i++) {
            if (group + 1 < formatStyle.length() && i == end + formatStyle.charAt(group) - '0') {
                end = i;
                group++;
                out.append(placeholder);
            }
            out.append(real.charAt(i));
            if (i + 1 == realBefore) newCursor = out.length();
        }
        if (out.toString().equals(s.toString())) return;
        // past the field's filters, as the library does: a number field's key listener filters out spaces
        InputFilter[] filters = s.getFilters();
        s.setFilters(new InputFilter[0]);
        formatting = true;
        s.replace(0, s.length(), out);
        formatting = false;
        s.setFilters(filters);
        Selection.setSelection(s, Math.min(newCursor, s.length()));
    }

    public String getRealText() {
        CharSequence text = getText();
        return text == null ? "" : text.toString().replace(placeholder, "");
    }
}

// Stand-in for me.dkzwm.widget.fet.FormattedEditText (FormattedEditText library, not served): an EditText whose text
// may carry format spaces ("138 1234 5678", "1990 01 01"); getRealText() gives the text without them.
package me.dkzwm.widget.fet;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class FormattedEditText extends AppCompatEditText {
    public FormattedEditText(Context context) {
        super(context);
    }

    public FormattedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormattedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getRealText() {
        CharSequence text = getText();
        return text == null ? "" : text.toString().replace(" ", "");
    }
}

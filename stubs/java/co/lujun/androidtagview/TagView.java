// Stand-in for the AndroidTagView library (co.lujun.androidtagview, not served by a registry):
// one tag of a TagContainerLayout, a plain TextView, and the click listener interface.
package co.lujun.androidtagview;

import android.content.Context;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        setText(text);
    }
}

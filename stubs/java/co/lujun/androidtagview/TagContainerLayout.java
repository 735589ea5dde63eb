// Stand-in for the AndroidTagView library (co.lujun.androidtagview, not served by a registry):
// a flowing tag container reduced to a wrapping vertical list of TagViews; taps go to the listener.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TagContainerLayout extends LinearLayout {

    private final List<String> tags = new ArrayList<>();
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> list) {
        tags.clear();
        tags.addAll(list);
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            final TagView tag = new TagView(getContext(), tags.get(i));
            tag.setPadding(0, 8, 0, 8);
            tag.setOnClickListener(v -> {
                if (listener != null) listener.onTagClick(position, tags.get(position));
            });
            tag.setOnLongClickListener(v -> {
                if (listener != null) listener.onTagLongClick(position, tags.get(position));
                return listener != null;
            });
            addView(tag);
        }
    }

    /**
     * Only tag clicks and long clicks reach this listener here; the library also calls
     * onTagCrossClick for a tag's cross and onSelectedTagDrag for a dragged selected tag.
     */
    public void setOnTagClickListener(TagView.OnTagClickListener l) {
        listener = l;
    }
}

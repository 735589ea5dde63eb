/*
 * Binds each cursor row to a grid cell. The row is read into an Item, its thumbnail is loaded
 * through the shared image engine, the video duration and check mark are drawn, and a tap is
 * routed to onClick. The cursor is owned elsewhere and given through swapCursor; a null or closed
 * cursor shows an empty grid. Selection changes go to the shared SelectedItemCollection. The whole
 * grid is then redrawn, and the check state listener, if any, is told.
 */
package com.talvetra.wowos.album.internal.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.wowos.R;
import com.talvetra.wowos.album.internal.entity.Album;
import com.talvetra.wowos.album.internal.entity.Item;
import com.talvetra.wowos.album.internal.entity.SelectionSpec;
import com.talvetra.wowos.album.internal.model.SelectedItemCollection;

import java.util.List;
import java.util.Locale;

import app.toast.BaseToast;

/**
 * The grid of an album's media: a tap checks or unchecks a cell (or, with preview on and a
 * click listener registered, hands the item to it).
 */
public class AlbumMediaAdapter extends RecyclerView.Adapter<AlbumMediaAdapter.MediaViewHolder> {

    private final SelectedItemCollection mSelectedCollection;
    private final RecyclerView mRecyclerView;
    /**
     * One placeholder drawable is shared by every thumbnail load.
     */
    private final ColorDrawable mPlaceholder;
    private Cursor mCursor;
    private CheckStateListener mCheckStateListener;
    private OnMediaClickListener mOnMediaClickListener;

    public interface CheckStateListener {
        void onUpdate();
    }

    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }

    public AlbumMediaAdapter(Context context, SelectedItemCollection selectedCollection, RecyclerView recyclerView) {
        mSelectedCollection = selectedCollection;
        mRecyclerView = recyclerView;
        mPlaceholder = new ColorDrawable(ContextCompat.getColor(context, R.color.album_placeholder));
    }

    public void registerCheckStateListener(CheckStateListener listener) {
        mCheckStateListener = listener;
    }

    public void registerOnMediaClickListener(OnMediaClickListener listener) {
        mOnMediaClickListener = listener;
    }

    public void swapCursor(Cursor cursor) {
        // Passing the current cursor again does nothing, which avoids a needless full redraw.
        if (cursor == mCursor) {
            return;
        }
        mCursor = cursor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A closed cursor counts as empty, so rows are not read after the collection has closed
        // it.
        return mCursor == null || mCursor.isClosed() ? 0 : mCursor.getCount();
    }

    public Item getItem(int position) {
        // Moves the shared cursor, so each row must be read before another position is requested.
        mCursor.moveToPosition(position);
        return Item.valueOf(mCursor);
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_media_grid_item, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        Item item = getItem(position);
        SelectionSpec spec = SelectionSpec.getInstance();
        Context context = holder.itemView.getContext();
        if (item.isGif()) {
            spec.imageEngine.loadGifThumbnail(context, thumbnailSize(), mPlaceholder, holder.thumbnail, item.uri);
        } else {
            spec.imageEngine.loadThumbnail(context, thumbnailSize(), mPlaceholder, holder.thumbnail, item.uri);
        }
        holder.duration.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        // Converts to whole seconds, so fractions are dropped. Example: 75500 ms gives 75 s and
        // shows 1:15. Images are 0 and their label is hidden.
        long seconds = item.duration / 1000;
        holder.duration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        boolean selected = mSelectedCollection.isSelected(item);
        holder.check.setSelected(selected);
        // With countable on, a selected cell shows its 1-based order in the selection; otherwise
        // it shows a tick. Unselected cells show nothing.
        holder.check.setText(selected ? (spec.countable ? String.valueOf(mSelectedCollection.checkedNumOf(item)) : "✓") : "");
        // The adapter position is read when the cell is tapped, not when it is bound.
        holder.itemView.setOnClickListener(v -> onClick(item, holder.getAdapterPosition()));
    }

    private void onClick(Item item, int position) {
        SelectionSpec spec = SelectionSpec.getInstance();
        // With preview on and a click listener set, a tap opens the item instead of toggling it;
        // the album is passed as null.
        if (spec.showPreview && mOnMediaClickListener != null) {
            mOnMediaClickListener.onMediaClick(null, item, position);
            return;
        }
        // Removing is always allowed. Adding must first pass the filters and then the limit.
        if (mSelectedCollection.isSelected(item)) {
            mSelectedCollection.remove(item);
        } else {
            String cause = mSelectedCollection.isAcceptable(item);
            if (cause != null) {
                BaseToast.show(cause);
                return;
            }
            if (mSelectedCollection.maxSelectableReached()) {
                // With a limit above 1, a full selection refuses the new item. With a limit of 1,
                // the old pick is dropped and replaced. Example: limit 1 with A chosen, tapping B
                // leaves only B.
                if (spec.maxSelectable > 1) {
                    BaseToast.show("最多只能选择" + spec.maxSelectable + "个");
                    return;
                }
                List<Item> chosen = mSelectedCollection.asList();
                // Iterates a copy from asList, so removals do not touch the set being looped over.
                for (Item old : chosen) {
                    mSelectedCollection.remove(old);
                }
            }
            mSelectedCollection.add(item);
        }
        // The whole grid is redrawn because removing one item shifts the ordinals shown on other
        // cells.
        notifyDataSetChanged();
        if (mCheckStateListener != null) {
            mCheckStateListener.onUpdate();
        }
    }

    private int thumbnailSize() {
        int spanCount = ((GridLayoutManager) mRecyclerView.getLayoutManager()).getSpanCount();
        // The layout manager must be a GridLayoutManager, or the cast throws. The width is divided
        // by the span count as integers first, then scaled. Example: width 1080, 3 columns and
        // scale 0.5 give 360 * 0.5 = 180 px.
        return (int) (mRecyclerView.getWidth() / spanCount * SelectionSpec.getInstance().thumbnailScale);
    }

    static class MediaViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView check;
        final TextView duration;

        MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.album_thumbnail);
            check = itemView.findViewById(R.id.album_check);
            duration = itemView.findViewById(R.id.album_duration);
        }
    }
}

/*
 * Shows one album's media in a grid. The album arrives in the arguments, the selection comes from
 * the hosting activity, and an AlbumMediaCollection loads the cursor that the adapter reads.
 * Loading starts in onViewCreated, once the adapter exists. The collection's teardown in
 * onDestroyView hands the adapter a null cursor before it closes the old one. The column count
 * comes from the shared SelectionSpec.
 */
package com.talvetra.wowos.album.internal.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.wowos.R;
import com.talvetra.wowos.album.internal.entity.Album;
import com.talvetra.wowos.album.internal.entity.SelectionSpec;
import com.talvetra.wowos.album.internal.model.AlbumMediaCollection;
import com.talvetra.wowos.album.internal.model.SelectedItemCollection;
import com.talvetra.wowos.album.internal.ui.adapter.AlbumMediaAdapter;
import com.talvetra.wowos.album.internal.ui.widget.MediaGridInset;
import com.talvetra.wowos.base.util.UIUtils;

/**
 * The grid of one album's media; the host provides the selection and hears of its changes.
 */
public class MediaSelectionFragment extends Fragment implements AlbumMediaCollection.AlbumMediaCallbacks {
    /**
     * Bundle key under which newInstance stores the album; onViewCreated reads it back.
     */
    public static final String EXTRA_ALBUM = "extra_album";

    private final AlbumMediaCollection mAlbumMediaCollection = new AlbumMediaCollection();
    private AlbumMediaAdapter mAdapter;
    private SelectionProvider mSelectionProvider;

    /** The host's selection, shared by the grid and the host's confirm button. */
    public interface SelectionProvider {
        SelectedItemCollection provideSelectedItemCollection();
    }

    public static MediaSelectionFragment newInstance(Album album) {
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ALBUM, album);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement SelectionProvider; otherwise this cast throws a
        // ClassCastException on attach.
        mSelectionProvider = (SelectionProvider) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.album_fragment_media_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.album_recyclerview);
        // The adapter works on the host's collection directly, so checks made in the grid are seen
        // by the host's confirm button.
        mAdapter = new AlbumMediaAdapter(requireContext(), mSelectionProvider.provideSelectedItemCollection(), recyclerView);
        // The check listener is optional; a host that doesn't implement it gets no update calls.
        if (getActivity() instanceof AlbumMediaAdapter.CheckStateListener) {
            mAdapter.registerCheckStateListener((AlbumMediaAdapter.CheckStateListener) getActivity());
        }
        SelectionSpec spec = SelectionSpec.getInstance();
        // Example: gridExpectedSize 0 with spanCount 3 gives three columns. A positive expected
        // size has UIUtils compute the count instead.
        int spanCount = spec.gridExpectedSize > 0 ? UIUtils.spanCount(requireContext(), spec.gridExpectedSize) : spec.spanCount;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
        int spacing = getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);
        recyclerView.addItemDecoration(new MediaGridInset(spanCount, spacing, false));
        recyclerView.setAdapter(mAdapter);
        Album album = requireArguments().getParcelable(EXTRA_ALBUM);
        // The collection is a field reused across view recreations, so it is given the context and
        // callbacks again each time.
        mAlbumMediaCollection.onCreate(requireActivity(), this);
        // This call must come after setAdapter, because load calls onAlbumMediaLoad on this same
        // thread and that method uses mAdapter.
        mAlbumMediaCollection.load(album, spec.capture);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls back onAlbumMediaReset, which clears the adapter's cursor before the collection
        // closes it.
        mAlbumMediaCollection.onDestroy();
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onAlbumMediaReset() {
        mAdapter.swapCursor(null);
    }
}

/*
 * Runs the media picker: onCreate wires the selection collection and the buttons, then starts an
 * album load whose onAlbumLoad callback shows the chosen album in a MediaSelectionFragment. The
 * fragment reaches the shared SelectedItemCollection through provideSelectedItemCollection, and
 * check changes come back through onUpdate, which refreshes the apply button and tells the spec's
 * listener. apply packs the selected uris, the paths and the original flag into the result intent
 * and finishes.
 */
package com.talvetra.wowos.album.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetra.wowos.R;
import com.talvetra.wowos.album.internal.entity.Album;
import com.talvetra.wowos.album.internal.entity.SelectionSpec;
import com.talvetra.wowos.album.internal.model.AlbumCollection;
import com.talvetra.wowos.album.internal.model.SelectedItemCollection;
import com.talvetra.wowos.album.internal.ui.MediaSelectionFragment;
import com.talvetra.wowos.album.internal.ui.adapter.AlbumMediaAdapter;

/**
 * The album picker: lists the device's media of the chosen types (all albums) in a grid, and
 * returns the chosen items' uris and file paths on confirm.
 */
public class MatisseActivity extends AppCompatActivity implements AlbumCollection.AlbumCallbacks,
        MediaSelectionFragment.SelectionProvider, AlbumMediaAdapter.CheckStateListener {

    /**
     * Result extra keys: a Uri list, a path string list, and whether the original box was checked.
     */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";

    private final AlbumCollection mAlbumCollection = new AlbumCollection();
    private SelectedItemCollection mSelectedCollection;
    private SelectionSpec mSpec;
    private TextView mButtonApply;
    private CheckBox mOriginal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The spec is a process-wide singleton, read first because the orientation, the original
        // box and both optional listeners all come from it.
        mSpec = SelectionSpec.getInstance();
        super.onCreate(savedInstanceState);
        setRequestedOrientation(mSpec.orientation);
        setContentView(R.layout.album_activity_matisse);
        mSelectedCollection = new SelectedItemCollection(this);
        // Handed the saved state, which onSaveInstanceState fills through the same collection.
        mSelectedCollection.onCreate(savedInstanceState);

        findViewById(R.id.album_button_back).setOnClickListener(v -> onBackPressed());
        mButtonApply = findViewById(R.id.album_button_apply);
        mButtonApply.setOnClickListener(v -> apply());
        mOriginal = findViewById(R.id.album_original);
        mOriginal.setVisibility(mSpec.originalable ? View.VISIBLE : View.GONE);
        // Only forwards the change; apply reads isChecked itself.
        mOriginal.setOnCheckedChangeListener((button, checked) -> {
            if (mSpec.onCheckedListener != null) {
                mSpec.onCheckedListener.onCheck(checked);
            }
        });
        updateApplyButton();

        mAlbumCollection.onCreate(this, this);
        // Restored before loadAlbums, since onAlbumLoad reads getCurrentSelection to pick the
        // album row.
        mAlbumCollection.onRestoreInstanceState(savedInstanceState);
        mAlbumCollection.loadAlbums();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mSelectedCollection.onSaveInstanceState(outState);
        mAlbumCollection.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAlbumCollection.onDestroy();
    }

    private void apply() {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, mSelectedCollection.asListOfUri());
        result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, mSelectedCollection.asListOfString());
        result.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, mOriginal.isChecked());
        setResult(RESULT_OK, result);
        finish();
    }

    private void updateApplyButton() {
        int count = mSelectedCollection.count();
        // With nothing selected the button is disabled and shows the plain label; with 3 items it
        // shows album_apply_count formatted with 3.
        mButtonApply.setEnabled(count > 0);
        mButtonApply.setText(count > 0 ? getString(R.string.album_apply_count, count) : getString(R.string.album_apply));
    }

    @Override
    public void onUpdate() {
        updateApplyButton();
        if (mSpec.onSelectedListener != null) {
            mSpec.onSelectedListener.onSelected(mSelectedCollection.asListOfUri(), mSelectedCollection.asListOfString());
        }
    }

    @Override
    public void onAlbumLoad(Cursor cursor) {
        // The cursor row at the current selection is read into an Album, whose display name
        // becomes the title.
        cursor.moveToPosition(mAlbumCollection.getCurrentSelection());
        Album album = Album.valueOf(cursor);
        ((TextView) findViewById(R.id.album_title)).setText(album.getDisplayName());
        // commitAllowingStateLoss keeps a load that lands after onSaveInstanceState from throwing;
        // each load replaces the previous fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.album_container, MediaSelectionFragment.newInstance(album))
                .commitAllowingStateLoss();
    }

    @Override
    public void onAlbumReset() {
    }

    /**
     * How MediaSelectionFragment reaches the selection this activity saves and returns.
     */
    @Override
    public SelectedItemCollection provideSelectedItemCollection() {
        return mSelectedCollection;
    }
}

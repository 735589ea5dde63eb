/*
 * Shows the device's media as a selectable grid and hands the chosen items to the onConfirm
 * callback when OK is tapped. onViewCreated wires the OK button, runs setup, restores the
 * selection and starts album loading. onAlbumLoad then passes the chosen album to loadAlbum, which
 * builds the adapter and grid and starts loading that album's media. onAlbumMediaLoad feeds the
 * resulting cursor into the adapter. Selection state lives in mSelectedCollection, which the
 * adapter reaches because this fragment is its own selection provider.
 */
package com.talvetra.wowos.ui.login

import android.content.Context
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.wowos.R
import com.talvetra.wowos.album.Matisse
import com.talvetra.wowos.album.MimeType
import com.talvetra.wowos.album.engine.impl.GlideEngine
import com.talvetra.wowos.album.filter.AlbumImageFilter
import com.talvetra.wowos.album.filter.AlbumVideoFilter
import com.talvetra.wowos.album.internal.entity.Album
import com.talvetra.wowos.album.internal.entity.Item
import com.talvetra.wowos.album.internal.entity.SelectionSpec
import com.talvetra.wowos.album.internal.model.AlbumCollection
import com.talvetra.wowos.album.internal.model.AlbumMediaCollection
import com.talvetra.wowos.album.internal.model.SelectedItemCollection
import com.talvetra.wowos.album.internal.ui.MediaSelectionFragment
import com.talvetra.wowos.album.internal.ui.adapter.AlbumMediaAdapter
import com.talvetra.wowos.album.internal.ui.widget.MediaGridInset
import com.talvetra.wowos.base.util.UIUtils
import com.talvetra.wowos.base.util.WowoLog
import com.talvetra.wowos.databinding.FragLoginAlbumBinding

class LoginAlbumFragment : Fragment(),
    AlbumMediaCollection.AlbumMediaCallbacks,
    AlbumMediaAdapter.CheckStateListener,
    AlbumMediaAdapter.OnMediaClickListener,
    AlbumCollection.AlbumCallbacks,
    MediaSelectionFragment.SelectionProvider {

    companion object {
        fun newInstance(): LoginAlbumFragment = LoginAlbumFragment()

        val EXTRA_ALBUM: String = "extra_album"
    }

    /**
     * Assigned in onCreateView; being lateinit, any access before that throws.
     */
    lateinit var binding: FragLoginAlbumBinding

    private var mRecyclerView: RecyclerView? = null

    private lateinit var mSelectedCollection: SelectedItemCollection
    private var mSelectionProvider: MediaSelectionFragment.SelectionProvider? = null
    private var mAdapter: AlbumMediaAdapter? = null
    private val mAlbumCollection = AlbumCollection()
    private val mAlbumMediaCollection = AlbumMediaCollection()
    /**
     * No-op by default; the host assigns it to receive the selected items when OK is tapped.
     */
    var onConfirm: (List<Item>) -> Unit = {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here so it exists before onViewCreated calls onCreate on it and before the
        // adapter asks for it.
        mSelectedCollection = SelectedItemCollection(context)
        // The fragment supplies its own selection, so loadAlbum hands the adapter this same
        // mSelectedCollection.
        mSelectionProvider = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragLoginAlbumBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the selection and the album position lets onViewCreated restore both after
        // recreation.
        mSelectedCollection.onSaveInstanceState(outState)
        mAlbumCollection.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops both loaders once the view is gone, so no cursor reaches an adapter bound to a
        // destroyed view.
        mAlbumMediaCollection.onDestroy()
        mAlbumCollection.onDestroy()
    }

    /**
     * chose/unChose
     */
    override fun onUpdate() {
        // OK is visible only while at least one item is selected; unchecking the last item brings
        // the count to 0 and hides it.
        if (mSelectedCollection.count() > 0) {
            binding.btnOK.visibility = View.VISIBLE
        } else {
            binding.btnOK.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView = view.findViewById<View>(R.id.recyclerview) as RecyclerView

        binding.btnOK.setOnClickListener {
            // Passes the selection as it stands at click time.
            onConfirm(mSelectedCollection.asList())
        }

        setup()

        // Restores saved checks before any album loads, so the adapter built later sees them.
        mSelectedCollection.onCreate(savedInstanceState)

        mAlbumCollection.onCreate(this, this)
        // Restoring after onCreate sets currentSelection before loadAlbums, whose result lands in
        // onAlbumLoad, which reads that index.
        mAlbumCollection.onRestoreInstanceState(savedInstanceState)
        mAlbumCollection.loadAlbums()
    }

    private fun loadAlbum(album: Album) {
        // Bails out when detached, since requireContext and requireActivity below would throw.
        if (context == null || mSelectionProvider == null || activity == null) {
            return
        }
        // A new adapter is built for each album load and shares the one selection collection.
        mAdapter = AlbumMediaAdapter(
            requireContext(),
            mSelectionProvider!!.provideSelectedItemCollection(),
            mRecyclerView
        )
        mAdapter!!.registerCheckStateListener(this)
        mAdapter!!.registerOnMediaClickListener(this)


        mRecyclerView?.setHasFixedSize(true)

        val spec = SelectionSpec.getInstance()
        // A positive gridExpectedSize lets UIUtils derive the column count from it; otherwise
        // spec.spanCount is used as is.
        val spanCount = if (spec.gridExpectedSize > 0) {
            UIUtils.spanCount(context, spec.gridExpectedSize)
        } else {
            spec.spanCount
        }

        mRecyclerView?.layoutManager = GridLayoutManager(context, spanCount)
        val spacing = resources.getDimensionPixelSize(R.dimen.media_grid_spacing)
        // Added only when none exists, so repeated loadAlbum calls don't stack spacing.
        if (mRecyclerView?.itemDecorationCount == 0) {
            mRecyclerView?.addItemDecoration(MediaGridInset(spanCount, spacing, false))
        }
        mRecyclerView?.adapter = mAdapter


        // Started last; its cursor arrives in onAlbumMediaLoad and goes to the adapter attached
        // above.
        mAlbumMediaCollection.onCreate(requireActivity(), this)
        mAlbumMediaCollection.load(album, spec.capture)
    }

    private fun setup() {
        // Sets single selection, four columns, portrait orientation and no preview; both listeners
        // only log.
        Matisse.from(this)
            .choose(MimeType.ofWowo(), false)
            .spanCount(4)
            .countable(true)
            .addFilter(AlbumImageFilter())
            .addFilter(AlbumVideoFilter())
            .maxSelectable(1)
            .showPreview(false)
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine()) //自定义加载引擎
            .setOnSelectedListener { uriList, pathList ->
                WowoLog.d(
                    "onSelected\n                                    onSelected: pathList=$pathList"
                )
            }
            .showSingleMediaType(true)
            .originalEnable(false)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { isChecked ->
                WowoLog.d(
                    "isChecked,\n                        onCheck: isChecked=$isChecked"
                )
            }
    }

    override fun onAlbumLoad(cursor: Cursor?) {
        // Moves to the saved album row before Album.valueOf reads from the cursor.
        cursor?.moveToPosition(mAlbumCollection.currentSelection)
        val album = Album.valueOf(cursor)
        // When capture is enabled, the "all" album gets its count raised for the capture entry.
        if (album.isAll() && SelectionSpec.getInstance().capture) {
            album.addCaptureCount()
        }
        loadAlbum(album)
    }

    override fun onAlbumReset() {

    }

    override fun onAlbumMediaLoad(cursor: Cursor) {
        mAdapter?.swapCursor(cursor)
    }

    override fun onAlbumMediaReset() {
        // A null cursor empties the grid after a loader reset.
        mAdapter?.swapCursor(null)
    }

    /**
     * Clicks do nothing; selection changes arrive through onUpdate instead.
     */
    override fun onMediaClick(album: Album?, item: Item, adapterPosition: Int) {

    }

    override fun provideSelectedItemCollection(): SelectedItemCollection {
        return mSelectedCollection
    }
}

/*
 * Puts a SimpleCementAdapter with an empty-row model and a load-more model on a
 * LoadMoreRecyclerView. It checks which extra row the adapter shows for an empty page and for a
 * page with more to come. It then scrolls a laid-out list so the view asks for the next page, and
 * follows the load-more state through loading, failure and a last page.
 */
package com.talvetra.wowos.base.ui.recycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvetra.wowos.base.ui.cement.CementLoadMoreModel;
import com.talvetra.wowos.base.ui.cement.CementModel;
import com.talvetra.wowos.base.ui.cement.SimpleCementAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The paged lists: empty row, load-more row and the next-page request at the end of the list. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreRecyclerViewTest {

    @Test
    public void pagedListShowsEmptyOrLoadMoreRowAndAsksForTheNextPage() {
        Application app = RuntimeEnvironment.getApplication();
        LoadMoreRecyclerView recyclerView = new LoadMoreRecyclerView(app);
        recyclerView.setLayoutManager(new LinearLayoutManager(app));
        SimpleCementAdapter adapter = new SimpleCementAdapter();
        EmptyItemModel empty = new EmptyItemModel();
        LoadMoreItemModel loadMore = new LoadMoreItemModel();
        adapter.setEmptyViewModel(empty);
        adapter.setLoadMoreModel(loadMore);
        recyclerView.setAdapter(adapter);
        // A one-element array so the listener lambda can count calls while the variable itself
        // stays effectively final.
        int[] requests = {0};
        recyclerView.setOnLoadMoreListener(() -> {
            requests[0]++;
            // Marking loading as started inside the listener is what the test relies on to keep
            // the second scroll from asking again.
            recyclerView.setLoadMoreStart();
        });

        // An empty list with hasMore false shows only the empty row: one item.
        adapter.updateDataList(new ArrayList<>(), false);
        assertEquals(1, adapter.getItemCount());
        assertSame(empty, adapter.getModel(0));

        List<CementModel<?>> page = new ArrayList<>(Arrays.asList(new EmptyItemModel(10), new EmptyItemModel(10)));
        // Two items with hasMore true: the two rows plus the load-more row at index 2, three in
        // all.
        adapter.updateDataList(page, true);
        assertEquals(3, adapter.getItemCount());
        assertSame(loadMore, adapter.getModel(2));

        // Measuring and laying out at 480×800 gives the layout manager attached children, which
        // the scroll handling needs to see the end of the list.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        // onScrolled is called directly with dy 1, a downward scroll, twice in a row.
        recyclerView.onScrolled(0, 1);
        recyclerView.onScrolled(0, 1);
        assertEquals("one request while a page is loading", 1, requests[0]);
        assertEquals(CementLoadMoreModel.STATE_LOADING, adapter.getLoadMoreState());

        recyclerView.setLoadMoreFailed();
        assertEquals(CementLoadMoreModel.STATE_FAILED, adapter.getLoadMoreState());
        // Adding one item with hasMore false after a failure leaves three data rows and no
        // load-more row, so the count stays 3 rather than 4.
        adapter.addDataList(Arrays.asList(new EmptyItemModel(10)), false);
        assertEquals(3, adapter.getItemCount());
        assertTrue(adapter.getDataList().size() == 3 && !adapter.hasMore());
    }
}

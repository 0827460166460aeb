/*
 * Checks RecyclerLoadMoreHandler and Logger under Robolectric. The footer tests use FooterAdapter,
 * which records footers in a list, and recyclerView, whose scroll ability follows the
 * canScrollDown field; one test walks attach, hide and show, the other counts loads. The logger
 * test reads ShadowLog entries per tag and switches Logger's private level by reflection.
 */
package com.chanven.lib.cptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chanven.lib.cptr.loadmore.RecyclerLoadMoreHandler;
import com.chanven.lib.cptr.log.Logger;
import com.selnelio.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreAndLoggerTest {

    private static class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements RecyclerLoadMoreHandler.FooterAdapter {
        /**
         * Footers in the order the handler added them; assertions read this list directly.
         */
        final List<View> footers = new ArrayList<>();

        @Override
        public void addFooter(View footView) {
            footers.add(footView);
        }

        @Override
        public void removeFooter(View footView) {
            footers.remove(footView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 30;
        }
    }

    /**
     * Read by canScrollVertically for every direction, so each test sets it before scrolling.
     */
    private boolean canScrollDown;

    private RecyclerView recyclerView() {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean canScrollVertically(int direction) {
                return canScrollDown;
            }
        };
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        return view;
    }

    @Test
    public void footerNeedsAFooterAdapterAndShowsAndHides() {
        RecyclerLoadMoreHandler handler = new RecyclerLoadMoreHandler();
        RecyclerView plain = recyclerView();
        plain.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Never called: the adapter reports no items.
                return null;
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 0;
            }
        });
        try {
            // An adapter that is not a FooterAdapter is refused with
            // UnsupportedOperationException.
            handler.attachFooter(plain, null, null);
            fail("attached a footer to a plain adapter");
        } catch (UnsupportedOperationException expected) {
        }

        RecyclerView view = recyclerView();
        FooterAdapter adapter = new FooterAdapter();
        view.setAdapter(adapter);
        // With no footer factory nothing is attached and the call returns false.
        assertFalse(handler.attachFooter(view, null, null));
        View.OnClickListener click = v -> { };
        assertTrue(handler.attachFooter(view, (factory, listener) -> {
            // The factory callback receives the same click listener passed to attachFooter and
            // creates the footer view from a layout.
            assertEquals(click, listener);
            factory.createView(R.layout.view_item_text);
        }, click));
        assertEquals(1, adapter.footers.size());
        View footer = adapter.footers.get(0);
        handler.hideFooter();
        assertTrue(adapter.footers.isEmpty());
        handler.showFooter();
        // hideFooter removes the footer and showFooter adds back the same View object, not a new
        // one.
        assertEquals(footer, adapter.footers.get(0));
    }

    @Test
    public void scrollStoppingAtTheBottomLoadsMore() {
        RecyclerView view = recyclerView();
        view.setAdapter(new FooterAdapter());
        int[] loads = {0};
        new RecyclerLoadMoreHandler().addLoadMoreListener(view, () -> loads[0]++);

        canScrollDown = true;
        view.smoothScrollBy(0, 50);
        // While the list can still scroll down, stopping does not load.
        view.stopScroll();
        assertEquals(0, loads[0]);

        canScrollDown = false;
        view.smoothScrollBy(0, 50);
        // Once it cannot scroll further, stopping loads exactly once.
        view.stopScroll();
        assertEquals(1, loads[0]);
    }

    @Test
    public void loggerFiltersByLevelAndFormatsOnlyWithArguments() throws Exception {
        ShadowLog.clear();
        // Called with no arguments, so the message is logged as is; run through String.format,
        // "100%" would throw.
        Logger.verbose("T", "100%");
        Logger.debug("T", "n=%d", 5);
        Logger.info("T", "%s-%s", "a", "b");
        Logger.error("T", "e");
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("T")) {
            logged.add(item.type + " " + item.msg);
        }
        // Each entry is the log priority and message, e.g. Log.DEBUG then "n=5".
        assertEquals(java.util.Arrays.asList(Log.VERBOSE + " 100%", Log.DEBUG + " n=5", Log.INFO + " a-b", Log.ERROR + " e"), logged);

        Field level = Logger.class.getDeclaredField("level");
        level.setAccessible(true);
        // At level 2 verbose and debug are dropped, leaving two entries, info first.
        level.setInt(null, 2);
        try {
            ShadowLog.clear();
            Logger.verbose("T", "v");
            Logger.debug("T", "d");
            Logger.info("T", "i");
            Logger.error("T", "e");
            assertEquals(2, ShadowLog.getLogsForTag("T").size());
            assertEquals("i", ShadowLog.getLogsForTag("T").get(0).msg);
        } finally {
            // The level is static, so it is reset even on failure to keep other tests logging
            // everything.
            level.setInt(null, 0);
        }
    }
}

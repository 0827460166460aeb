/*
 * Checks the base module's shared layouts and a file helper. Each refresh layout and the text item
 * must inflate into their generated binding classes with the expected view ids, and the text
 * item's bound variable must reach its TextView. AssetCopier must copy an asset byte for byte into
 * a folder it has to create, and leave no file behind for an asset that does not exist.
 */
package com.selnelio.base.util;

import com.selnelio.base.BR;
import com.selnelio.base.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.selnelio.base.databinding.ExpandableRefreshBinding;
import com.selnelio.base.databinding.ExpandableRefreshBindingImpl;
import com.selnelio.base.databinding.ListRefreshBinding;
import com.selnelio.base.databinding.ListRefreshBindingImpl;
import com.selnelio.base.databinding.RecyclerRefreshBinding;
import com.selnelio.base.databinding.RecyclerRefreshBindingImpl;
import com.selnelio.base.databinding.TextViewBinding;
import com.selnelio.base.databinding.TextViewBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutsTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own context and inflater
     * from Robolectric's application.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void refreshLayoutsInflateIntoTheirBindings() {
        // Inflating with a null parent and attach set to false returns the binding for the
        // layout's root. The instanceof check confirms that the generated Impl class was chosen.
        ListRefreshBinding list = DataBindingUtil.inflate(inflater, R.layout.view_list, null, false);
        assertTrue(list instanceof ListRefreshBindingImpl);
        assertEquals(R.id.flTop, list.topContainer.getId());
        assertEquals(R.id.flBottom, list.bottomContainer.getId());
        assertEquals(R.id.pullRefresh, list.pullRefresh.getId());
        assertEquals(R.id.lvList, list.listView.getId());
        // The list binding exposes its root view a second time as rootLayout.
        assertEquals(list.getRoot(), list.rootLayout);

        RecyclerRefreshBinding recycler = DataBindingUtil.inflate(inflater, R.layout.view_recycler, null, false);
        assertTrue(recycler instanceof RecyclerRefreshBindingImpl);
        assertEquals(R.id.flTop, recycler.topContainer.getId());
        assertEquals(R.id.flBottom, recycler.bottomContainer.getId());
        assertEquals(R.id.pullRefresh, recycler.pullRefresh.getId());
        assertEquals(R.id.recyclerView, recycler.recyclerView.getId());

        ExpandableRefreshBinding expandable = DataBindingUtil.inflate(inflater, R.layout.view_expandable_list, null, false);
        assertTrue(expandable instanceof ExpandableRefreshBindingImpl);
        assertEquals(R.id.flTop, expandable.topContainer.getId());
        assertEquals(R.id.flBottom, expandable.bottomContainer.getId());
        assertEquals(R.id.pullRefresh, expandable.pullRefresh.getId());
        assertEquals(R.id.elv, expandable.expandableList.getId());
    }

    @Test
    public void textItemShowsItsText() {
        TextViewBinding item = DataBindingUtil.inflate(inflater, R.layout.view_item_text, null, false);
        assertTrue(item instanceof TextViewBindingImpl);
        // Setting a variable only marks the binding as changed. executePendingBindings applies it
        // at once instead of on the next frame, so the text can be read straight away.
        item.setText("第一行");
        item.executePendingBindings();
        assertEquals("第一行", ((android.widget.TextView) item.getRoot()).getText().toString());
        // setVariable returns true only when the binding declares a variable with that BR id, here
        // text.
        assertTrue(item.setVariable(BR.text, "第二行"));
        item.executePendingBindings();
        assertEquals("第二行", ((android.widget.TextView) item.getRoot()).getText().toString());
    }

    @Test
    public void assetIsCopiedIntoANewFolderAndAMissingOneLeavesNoFile() throws Exception {
        // Neither folder exists under the cache dir yet, so copyAsset has to create the whole
        // parent path.
        File target = new File(context.getCacheDir(), "new/folder/red.png");
        AssetCopier.copyAsset(context, "RED2d.png", target);
        byte[] expected;
        try (InputStream in = context.getAssets().open("RED2d.png")) {
            // available() is taken as the asset's full size. The read count check confirms that
            // the whole asset was read into the array.
            expected = new byte[in.available()];
            assertEquals(expected.length, in.read(expected));
        }
        assertArrayEquals(expected, Files.readAllBytes(target.toPath()));

        File missing = new File(context.getCacheDir(), "other/missing.bin");
        // The copy must neither throw out of copyAsset nor leave an empty or partial file.
        AssetCopier.copyAsset(context, "no-such-asset", missing);
        assertFalse(missing.exists());
    }
}

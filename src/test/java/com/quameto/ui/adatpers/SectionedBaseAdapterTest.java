/*
 * Checks how SectionedBaseAdapter flattens sections into one list where each section begins with a
 * header position followed by its rows. A stub adapter built from section sizes supplies
 * predictable row items and ids, so each position can be traced by hand. An empty section still
 * takes one header position.
 */
package com.quameto.ui.adatpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionedBaseAdapterTest {

    /** Sections of the given sizes; each row item is "section:row". */
    private static SectionedBaseAdapter sections(final int... sizes) {
        return new SectionedBaseAdapter() {
            @Override public int getSectionCount() { return sizes.length; }
            @Override public int getItemCountInSection(int section) { return sizes[section]; }
            // Views are never drawn in these tests, so both view factories can return null.
            @Override public View getGroupView(int section, View convertView, ViewGroup parent) { return null; }
            @Override public View getItemView(int section, int row, View convertView, ViewGroup parent) { return null; }
            @Override public Object getRowItem(int section, int row) { return section + ":" + row; }
            // Ids are section * 100 + row; for example, section 1 row 1 gives 101.
            @Override public long getRowItemId(int section, int row) { return section * 100 + row; }
        };
    }

    @Test
    public void flattensSectionsIntoHeadersAndRows() {
        SectionedBaseAdapter adapter = sections(2, 3);
        // For sizes 2 and 3, positions are 0 header, 1–2 section 0 rows 0–1, 3 header, 4–6 section
        // 1 rows 0–2, which is 7 in all.
        assertEquals(7, adapter.getCount());
        assertTrue(adapter.isGroupHeader(0));
        assertTrue(adapter.isGroupHeader(3));
        assertFalse(adapter.isGroupHeader(4));
        // A header position has no row, so getRowIndex returns -1 for it.
        assertEquals(-1, adapter.getRowIndex(3));
        // Position 6 is section 1 row 2, so the item is "1:2", and position 5 is section 1 row 1
        // with id 101.
        assertEquals("1:2", adapter.getItem(6));
        assertEquals(101, adapter.getItemId(5));
        assertEquals(0, adapter.getGroupPosition(2));
        // There are two view types: rows use type 0 and headers use type 1.
        assertEquals(2, adapter.getViewTypeCount());
        assertEquals(1, adapter.getItemViewType(3));
        assertEquals(0, adapter.getItemViewType(4));
    }

    @Test
    public void emptySectionIsHeaderOnly() {
        SectionedBaseAdapter adapter = sections(0, 1);
        // For sizes 0 and 1, positions are 0 header (section 0), 1 header (section 1) and 2 its
        // only row, so the count is 3.
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.isGroupHeader(1));
        assertEquals("1:0", adapter.getItem(2));
    }
}

package com.quameto.db.core;

import android.database.Cursor;

/**
 * A record that fills itself from the current row of a cursor.
 */
public interface CursorMappable {
    /**
     * Reads only the row the cursor is on now. Moving the cursor is the caller's job.
     */
    void fromCursor(Cursor cursor);
}

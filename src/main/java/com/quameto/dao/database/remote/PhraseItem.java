/*
 * A serializable pair of phrase and chapter ids, the element type of PhraseResult.
 */
package com.quameto.dao.database.remote;

import java.io.Serializable;

public class PhraseItem implements Serializable {
    public int phraseid;
    public int chapterid;
}

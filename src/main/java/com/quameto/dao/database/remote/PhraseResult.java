/*
 * An ApiBase response typed to PhraseItem, with no members of its own.
 */
package com.quameto.dao.database.remote;

import com.quameto.bean.ApiBase;

public class PhraseResult extends ApiBase<PhraseItem> {

}

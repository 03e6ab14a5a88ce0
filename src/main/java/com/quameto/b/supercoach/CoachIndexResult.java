/*
 * Response type that wraps a CoachIndex payload in the ApiBase envelope.
 */
package com.quameto.b.supercoach;

import com.quameto.bean.ApiBase;
import com.quameto.bean.supercoach.CoachIndex;

public class CoachIndexResult extends ApiBase<CoachIndex> {
}

/*
 * Paged comment-list request on path detail/<id>/comment/list, whose query holds pageindex,
 * pagesize and type. The id is removed from the query map because it is already part of the path.
 */
package com.quameto.b.request2;

import java.util.Map;

public class CommentListParams extends PagedIdParams {
	private String type;
	public CommentListParams(String id, int pageindex, int pagesize, String type) {
		super(id, pageindex, pagesize);
		this.type = type;
		setTailUrl("detail/" + id + "/comment/list");
	}

	@Override
	protected Map<String, String> getModelClass() {
		Map<String, String> bundle = super.getModelClass();
		bundle.put("type", type);
		bundle.remove("id");
		return bundle;
	}
}

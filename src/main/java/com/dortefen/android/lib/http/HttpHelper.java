package com.dortefen.android.lib.http;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

public class HttpHelper {

	/**
	 * The body as UTF-8 text (unless the entity names another charset); null without an entity.
	 */
	public static String readEntity(HttpEntity entity) throws IOException {
		// This reads the whole body, so the entity cannot be read a second time.
		return entity == null ? null : EntityUtils.toString(entity, "UTF-8");
	}
}

/*
 * Lazily builds one shared subclass of the Universal Image Loader and initialises it with the
 * application context the first time getInstance() is called, so callers never run init
 * themselves. Loading tasks go through a three-thread pool in FIFO order, with weak-reference
 * memory caching.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.quameto.App;
import com.quameto.kmer.R;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {

	private static ImageLoader instance;
	public final Executor executor;
	
	protected ImageLoader() {
		executor = Executors.newScheduledThreadPool(3);
	}

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
			instance.setupLoader(App.getInstance());
		}
		return instance;
	}

	/**
	 * 默认的图片展示参数配置
	 */
	private DisplayImageOptions createDisplayOptions() {
		// One drawable is shown while loading, for an empty URI and on failure. Disk and memory
		// caching are off by default, and RGB_565 uses two bytes per pixel instead of four.
		return new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.jiazai)
		.showImageForEmptyUri(R.drawable.jiazai)
		.showImageOnFail(R.drawable.jiazai)
		.considerExifParams(true)
		.cacheOnDisk(false)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.resetViewBeforeLoading(true)
		.cacheInMemory(false).build();
	}
	
	void setupLoader(Context context) {
		init(new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
		.taskExecutor(executor)
		.threadPoolSize(3)
		.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO)
		.defaultDisplayImageOptions(createDisplayOptions())
		.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
		.build());
	}
}

package com.quameto.ui.activitys.examgroup.photo;

import android.content.Context;
import android.graphics.Bitmap;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.quameto.App;
import com.quameto.kmer.R;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ImageLoader extends g_2 {

	private static ImageLoader instance;
	public final Executor executor;
	
	protected ImageLoader() {
		// Three pooled threads. The same executor is handed to the loader in setupLoader.
		executor = Executors.newScheduledThreadPool(3);
	}

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
			// Setup runs once, on first access, with the application context.
			instance.setupLoader(App.getInstance());
		}
		return instance;
	}

	/**
	 * 默认的图片展示参数配置
	 */
	private d_2 createDisplayOptions() {
		return new f_2()
		.a(R.drawable.jiazai)
		.b(R.drawable.jiazai)
		.c(R.drawable.jiazai)
		.d(true)
		.c(false)
		.a(com.b.a.b.a.e.EXACTLY)
		.a(Bitmap.Config.RGB_565)
		.a(true)
		.b(false).a();
	}
	
	void setupLoader(Context context) {
		a(new com.b.a.b.j(context)
		.a(executor)
		.a(3)
		.a(com.b.a.b.a.h.FIFO)
		.a(createDisplayOptions())
		.a(new com.b.a.a.b.a.c())
		.a());
	}
}

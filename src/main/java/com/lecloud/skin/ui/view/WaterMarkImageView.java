/*
 * ImageView that loads its bitmap from a URL off the main thread. loadImage runs an AsyncTask. Its
 * background step calls downloadBitmap, and its result step, on the UI thread, sets the bitmap if
 * one was decoded.
 */
package com.lecloud.skin.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class WaterMarkImageView extends ImageView {
	public WaterMarkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WaterMarkImageView(Context context, String url) {
		super(context);
		this.loadImage(url);
	}

	private void loadImage(final String url) {
		// The raw AsyncTask type forces the Object-typed overrides below. They cast and delegate
		// to the typed helpers.
		new AsyncTask() {
			protected Bitmap decodeInBackground(String... params) {
				if (!(params == null || params.length == 0))
					return downloadBitmap(params[0]);
				else
					return null;
			}

			protected void onBitmapLoaded(Bitmap bitmap) {
				super.onPostExecute(bitmap);
				// A failed download yields null, which leaves any earlier image in place.
				if (bitmap != null) {
					setImageBitmap(bitmap);
				}
			}

			@Override
			protected Object doInBackground(Object[] params) {
				return decodeInBackground((String[]) params);
			}

			@Override
			protected void onPostExecute(Object result) {
				onBitmapLoaded((Bitmap) result);
			}

		}.execute(new String[]{url});
	}

	/**
	 * Returns null when the URL is malformed, on any IOException, or when BitmapFactory cannot
	 * decode the bytes.
	 */
	private static Bitmap downloadBitmap(String url) {
		URL bitmapUrl = null;
		try {
			bitmapUrl = new URL(url);
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		if (bitmapUrl == null) {
			return null;
		}
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			conn = (HttpURLConnection) bitmapUrl.openConnection();
			// Bound the connect and read waits so a silent server cannot hold the task.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return bitmap;
	}

	/**
	 * Each call starts its own download. If calls overlap, whichever task finishes last sets the
	 * image.
	 */
	public void setWaterMarkUrl(String url) {
		this.loadImage(url);
	}
}

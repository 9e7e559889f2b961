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

/**
 * ImageView that fetches its bitmap from a URL on a background task and shows it once decoded.
 */
public class WaterMarkImageView extends ImageView {
	public WaterMarkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WaterMarkImageView(Context context, String url) {
		super(context);
		this.loadImage(url);
	}

	/**
	 * The raw AsyncTask forwards to typed helpers. A null result leaves the current image
	 * unchanged.
	 */
	private void loadImage(final String url) {
		new AsyncTask() {
			protected Bitmap decodeInBackground(String... params) {
				if (!(params == null || params.length == 0))
					return downloadBitmap(params[0]);
				else
					return null;
			}

			protected void onBitmapLoaded(Bitmap bitmap) {
				super.onPostExecute(bitmap);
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
	 * Returns null on a malformed URL or an I/O error.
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
		try {
			HttpURLConnection conn = (HttpURLConnection) bitmapUrl.openConnection();
			// A timeout of 0 means wait indefinitely.
			conn.setConnectTimeout(0);
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	public void setWaterMarkUrl(String url) {
		this.loadImage(url);
	}
}

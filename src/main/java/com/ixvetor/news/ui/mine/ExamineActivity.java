/*
 * Screen for applying to become a writer, showing an application progress image and, when allowed,
 * a section for downloading the editor app. The intent extras "state" and "isDown" choose the
 * progress image and whether that section is visible. The load button fetches the editor's
 * download URL. On a non-empty URL it removes a previously failed download, builds a path under
 * the public Ai_Edit directory, saves that path and enqueues the file with the system
 * DownloadManager, storing the returned id for the next run. The apply button posts the
 * application and advances the progress image when the reply's state is "1".
 */
package com.ixvetor.news.ui.mine;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.net.actionapi.ApplyWriterCustomInfoApi;
import com.ixvetor.news.net.actionapi.GetEditDownUrlApi;

import java.io.File;

public class ExamineActivity extends ToolBarActivity implements View.OnClickListener {

	private TextView loadButton, applyButton;
	/**
	 * Static, so it is shared by every instance in the process and keeps its last value between
	 * visits.
	 */
	private static String savedApkPath = "";// 保存安装文件路徑
	private ImageView progressImage;
	private RelativeLayout adLayout;
	/**
	 * Absolute Ai_Edit directory path with a trailing slash, set only when external storage is
	 * mounted.
	 */
	private String downloadDir = "";

	/**
	 * 移除已失败的下载任务
	 * 
	 **/
	private void cancelOldDownload() {
		// Removes the task stored in PublicPrefs only if DownloadManager reports it as failed;
		// running, paused or finished tasks are left alone, and any exception is printed and
		// ignored.
		try {
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(PublicPrefs.getDownloadId(context));
			DownloadManager downloadManager = (DownloadManager) context
					.getSystemService(DOWNLOAD_SERVICE);
			Cursor c = downloadManager.query(query);
			// The inner try closes the cursor even when reading the status throws.
			try {
			if (c.moveToFirst()) {
				int status = c.getInt(c
						.getColumnIndex(DownloadManager.COLUMN_STATUS));
				switch (status) {
				case DownloadManager.STATUS_FAILED:
					// 之前下载的任务已经失败，remove掉另起任务

					long downloadId = PublicPrefs.getDownloadId(context);
					downloadManager.remove(downloadId);
					break;
				default:
					break;
				}
			}
			} finally {
				if (c != null) {
					c.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void initData() {
		setTitleText(getString(R.string.apply_write_articel));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.aty_examine;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		loadButton = (TextView) findViewById(R.id.btn_load);
		loadButton.setOnClickListener(this);
		applyButton = (TextView) findViewById(R.id.btn_apply);
		applyButton.setOnClickListener(this);
		progressImage = (ImageView) findViewById(R.id.progress);
		adLayout = (RelativeLayout) findViewById(R.id.ai_relative);
		// Both extras are read without a null check; a state of "1" shows progress3 and any other
		// value shows progress2.
		if (getIntent().getStringExtra("state").equals("1")) {
			progressImage.setImageDrawable(getResources().getDrawable(
					R.drawable.progress3));
		} else {
			progressImage.setImageDrawable(getResources().getDrawable(
					R.drawable.progress2));
		}
		// "1" shows the download section; any other value hides it.
		if (getIntent().getStringExtra("isDown").equals("1"))
			adLayout.setVisibility(View.VISIBLE);
		else
			adLayout.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_load:
			// 获取编辑器下载地址
			GetEditDownUrlApi action = new GetEditDownUrlApi(
					new HttpCallback() {

						@Override
						public void onNext(Object data) throws Exception {
							onSuccess((String) data);
						}

						public void onSuccess(String info) {
							// The background-download toast appears as soon as the server replies,
							// before the URL is checked.
							Toast.makeText(ExamineActivity.this,
									R.string.download_in_background,
									Toast.LENGTH_SHORT).show();
							JSONObject object = JSON.parseObject(info);
							if (object.containsKey("url")) {
								if (!TextUtils.isEmpty(object.getString("url"))) {
									// 取消老任务
									cancelOldDownload();
									// The millisecond timestamp gives each download a fresh name
									// of the form Ai_Edit<millis>.apk, so earlier files in the
									// folder are not overwritten.
									String name = "Ai_Edit"
											+ System.currentTimeMillis()
											+ ".apk";
									// 配置文件下载路径
									if (Environment.getExternalStorageState()
											.equals(Environment.MEDIA_MOUNTED)) {
										File dir = Environment.getExternalStoragePublicDirectory("Ai_Edit");
										if (!dir.exists()) {
											dir.mkdirs();
										}
										downloadDir = dir.getAbsolutePath()
												+ "/";
										// 保存apk文件名
										savedApkPath = downloadDir + name;
									}
									// When no path has been set, the user is asked to check the SD
									// card and no download is enqueued.
									if (null == savedApkPath
											|| savedApkPath == "") {
										Toast.makeText(
												context,
												R.string.cannt_install_check_sdcard,
												Toast.LENGTH_LONG).show();
										return;
									}
									PublicPrefs
											.saveDownloadApkPath(context,
													savedApkPath);
									try {
										Uri uri = Uri.parse(object
												.getString("url"));
										DownloadManager.Request request = new DownloadManager.Request(uri);
										// Same directory and name as savedApkPath, so the saved
										// path points at the file DownloadManager writes.
										request.setDestinationInExternalPublicDir(
												"Ai_Edit", name);
										request.setTitle(getString(R.string.download_52editor));
										request.setDescription(getString(R.string.download_ps));
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
											request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
										}
										// The MIME type comes from the URL's extension; a URL
										// ending in .apk yields the Android package type.
										request.setMimeType(MimeTypeMap
												.getSingleton()
												.getMimeTypeFromExtension(
														MimeTypeMap
																.getFileExtensionFromUrl(object
																		.getString("url"))));
										DownloadManager manager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
										long enqueue = manager.enqueue(request);
										// This id is what cancelOldDownload checks on the next
										// press.
										PublicPrefs.saveDownloadId(context, enqueue);
									} catch (Exception e) {
										Toast.makeText(
												context,
												R.string.let_52editor_downlaod_in_background,
												Toast.LENGTH_SHORT).show();
										e.printStackTrace();
									}
								}
							}
						}

						@Override
						public void onError(Throwable e) {
							Toast.makeText(context,
									R.string.download_fail, Toast.LENGTH_SHORT)
									.show();
						}
					}, this);
			HttpManager.getInstance().postAction(action);
			break;
		case R.id.btn_apply:
			ApplyWriterCustomInfoApi applyAction = new ApplyWriterCustomInfoApi(
					new HttpCallback() {

						@Override
						public void onNext(Object data) throws Exception {
							onSuccess((String) data);
						}

						public void onSuccess(String info) {
							Toast.makeText(context, R.string.apply_sucess,
									Toast.LENGTH_SHORT).show();
							JSONObject object = JSON.parseObject(info);
							if (object.containsKey("state")) {
								// Only a reply state of "1" moves the image to progress3;
								// otherwise the image stays as it was, though the success toast
								// has already shown.
								if (object.getString("state").equals("1"))
									progressImage
											.setImageDrawable(getResources()
													.getDrawable(
															R.drawable.progress3));
							}
						}

						@Override
						public void onError(Throwable e) {
						}
					}, this);
			HttpManager.getInstance().postAction(applyAction);
			break;
		}
	}
}

/*
 * Holds the MediaStore column lists and content URIs for querying images and videos, chosen by the
 * MediaItemBase type code.
 */
package com.ixvetor.plugin.photoalbum.data;

import android.net.Uri;
import android.provider.MediaStore;

public class MediaProjections {

	/**
	 * bucket_id comes first because folder scans read it by column index 0.
	 */
	static public final String[] IMAGE_FOLDER_COLUMNS = { "bucket_id",
			MediaStore.Images.Media.DATA, "bucket_display_name" };
	static public final String[] VIDEO_FOLDER_COLUMNS = { "bucket_id",
			MediaStore.Video.Media.DATA, "bucket_display_name" };

	static public final String[] IMAGE_COLUMNS = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.LATITUDE,
			MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.MIME_TYPE,
			MediaStore.Images.Media.ORIENTATION };

	/**
	 * Any type other than IMAGE, including FOLDER, selects the video columns and URI.
	 */
	public static String[] getFolderColumns(int type) {
		return type == MediaItemBase.IMAGE ? IMAGE_FOLDER_COLUMNS : VIDEO_FOLDER_COLUMNS;
	}

	public static Uri getContentUri(int type) {
		return type == MediaItemBase.IMAGE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
				: MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
	}
}

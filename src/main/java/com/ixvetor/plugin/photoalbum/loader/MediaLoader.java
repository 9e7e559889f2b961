/*
 * Reads albums and images from the MediaStore content provider. queryFolders scans media rows
 * newest first, keeps one FolderItem per bucket in first-seen order and counts each bucket's
 * images with a separate query. loadFolders returns that map's folders as a list. loadImages turns
 * a bucket's image rows into ImageItem objects marked local and sorts them by date taken. Cursors
 * are closed after reading, except the one queryImagesCursor hands to its caller.
 */
package com.ixvetor.plugin.photoalbum.loader;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ixvetor.plugin.photoalbum.data.FolderItem;
import com.ixvetor.plugin.photoalbum.data.ImageItem;
import com.ixvetor.plugin.photoalbum.data.MediaItem;
import com.ixvetor.plugin.photoalbum.data.MediaItemBase;
import com.ixvetor.plugin.photoalbum.data.MediaProjections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

public class MediaLoader {

	static final Comparator<MediaItem> DATE_TAKEN_ORDER = new DateTakenComparator();

	static private LinkedHashMap<Long, FolderItem> queryFolderMap(ContentResolver resolver) {
		return queryFolders(MediaItemBase.IMAGE, resolver);
	}

	/**
	 * Returns an open cursor over one bucket's images, which the caller must close. The bucket id
	 * is bound as a selection argument.
	 */
	public static Cursor queryImagesCursor(long bucketId, ContentResolver resolver) {
		String selection = "bucket_id=?";
		String[] selectionArgs = new String[] { String.valueOf(bucketId) };
		String sortOrder = "";
		return resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaProjections.IMAGE_COLUMNS, selection,
				selectionArgs, sortOrder);
	}

	public static int countMedia(long bucketId, ContentResolver resolver) {
		int total = 0;
		Cursor imageCursor = queryImagesCursor(bucketId, resolver);
		if (imageCursor != null) {
			total += imageCursor.getCount();
			imageCursor.close();
		}
		return total;
	}

	/**
	 * Rows come ordered by date_added descending, so a bucket is first met at its most recently
	 * added file, and the LinkedHashMap keeps folders in that order. Later rows of a known bucket
	 * are skipped.
	 */
	public static LinkedHashMap<Long, FolderItem> queryFolders(int type, ContentResolver resolver) {
		LinkedHashMap<Long, FolderItem> map = new LinkedHashMap<Long, FolderItem>();
		Cursor folderCursor = resolver.query(MediaProjections.getContentUri(type),
				MediaProjections.getFolderColumns(type), "", null, "date_added desc");
		if (folderCursor != null) {
			while (folderCursor.moveToNext()) {
				long bucketId = folderCursor.getLong(0);
				FolderItem folder = map.get(bucketId);
				if (folder == null) {
					folder = new FolderItem(folderCursor);
					// Each new bucket costs one more query: ten folders mean ten count queries
					// besides the scan.
					int size = countMedia(folder.getId(), resolver);
					folder.setItemCount(size);
					map.put(bucketId, folder);
				}
			}
			folderCursor.close();
		}
		return map;
	}

	public static ArrayList<FolderItem> loadFolders( ContentResolver resolver) {
		LinkedHashMap<Long, FolderItem> map = queryFolderMap( resolver);
		
		return new ArrayList<FolderItem>(map.values());
	}

	public static ArrayList<ImageItem> loadImages(long bucketId, ContentResolver resolver) {
		ArrayList<ImageItem> medias = new ArrayList<ImageItem>();

		Cursor imageCursor = queryImagesCursor(bucketId, resolver);

		if (imageCursor != null) {
			while (imageCursor.moveToNext()) {
				ImageItem imageItem = MediaItem.createItem(imageCursor, MediaItemBase.IMAGE);
				imageItem.isLocal=true;
				medias.add(imageItem);
			}
			imageCursor.close();
		}

		// The query passes an empty sort order, so the final order is set here.
		Collections.sort(medias, DATE_TAKEN_ORDER);
		
		return medias;
	}

	static class DateTakenComparator implements Comparator<MediaItem> {

		/**
		 * Newest first, with items lacking a date taken placed last. A null date against a real
		 * one gives 1, a real one against null gives -1, and two nulls give 0.
		 */
		private int compareDateTaken(MediaItem m1, MediaItem m2) {
			if (m1.getDateTaken() == null || m2.getDateTaken() == null) {
				return m1.getDateTaken() == null ? (m2.getDateTaken() == null ? 0 : 1) : -1;
			}
			return m2.getDateTaken().compareTo(m1.getDateTaken());
		}

		@Override
		public int compare(MediaItem m1, MediaItem m2) {
			return compareDateTaken(m1, m2);
		}
	}
}

/*
 * Drives the paragraph list of a personal news editor; each row shows a paragraph image and text
 * with add, remove, move up and move down controls. getView binds a row and attaches a
 * ParagraphItemListener that carries the row's position. That listener edits the shared paragraph
 * list in place and calls notifyDataSetChanged, so every row rebinds with fresh positions. Text
 * edits and taps on an empty image are handed to the owning activity, and an insert is reported
 * through OnParagraphInsertListener.
 */
package com.ixvetor.news.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.PersonalNewsParagraph;
import com.ixvetor.news.ui.mine.edit.PersonalNewsEditActivity;
import com.ixvetor.plugin.photoalbum.data.ImageItem;
import com.ixvetor.plugin.photoalbum.widget.ImageViewerFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonalNewsParagraphAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<PersonalNewsParagraph> paragraphs;
	private PersonalNewsEditActivity activity;
	private ImageLoader imageLoader;

	private OnParagraphInsertListener listener;

	public PersonalNewsParagraphAdapter(PersonalNewsEditActivity activity,
			List<PersonalNewsParagraph> paragraphs) {
		this.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.paragraphs = paragraphs;
		imageLoader = new ImageLoader(activity);
	}

	public void setListener(OnParagraphInsertListener listener) {
		this.listener = listener;
	}

	public int getCount() {
		return paragraphs == null ? 0 : paragraphs.size();
	}

	/**
	 * Out-of-range or null-list lookups return null rather than throwing.
	 */
	public Object getItem(int position) {
		if (paragraphs == null || position < 0 || position >= paragraphs.size())
			return null;
		return paragraphs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ParagraphViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_news_paragraph, null);
			holder = new ParagraphViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.praagrahp_image);
			holder.text = (TextView) convertView
					.findViewById(R.id.praagrahp_text);
			holder.addButton = (ImageButton) convertView
					.findViewById(R.id.img_add_btn);
			holder.removeButton = (ImageView) convertView
					.findViewById(R.id.remove_button);
			holder.upButton = (ImageButton) convertView
					.findViewById(R.id.up_button);
			holder.downButton = (ImageButton) convertView
					.findViewById(R.id.down_button);
			convertView.setTag(holder);
		} else {
			holder = (ParagraphViewHolder) convertView.getTag();
		}

		PersonalNewsParagraph paragraph = paragraphs.get(position);
		String imagePath = paragraph.getImagePath();
		if (imagePath != null) {
			imageLoader.displayWithCache(imagePath, holder.image);
		} else {
			holder.image.setImageResource(R.drawable.new_image_default_paragraph);
		}
		holder.text.setText(paragraph.getContent());
		// Arrow visibility keeps moves in range. The first row hides up, the last hides down, and
		// a lone row hides both, so moveUp never gets position 0 and moveDown never gets the last
		// index. With three rows, row 0 shows down only, row 1 shows both and row 2 shows up only.
		if (position == 0) {
			if (paragraphs.size() <= 1) {
				holder.upButton.setVisibility(View.INVISIBLE);
				holder.downButton.setVisibility(View.INVISIBLE);
			} else {
				holder.upButton.setVisibility(View.INVISIBLE);
				holder.downButton.setVisibility(View.VISIBLE);
			}
		} else if (position == getCount() - 1) {
			holder.upButton.setVisibility(View.VISIBLE);
			holder.downButton.setVisibility(View.INVISIBLE);
		} else {
			holder.upButton.setVisibility(View.VISIBLE);
			holder.downButton.setVisibility(View.VISIBLE);
		}

		// A new listener, and with it a new delete dialog, is made on every bind so the captured
		// position matches the row's current index.
		ParagraphItemListener itemListener = new ParagraphItemListener(position);
		holder.text.setOnClickListener(itemListener);
		holder.image.setOnClickListener(itemListener);
		holder.addButton.setOnClickListener(itemListener);
		holder.removeButton.setOnClickListener(itemListener);
		holder.upButton.setOnClickListener(itemListener);
		holder.downButton.setOnClickListener(itemListener);
		return convertView;
	}

	public class ParagraphItemListener implements View.OnClickListener {
		private int position;
		/**
		 * Built once per listener in the constructor and reused for every remove tap on this row.
		 */
		private AlertDialog deleteDialog;

		public ParagraphItemListener(int pos) {
			position = pos;
			createDeleteDialog();
		}

		private void onImageClick() {
			final PersonalNewsParagraph paragraph = paragraphs.get(position);
			String imagePath = paragraph.getImagePath();
			// With no image yet, this opens the activity's picker for this position; an existing
			// image opens a viewer over a one-item list.
			if (imagePath == null) {
				activity.openParagraphImagePicker(position);
			} else {
				final ArrayList<ImageItem> images = new ArrayList<ImageItem>();
				images.add(new ImageItem(imagePath));
				ImageViewerFragment fragment = ImageViewerFragment
						.newInstance(6, -1, -1, 0, true, images);
				fragment.setCallback(new ImageViewerFragment.ImageViewerCallback() {

					// Deleting in the viewer clears the path of the paragraph at the captured
					// index, looked up again in the list.
					@Override
					public void onDelete() {
						paragraphs.get(position).setImagePath(null);
						notifyDataSetChanged();
					}

					// On dismiss, the paragraph's image item and new path are cleared only if the
					// images list handed to the viewer has become empty.
					@Override
					public void onDismiss() {
						if (images.size() == 0) {
							paragraph.setImageItem(null);
							paragraph.setNewImagePath(null);
							notifyDataSetChanged();
						}
					}
				});
				fragment.show(activity.getSupportFragmentManager(),
						"ImageViewFragment");
			}
		}

		private void onTextClick() {
			activity.editParagraphText(position);
		}

		private void insertParagraphAfter() {
			// The empty paragraph goes right after this row, so tapping add on row 2 inserts at 3;
			// the listener hears of it only after the list is refreshed.
			int newPos = position + 1;
			paragraphs.add(newPos, new PersonalNewsParagraph());
			notifyDataSetChanged();
			if (listener != null)
				listener.onParagraphInserted(newPos);
		}

		private void showDeleteDialog() {
			deleteDialog.show();
		}

		private void moveUp() {
			// Removes the paragraph, then inserts it one slot earlier: with [A, B, C] and position
			// 1 this gives [B, A, C].
			PersonalNewsParagraph paragraph = paragraphs.get(position);
			paragraphs.remove(position);
			paragraphs.add(position - 1, paragraph);
			notifyDataSetChanged();
		}

		private void moveDown() {
			// Same step one slot later: with [A, B, C] and position 1 this gives [A, C, B].
			PersonalNewsParagraph paragraph = paragraphs.get(position);
			paragraphs.remove(position);
			paragraphs.add(position + 1, paragraph);
			notifyDataSetChanged();
		}

		private void createDeleteDialog() {
			DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Confirm removes the paragraph at the captured position and refreshes; cancel
					// only closes the dialog.
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						dialog.dismiss();
						paragraphs.remove(position);
						notifyDataSetChanged();
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						dialog.dismiss();
						break;
					default:
						break;
					}
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("是否删除当前段落？");
			builder.setPositiveButton("确定", dialogListener);
			builder.setNegativeButton("取消", dialogListener);
			this.deleteDialog = builder.create();
		}

		public void onClick(View v) {
			// Dispatches by the clicked view's id, since one listener instance serves all six
			// controls of the row.
			int id = v.getId();
			if (id == R.id.praagrahp_image) {
				onImageClick();
			} else if (id == R.id.praagrahp_text) {
				onTextClick();
			} else if (id == R.id.img_add_btn) {
				insertParagraphAfter();
			} else if (id == R.id.remove_button) {
				showDeleteDialog();
			} else if (id == R.id.up_button) {
				moveUp();
			} else if (id == R.id.down_button) {
				moveDown();
			}
		}
	}

	class ParagraphViewHolder {
		ImageView image;
		TextView text;
		ImageButton addButton;
		ImageView removeButton;
		ImageButton upButton;
		ImageButton downButton;
	}

	public interface OnParagraphInsertListener {
		void onParagraphInserted(int position);
	}
}

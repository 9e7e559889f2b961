/*
 * Edits one text value, a signature when type is 0 or a self-introduction when type is 1, and
 * hands it back to the fragment that opened it. newInstance packs the starting text and type into
 * the arguments and sets the caller as target with the type as request code; initData unpacks them
 * and setupEditor fills the field and sets the title, the length limit and the counter. A text
 * watcher keeps the counter at length/limit while typing. The toolbar's finish item sends the
 * trimmed text to the target's onActivityResult with result code 0 and pops this fragment.
 */
package com.ixvetor.news.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.news.R;

//签名
public class PersonalizedSignFragment extends ToolBarFragment implements View.OnClickListener {


	private EditText editText;
	private TextView counterView;
	private String initialText;

	/**
	 * 0 means signature with a 100-character limit, 1 means self-introduction with 300; -1 when
	 * the argument is missing.
	 */
	private int type;
	/**
	 * Set only in setupEditor; stays 0 for any type other than 0 or 1, where no length filter is
	 * installed either.
	 */
	private int maxLength;

	/**
	 * The type ends up under key "typt" and the starting text under "mContext", the keys initData
	 * reads; the type is also the target request code, so the target can tell the two modes apart
	 * in onActivityResult.
	 */
	public static PersonalizedSignFragment newInstance(EditInfoFragment targetFragment, String initialText, int type) {
		Bundle argument = new Bundle();
		argument.putInt("typt", 1);
		argument.putString("mContext", initialText);
		argument.putInt("typt", type);
		PersonalizedSignFragment fragment = new PersonalizedSignFragment();
		fragment.setTargetFragment(targetFragment, type);
		fragment.setArguments(argument);
		return fragment;
	}

	/**
	 * Nothing is sent when no target fragment is set; the text is trimmed and put under
	 * "strResult".
	 */
	private void returnResult(int resultcode) {
		if (getTargetFragment() != null) {
			Intent intent = new Intent();
			intent.putExtra("strResult", editText.getText().toString().trim());
			getTargetFragment().onActivityResult(getTargetRequestCode(), resultcode, intent);
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.frg_personalized_sign;
	}

	@Override
	protected void initViews(View v) {
		super.initViews(v);
		counterView = (TextView) v.findViewById(R.id.tv_number);
		editText = (EditText) v.findViewById(R.id.et_sign);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Example: 12 characters with a 100 limit reads "12/100".
				counterView.setText(s.length() + "/" + maxLength);
			}
		});
	}

	@Override
	protected void initData() {
		Bundle bundle = getArguments();
		type = bundle.getInt("typt", -1);
		initialText = bundle.getString("mContext");
		setupEditor();
		setMenu(R.menu.menu_finish, new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				returnResult(0);
				popBack();
				return false;
			}
		});
	}

	private void setupEditor() {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		// 唤起键盘
		showKeyboard();
		editText.setText(initialText);
		// initialText must not be null, since its length is read; the cursor goes to the end of
		// the text.
		editText.setSelection(initialText.length());
		if (type == 0) {
			setTitleText(getString(R.string.edit_sign));
			maxLength = 100;
			// The counter is written again here because the setText above already ran the watcher
			// while maxLength was still unset.
			counterView.setText(initialText.length() + "/100");
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		} else if (type == 1) {
			setTitleText(getString(R.string.edit_introduce_oneself));
			maxLength = 300;
			counterView.setText(initialText.length() + " / 300");
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}
}

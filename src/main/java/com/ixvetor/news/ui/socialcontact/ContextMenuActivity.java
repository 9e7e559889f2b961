/*
 * Shows a menu for one chat message: the "message" intent extra chooses the layout, and
 * "ischatroom" hides the forward entry. Each button finishes the activity with a result code
 * telling the caller which action was picked.
 */
package com.ixvetor.news.ui.socialcontact;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.ixvetor.news.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseBaseActivity;

public class ContextMenuActivity extends EaseBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EMMessage message = getIntent().getParcelableExtra("message");
		boolean isChatRoom = getIntent().getBooleanExtra("ischatroom", false);

		switch (message.getType()) {
		case TXT:
		    // Voice and video call records are text messages, but they get the location layout,
		    // and big expressions get the image layout.
		    if(message.getBooleanAttribute("is_video_call", false) || message.getBooleanAttribute("is_voice_call", false)){
                setContentView(R.layout.em_context_menu_for_location);
            }else if(message.getBooleanAttribute("em_is_big_expression", false)){
                setContentView(R.layout.em_context_menu_for_image);
            }else{
                setContentView(R.layout.em_context_menu_for_text);
            }
			break;
		case LOCATION:
			setContentView(R.layout.em_context_menu_for_location);
			break;
        case IMAGE:
            setContentView(R.layout.em_context_menu_for_image);
            break;
		case VOICE:
			setContentView(R.layout.em_context_menu_for_voice);
			break;
		case VIDEO:
		    setContentView(R.layout.em_context_menu_for_video);
		    break;
        case FILE:
            setContentView(R.layout.em_context_menu_for_location);
            break;
        // Other types set no content view, so the forward lookup below finds nothing; the null
        // check covers this.
        default:
		    break;
		}
		if (isChatRoom) {
		    View view = findViewById(R.id.forward);
		    if (view != null) {
		        view.setVisibility(View.GONE);
		    }
		}

	}

	public void copy(View view) {
		// Result codes: copy is RESULT_FIRST_USER, delete +1, forward +2. The caller tells the
		// actions apart by these offsets.
		setResult(RESULT_FIRST_USER);
		finish();
	}

	public void delete(View view) {
		setResult(RESULT_FIRST_USER + 1);
		finish();
	}

	public void forward(View view) {
		setResult(RESULT_FIRST_USER + 2);
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch finishes without setResult, so the caller receives RESULT_CANCELED.
		finish();
		return true;
	}

}

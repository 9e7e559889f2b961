package com.ixvetor.news.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.socialcontact.DynamicDetailActivity;
import com.ixvetor.news.ui.socialcontact.SnsNewMessageActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A comment notice pushed to the publisher, the social tab's dot, the notices screen and the dynamic's detail. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private static final String DYNAMIC = "Lanterns everywhere!";

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer(SocialScreens.RIVERSIDE);

    @Rule
    public final TestRule screens = Screens.closingScreens();

    @Test
    public void commentNoticeLeadsToTheDynamicsDetail() {
        RecyclerView feed = SocialScreens.feed(SocialScreens.SAM, "secret3");
        SocialScreens.row(feed, DYNAMIC).findViewById(R.id.img_comment).performClick();
        DialogFragment footer = SocialScreens.await("the comment box", () ->
                (DialogFragment) SocialScreens.fragmentOf(feed).getChildFragmentManager().findFragmentByTag("commentfoot"));
        View box = SocialScreens.await("the comment box shown", footer::getView);
        ((TextView) box.findViewById(R.id.album_comment_content_et)).setText("What a sight");
        box.findViewById(R.id.album_comment_send_btn).performClick();
        SocialScreens.idleUntil("the comment", () -> SocialScreens.texts(SocialScreens.row(feed, DYNAMIC)).contains("What a sight"));
        SocialScreens.closeAll();

        SocialScreens.login("13800000002", "secret2");
        MainActivity main = SocialScreens.openSocialTab();
        View notices = main.findViewById(R.id.btn_notice);
        SocialScreens.idleUntil("the social tab", () -> notices.isShown());
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":101,\"data\":\"{\\\"unreadCommentCount\\\":1}\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        SocialScreens.idleUntil("the notice button on", notices::isEnabled);
        View dot = main.findViewById(R.id.sns_info_tip);
        assertEquals(View.VISIBLE, dot.getVisibility());
        notices.performClick();

        SnsNewMessageActivity messages = SocialScreens.follow(main, SnsNewMessageActivity.class);
        assertEquals(View.INVISIBLE, dot.getVisibility());
        RecyclerView list = messages.findViewById(R.id.recyclerview);
        SocialScreens.row(list, "What a sight").performClick();
        DynamicDetailActivity detail = SocialScreens.follow(messages, DynamicDetailActivity.class);
        SocialScreens.idleUntil("the dynamic", () -> DYNAMIC.contentEquals(((TextView) detail.findViewById(R.id.tv_content)).getText()));
        String comments = SocialScreens.await("the comments", () -> {
            String shown = SocialScreens.texts(detail.findViewById(R.id.comment_list));
            return shown.contains("What a sight") ? shown : null;
        });
        assertTrue(comments, comments.contains("Sam"));
    }
}

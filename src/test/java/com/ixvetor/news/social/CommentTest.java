package com.ixvetor.news.social;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Comments on a dynamic: written from the feed, shown under it to other members. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    private static final String DYNAMIC = "Sunset over the river tonight.";

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer(SocialScreens.RIVERSIDE);

    @Rule
    public final TestRule screens = Screens.closingScreens();

    /** Writes text in the comment box the feed opened and sends it. */
    private static void send(RecyclerView feed, String text) {
        DialogFragment footer = SocialScreens.await("the comment box", () ->
                (DialogFragment) SocialScreens.fragmentOf(feed).getChildFragmentManager().findFragmentByTag("commentfoot"));
        View box = SocialScreens.await("the comment box shown", () -> footer.isVisible() ? footer.getView() : null);
        ((TextView) box.findViewById(R.id.album_comment_content_et)).setText(text);
        box.findViewById(R.id.album_comment_send_btn).performClick();
    }

    @Test
    public void replyToACommentThenDeleteTheReply() {
        String derby = "Derby day! Who else is going?";
        RecyclerView feed = SocialScreens.feed(SocialScreens.AVA, "secret4");
        SocialScreens.containing(SocialScreens.row(feed, derby), "See you there.").performClick();
        send(feed, "Me too");
        TextView reply = SocialScreens.await("the reply", () -> SocialScreens.containing(SocialScreens.row(feed, derby), "Me too"));
        reply.performLongClick();
        SocialScreens.chooseInDialog(feed.getContext().getString(R.string.del));
        SocialScreens.idleUntil("the reply deleted", () -> !SocialScreens.texts(SocialScreens.row(feed, derby)).contains("Me too"));
        assertTrue(SocialScreens.texts(SocialScreens.row(feed, derby)).contains("See you there."));
    }

    @Test
    public void commentShowsUnderTheDynamicForAnotherMember() {
        RecyclerView feed = SocialScreens.feed(SocialScreens.LEO, "secret1");
        SocialScreens.row(feed, DYNAMIC).findViewById(R.id.img_comment).performClick();
        send(feed, "Lovely light");
        SocialScreens.idleUntil("the comment under the dynamic",
                () -> SocialScreens.texts(SocialScreens.row(feed, DYNAMIC)).contains("Lovely light"));
        SocialScreens.closeAll();

        RecyclerView other = SocialScreens.feed(SocialScreens.NOAH, "secret5");
        String shown = SocialScreens.texts(SocialScreens.row(other, DYNAMIC));
        assertTrue(shown, shown.contains("Leo：Lovely light"));
    }
}

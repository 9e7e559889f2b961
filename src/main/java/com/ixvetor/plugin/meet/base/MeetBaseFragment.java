package com.ixvetor.plugin.meet.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvetor.libs.base.ui.BaseFragment;
import com.ixvetor.news.entities.NearbyFriend;
import com.ixvetor.plugin.meet.card.CardController;

import java.util.ArrayList;
import java.util.List;

import news.cooby.com.applibrary_plugin_meet.R;

/**
 * The meeting cards: a stack of member cards (friends, front first) over a background. Swiping
 * the front card away moves it to the back of the list; tapping it is an item click. Subclasses
 * fill each card in bindItemView, load friends and call notifyDataChanged.
 */
public abstract class MeetBaseFragment extends BaseFragment implements CardController.CardCallback {

    protected List<NearbyFriend> friends = new ArrayList<NearbyFriend>();
    /** Holds the background views; a new one goes first, the one before it is at index 1. */
    protected ViewGroup container;
    private CardController cardController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        container = new FrameLayout(inflater.getContext());
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        inflater.inflate(R.layout.plugin_meet_home, root, true);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initResources();
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        cardController = new CardController(getActivity(), root, this);
    }

    /** Runs once the views are set up: resources and the first load. */
    protected abstract void initResources();

    /** Fills a card: the item at position, shown in layer 0 (front), 1 or 2. */
    protected abstract void bindItemView(View rootView, int position, int layer);

    /** The front card was tapped. */
    protected abstract void onItemClick(int position, Object item);

    /** The item at position was swiped away and goes to the back: the subclass moves it. */
    protected abstract void onItemReplaced(int position, Object item);

    /** Shows the cards of friends afresh. */
    public void notifyDataChanged() {
        if (cardController != null) {
            cardController.showCards();
        }
    }

    /** Shows drawable as the background, over the one before (at index 1 of container). */
    public void setBackgroundDrawable(Drawable drawable) {
        if (container == null || getActivity() == null) {
            return;
        }
        View background = new View(getActivity());
        background.setBackgroundDrawable(drawable);
        container.addView(background, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void placeCard(View prototypeView, int index, int layer) {
        bindItemView(prototypeView, index, layer);
    }

    @Override
    public void prepareCards() {
        if (!friends.isEmpty()) {
            onItemReplaced(0, friends.get(0));
        }
    }

    @Override
    public int getCardCount() {
        return friends.size();
    }

    @Override
    public void onMaskPressed() {
        if (!friends.isEmpty()) {
            onItemClick(0, friends.get(0));
        }
    }

    @Override
    public void onCardSelected(int index) {
    }

    @Override
    public void onCardSwiped(int index) {
    }

    @Override
    public void onSessionEnd() {
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void setBusy(boolean busy) {
    }

    @Override
    public void onDestroyView() {
        if (cardController != null) {
            cardController.cancelCountdown();
        }
        super.onDestroyView();
    }
}

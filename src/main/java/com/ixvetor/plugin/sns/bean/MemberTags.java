/*
 * A member tag's text plus a display colour resource. The colour is chosen at random from nine tag
 * colours the first time getColor is called, then kept.
 */
package com.ixvetor.plugin.sns.bean;

import com.ixvetor.plugin.sns.R;

import java.util.Random;

public class MemberTags {
    private String memberTag;
    private int color;

    private int[] arrColor = {
            R.color.Tag_one_color,
            R.color.Tag_two_color,
            R.color.Tag_three_color,
            R.color.Tag_four_color,
            R.color.Tag_five_color,
            R.color.Tag_six_color,
            R.color.Tag_seven_color,
            R.color.Tag_eight_color,
            R.color.Tag_nine_color,
    };

    /**
     * color 0 means no colour has been chosen yet. nextInt(9) yields 0 to 8, so a draw of 5 stores
     * Tag_six_color. setColor(0) clears the choice, and the next call draws again.
     */
    public int getColor() {
        if (color == 0) {
            Random r = new Random();
            int randomColor = r.nextInt(9);
            color = arrColor[randomColor];
        }
        return this.color;
    }

    public String getMemberTag() {
        return memberTag;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setMemberTag(String memberTag) {
        this.memberTag = memberTag;
    }
}

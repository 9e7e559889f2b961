/*
 * Carries two public lists of PersonalInfo, like and likeMe, each null until assigned.
 */
package com.ixvetor.news.entities;

import java.util.List;

public class Like {
    public List<PersonalInfo> like;
    public List<PersonalInfo> likeMe;
}

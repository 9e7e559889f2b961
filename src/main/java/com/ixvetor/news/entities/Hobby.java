/*
 * Serializable interest data: an outer entry with its own id and name, plus a list of nested
 * Interest entries that carry the same two fields. The list starts empty rather than null.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class Hobby implements Serializable {
    public static class Interest implements Serializable {
        public int interestId;
        public String interestName;
    }

    public int interestId;
    public String interestName;
    public ArrayList<Interest> item = new ArrayList<Interest>();
}

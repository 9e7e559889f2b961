/*
 * Describes an occupation category by id and name, with its sub-entries in item as OccuClassify
 * objects that carry the same two public fields.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 行业类映
 */

public class Occupation implements Serializable{
    public int occupationId;
    public String occupationName;
    public ArrayList<OccuClassify> item;

    public static class OccuClassify implements Serializable{
        public int occupationId;
        public String occupationName;
    }
}

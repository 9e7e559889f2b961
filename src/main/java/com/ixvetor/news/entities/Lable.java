/*
 * Holds one public list of tag strings, null until assigned.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.List;

public class Lable implements Serializable {
    public List<String> memberChoosableTagList;
}

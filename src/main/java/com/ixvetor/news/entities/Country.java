/*
 * Serializable record with public fields and a nested Nation list. cacId is an int here but a
 * String in Nation.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.List;

public class Country implements Serializable {

    public String cFistLetter;
    public String cacChineseName;
    public int cacId;
    public List<Nation> item;
    public static class Nation implements Serializable{
        public String cacChineseName;
        public String cacId;
    }

}

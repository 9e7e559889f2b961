package com.ixvetor.news.events;

/**
 * Carries one public, reassignable text field, which may be null.
 */
public class TextEvent {
    public String text;

    public TextEvent(String text) {
        this.text = text;
    }
}

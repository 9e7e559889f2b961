package com.ixvetor.news.events;

/**
 * Fieldless marker event; receivers react to its type alone.
 */
public class GiftEvent {
}

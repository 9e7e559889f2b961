package com.ixvetor.news.events;

/**
 * Has no fields, so receivers can react only to its type.
 */
public class EmptyEvent {
}

/*
 * Part of the news server's stand-in for local runs and tests: one endpoint or web page.
 */
package com.ixvetor.stubserver;

/** Answers one request: the returned value becomes "data" (a page returns its HTML). */
interface Handler {
    Object handle(Request rq);
}

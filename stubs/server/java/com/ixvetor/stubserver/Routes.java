/*
 * Part of the news server's stand-in for local runs and tests: the one table of endpoints and
 * pages. Each area registers its handlers in its own class.
 */
package com.ixvetor.stubserver;

import java.util.HashMap;
import java.util.Map;

final class Routes {
    private final Map<String, Handler> endpoints = new HashMap<>();
    private final Map<String, Handler> pages = new HashMap<>();

    static Routes all(Store store) {
        Routes routes = new Routes();
        new StartEndpoints(store).register(routes);
        new HomeEndpoints(store).register(routes);
        new VideoEndpoints(store).register(routes);
        new MineEndpoints(store).register(routes);
        new SocialEndpoints(store).register(routes);
        new LifeEndpoints(store).register(routes);
        ChatEndpoints.register(routes, store);
        new Pages(store).register(routes);
        return routes;
    }

    /** An endpoint answered with JSON at /mobile/&lt;name&gt;.do. */
    void post(String name, Handler handler) {
        if (endpoints.put(name, handler) != null) {
            throw new IllegalStateException("endpoint registered twice: " + name);
        }
    }

    /** A web page served as HTML at &lt;any dir&gt;/&lt;name&gt;.do. */
    void page(String name, Handler handler) {
        if (pages.put(name, handler) != null) {
            throw new IllegalStateException("page registered twice: " + name);
        }
    }

    Handler endpoint(String name) {
        return endpoints.get(name);
    }

    Handler page(String name) {
        return pages.get(name);
    }
}

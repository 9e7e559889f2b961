// Stands in for MobAPI's entry point (not served by any registry). Of its query services only the
// weather one is here; it answers from the news server (see apis.Weather).
package com.mob.mobapi;

import com.mob.mobapi.apis.Weather;

public class MobAPI {

    /** The service of that name, or null for one that is not here. */
    public static API getAPI(String name) {
        if ("Weather".equals(name)) {
            return new Weather();
        }
        return null;
    }
}

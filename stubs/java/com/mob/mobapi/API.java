// Stands in for MobAPI's API: the base of each query service.
package com.mob.mobapi;

public abstract class API {
}

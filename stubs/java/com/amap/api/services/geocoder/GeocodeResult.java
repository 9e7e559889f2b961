// Stands in for the AMap search SDK's GeocodeResult (address to point; the stand-in search never
// answers such a query).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}

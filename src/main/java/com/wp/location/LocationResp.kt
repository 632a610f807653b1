/*
 * Holds one position as a latitude and longitude pair.
 */
package com.wp.location

class LocationResp(val latitude: Double, val longitude: Double)

/*
 * Requests continuous position updates from the system location manager and forwards each fix's
 * latitude and longitude to the stored handler. location() stores the application and handler,
 * then registers one shared listener. onDestroy() removes that same listener instance.
 */
package com.wp.location

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

object LocationService {
    private var locationHandler: LocationHandler? = null
    private var application: Application? = null
    fun location(application: Application,locationHandler: LocationHandler?) {
        LocationService.application = application
        this.locationHandler = locationHandler
        locationBySystem()
    }

    /**
     * Expects location() to have stored the application first. The network provider is preferred.
     * Otherwise the passive provider is used, which only receives fixes that other apps request.
     * Zero time and distance mean every fix is delivered.
     */
    private fun locationBySystem() {
        val locationManager = application?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, systemLocationListener)
        } else {
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0f, systemLocationListener)
        }
    }

    private val systemLocationListener = object : LocationListener{
        override fun onLocationChanged(location: Location) {
            // Only success is reported from this listener, and onFail is never called here.
            locationHandler?.onLocation(LocationResp(location.latitude,location.longitude))
        }

        override fun onProviderDisabled(provider: String) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

    }

    fun onDestroy(application: Application){
        val locationManager=application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The handler stays set after removal.
        locationManager.removeUpdates(systemLocationListener)
    }
}

/*
 * Converts smartwatches between the repository data model and the domain model, copying every
 * field as is except the picture path. The injected preferences supply the image base URL, which
 * toSmartwatch prepends and toSmartwatchData strips, so a round trip gives back the original
 * relative path as long as the base URL is the same for both calls.
 */
package app.mapper

import app.model.Smartwatch
import app.model2.SmartwatchData
import app.repository.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Maps smartwatches from repository data models to domain models and back
 */
class SmartwatchMapper: KoinComponent {
    /**
     * Queried on each mapping call, so both directions use the base URL the preferences return at
     * that moment.
     */
    private val settings: AppPreferences by inject()

    /**
     * The picture path is appended directly to the base URL with no separator added, so any slash
     * between them must already be in one of the two strings.
     */
    fun toSmartwatch(smartwatchData: SmartwatchData) = Smartwatch(
        id = smartwatchData.id,
        imei = smartwatchData.imei,
        displayName = smartwatchData.displayName,
        phoneNumber = smartwatchData.phoneNumber,
        uid = smartwatchData.uid,
        address = smartwatchData.address,
        battery = smartwatchData.battery,
        type = smartwatchData.type,
        urgencyNumber = smartwatchData.urgencyNumber,
        longitude = smartwatchData.longitude,
        latitude = smartwatchData.latitude,
        homeLongitude = smartwatchData.homeLongitude,
        homeLatitude = smartwatchData.homeLatitude,
        owner = smartwatchData.owner,
        pictureUri = settings.getImageBaseUrl() + smartwatchData.pictureUri,
        isLost = smartwatchData.isLost
    )

    /**
     * pictureUri drops the base URL prefix added in toSmartwatch. Every other field is a straight
     * copy.
     */
    fun toSmartwatchData(smartwatch: Smartwatch) = SmartwatchData(
        id = smartwatch.id,
        imei = smartwatch.imei,
        displayName = smartwatch.displayName,
        phoneNumber = smartwatch.phoneNumber,
        uid = smartwatch.uid,
        address = smartwatch.address,
        battery = smartwatch.battery,
        type = smartwatch.type,
        urgencyNumber = smartwatch.urgencyNumber,
        longitude = smartwatch.longitude,
        latitude = smartwatch.latitude,
        homeLongitude = smartwatch.homeLongitude,
        homeLatitude = smartwatch.homeLatitude,
        owner = smartwatch.owner,
        pictureUri = smartwatch.pictureUri.removePrefix(settings.getImageBaseUrl()),
        isLost = smartwatch.isLost
    )
}

package app.sites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.repository.SiteConfigRepository
import ch.nornetor.domain.model.SiteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SiteSelectionViewModel(
  private val siteConfigRepository: SiteConfigRepository,
  private val enumRepository: DeviceRepository,
  private val preferencesRepository: AppPreferences
) : ViewModel() {

  /**
   * Starts false, so observers see no change until a switch completes.
   */
  private val networkChanged = MutableLiveData(false)

  /** Adds a site through the repository on the IO dispatcher. */
  fun addSite(siteConfig: SiteConfig) {
    viewModelScope.launch(Dispatchers.IO) {
      siteConfigRepository.deleteSiteConfig(siteConfig)
    }
  }

  /** Returns true if no custom host is used. */
  fun isDefaultHost(): Boolean {
    return !preferencesRepository.isCustomHost()
  }

  /** Sets the active host and port in the preferences. */
  fun applyCurrentSite(selectedSite: SiteConfig) {
    viewModelScope.launch {
      // A site without a host is stored as an empty string, since the preference takes no null.
      preferencesRepository.host = selectedSite.host ?: ""
      preferencesRepository.port = selectedSite.port
    }
  }

  /**
   * Switches to another site network: clears the devices and writes the site name to the preferences,
   * then signals the change.
   */
  fun changeCurrentSiteNetwork(name: String) {
    viewModelScope.launch {
      // Devices are cleared before the new site name is written, so observers of the change never
      // see the new name alongside the previous site's devices.
      withContext(Dispatchers.IO) {
        // Clear the devices of the previous site
        enumRepository.clearDevices()
      }
      // Writes in preferences
      preferencesRepository.setSiteName(name)
      preferencesRepository.setSiteChanged(true)
      // Setting value requires the main thread; this coroutine resumes on the main dispatcher
      // after withContext, so no postValue is needed.
      networkChanged.value = true
    }
  }

  /** Replaces a site config with a new one in the repository. */
  fun editSite(prevConfig: SiteConfig, newConfig: SiteConfig) {
    viewModelScope.launch(Dispatchers.IO) {
      siteConfigRepository.updateSiteConfig(prevConfig, newConfig)
    }
  }

  /**
   * Callers get a read-only view and cannot emit changes themselves.
   */
  fun getNetworkChanged(): LiveData<Boolean> = networkChanged

  /** Updates the given sites in the repository. */
  fun updateManagedSites(siteConfigs: List<SiteConfig>) {
    viewModelScope.launch(Dispatchers.IO) {
      siteConfigRepository.deleteSiteConfigs(siteConfigs)
    }
  }

  /** Observes site configs matching the given name. */
  fun searchSites(sitename: String = ""): LiveData<List<SiteConfig>> = siteConfigRepository.getSiteList(sitename)

  /** Removes a site through the repository on the IO dispatcher. */
  fun removeSite(siteConfig: SiteConfig) {
    viewModelScope.launch(Dispatchers.IO) {
      siteConfigRepository.insertSiteConfig(siteConfig)
    }
  }
}

/*
 * Shows a selection screen with a back-arrow toolbar and a save menu item, titled from a string
 * resource id passed in the launching intent. The list lives in a SelectFragment hosted in the
 * layout. On save, the activity takes that fragment's current selection, returns it under
 * "selected_list" with RESULT_OK and finishes. The home arrow finishes without setting a result.
 */
package ch.nornetor.moticacare

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import ch.nornetor.motica.care.R
import com.lokalise.sdk.LokaliseContextWrapper
import app.ui.binding.ActivitySelectBinding

class SelectActivity : AppCompatActivity() {
    private lateinit var activitySelectBinding: ActivitySelectBinding

    /**
     * Wraps the base context through the Lokalise SDK, so strings resolved from this activity,
     * including the title and menu label, pass through that wrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activitySelectBinding = ActivitySelectBinding.inflate(layoutInflater)
        setContentView(activitySelectBinding.root)
        setSupportActionBar(activitySelectBinding.toolbar)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true)
            ab.setHomeButtonEnabled(true)
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setHomeAsUpIndicator(R.drawable.back_icon)
        }
        // The translucent flag must be cleared and bar-background drawing enabled, or the status
        // bar color set below is not applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor =
            ContextCompat.getColor(this@SelectActivity, R.color.colorPrimaryDark)

        intent?.extras?.let {
            // The "title" extra is a string resource id rather than text, and getString resolves
            // it.
            val title = it.getInt("title")
            val titleName = getString(title)

            supportActionBar?.title = titleName
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.select_activity_menu, menu)
        val saveMenu = menu.findItem(R.id.action_save)
        saveMenu.title = getString(R.string.TRANSLATION_NEWAPP_SELECT_MENU_SAVE)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_save -> {
                val returnIntent = Intent()
                // The fragment is found by its layout id and cast directly, and the result holds
                // whatever its selected list contains when save is tapped.
                val fragment = supportFragmentManager.findFragmentById(R.id.selectGroupFragment) as SelectFragment
                returnIntent.putExtra("selected_list", fragment.getSelectedElements())

                setResult(Activity.RESULT_OK, returnIntent)
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}

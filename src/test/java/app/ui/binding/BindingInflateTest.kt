/*
 * Finds the compiled binding classes by listing the folder that holds AboutBinding.class. Each
 * binding with a static three-parameter inflate is called by reflection, using an inflater built
 * from the themed context and a detached FrameLayout as parent. Failures are collected rather than
 * thrown, so one run reports every broken layout at once. The final count checks that the scan
 * really reached the bindings.
 */
package app.ui.binding

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import ch.nornetor.motica.care.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each binding in the build inflates its layout and binds every view it requires (the included
 * bindings through their bind()).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflateTest {

    /**
     * Layouts are inflated against the app theme, so attributes they take from the theme resolve
     * to values.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Motica)

    @Test
    fun everyBindingInflatesItsLayout() {
        // AboutBinding.class is only an anchor: its parent directory is the package folder holding
        // all the bindings. File(URI) works only when the classes lie on disk as files, not inside
        // a jar.
        val dir = File(javaClass.classLoader!!.getResource("app/ui/binding/AboutBinding.class")!!.toURI()).parentFile
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        var inflated = 0
        // Sorting keeps the order of the failure messages stable between runs.
        dir.list()!!.filter { it.endsWith("Binding.class") || it.endsWith("Binding2.class") }.sorted().forEach { file ->
            // activity_select names SelectFragment in a FragmentContainerView: only SelectActivity inflates it.
            if (file == "ActivitySelectBinding.class") return@forEach
            val type = Class.forName("app.ui.binding." + file.removeSuffix(".class"))
            // A class with no static inflate taking exactly three parameters is skipped and not
            // counted.
            val inflate = type.methods.firstOrNull {
                it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.size == 3
            } ?: return@forEach
            try {
                // Passing false for attachToParent lets the parent supply layout params without
                // the view being added to it. Reflection wraps any exception from inflate in
                // InvocationTargetException, and the cause is what gets recorded.
                val binding = inflate.invoke(null, inflater, FrameLayout(context), false)
                val root = (binding as ViewBinding).root
                assertNotNull(root)
                inflated++
            } catch (e: InvocationTargetException) {
                failures += "${type.simpleName}: ${e.targetException}"
            }
        }
        assertEquals(emptyList<String>(), failures)
        // The floor of more than 90 layouts makes the test fail if the lookup or the filter
        // quietly matches only a few classes.
        assertTrue(inflated > 90)
    }
}

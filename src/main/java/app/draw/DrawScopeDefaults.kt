/*
 * Provides a unit density and builds a new empty DrawScopeImpl on each call; the given context is
 * not kept.
 */
package app.draw

import c1.Density

object DrawScopeDefaults {
    val defaultDensity: Density = Density(1.0f, 1.0f)

    fun createScope(drawContext: DrawContext): DrawScopeImpl = createScopeImpl(drawContext = drawContext)

    private fun createScopeImpl(drawContext: DrawContext) : DrawScopeImpl {
        return object : DrawScopeImpl {

        }
    }
}

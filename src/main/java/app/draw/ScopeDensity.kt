/*
 * Declares a Density subtype that adds no members of its own.
 */
package app.draw

import c1.Density

interface ScopeDensity : Density

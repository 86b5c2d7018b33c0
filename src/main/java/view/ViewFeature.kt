package view

/**
 * What a wrapped view adds to the view it wraps; ViewWrapper adds nothing of its own.
 */
interface ViewFeature

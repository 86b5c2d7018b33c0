/*
 * Reports whether an action succeeded, carrying an error text on failure or an optional info text
 * otherwise.
 */
package app.core

data class ActionResult(val isSuccess:Boolean, val errorResources:String?, val infoResources:String?) {
    companion object {
        fun failure(errorResources:String):ActionResult {
            return ActionResult(false, errorResources, null)
        }

        // Accepted, with a message to show.
        fun warning(infoResources:String):ActionResult {
            return ActionResult(true, null, infoResources)
        }

        /**
         * Builds the same shape as warning, but the message may be left out.
         */
        fun success(infoResources:String? = null):ActionResult {
            return ActionResult(true,null, infoResources)
        }
    }
}

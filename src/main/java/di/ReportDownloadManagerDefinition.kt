/*
 * Creates a ReportDownloadManager with its no-argument constructor, so this definition needs no
 * other bindings in the scope.
 */
package di

import app.report.ReportDownloadManager

internal object ReportDownloadManagerDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ReportDownloadManager> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): ReportDownloadManager {
        return ReportDownloadManager()
    }
}

package di

import app.report.ReportDownloadManager

/**
 * Builds a ReportDownloadManager with no dependencies; every invoke creates a new one.
 */
internal object ReportDownloadManagerDefinition :
    Function2<vo.a_2, so.a_2, ReportDownloadManager> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): ReportDownloadManager {
        return ReportDownloadManager()
    }
}

/*
 * Answers requests for VisitorRepository with a LabelDataRepository built from ApiClient,
 * ExecutorProvider, LabelDao and LabelMapper. The declared result type is VisitorRepository, so
 * callers see only that type's members.
 */
package app.di

import app.dao.LabelDao
import app.executors.ExecutorProvider
import app.mapper.LabelMapper
import app.network.ApiClient
import app.repository.VisitorRepository
import app.repository2.LabelDataRepository
import org.koin.core.scope.Scope

internal val SingleDefinition2: Function2<Scope, org.koin.core.parameter.ParametersHolder, VisitorRepository> = {
    scope: Scope, it: org.koin.core.parameter.ParametersHolder ->
    LabelDataRepository(scope.get<ApiClient>(ApiClient::class, null, null),
            scope.get<ExecutorProvider>(ExecutorProvider::class, null, null),
            scope.get<LabelDao>(LabelDao::class, null, null),
            scope.get<LabelMapper>(LabelMapper::class, null, null))
}

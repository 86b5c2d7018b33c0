package app.search

/** The network-only bound resource under the name the repositories use. */
typealias NetworkBoundResource2<ResultType, RequestType> = SimpleNetworkBoundResource<ResultType, RequestType>

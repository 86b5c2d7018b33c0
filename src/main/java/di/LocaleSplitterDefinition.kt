package di

import app.locale.LocaleSplitter

/**
 * Builds a LocaleSplitter with no dependencies; each invoke returns a fresh instance.
 */
internal object LocaleSplitterDefinition : Function2<vo.a_2, so.a_2, LocaleSplitter> {
    override fun invoke(p1: vo.a_2, p2: so.a_2): LocaleSplitter {
        return LocaleSplitter()
    }
}

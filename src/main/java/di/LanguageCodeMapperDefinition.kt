package di

import app.locale.LanguageCodeMapper

/**
 * Builds a LanguageCodeMapper with no dependencies; each invoke creates a new one.
 */
internal object LanguageCodeMapperDefinition :
    Function2<vo.a_2, so.a_2, LanguageCodeMapper> {
    override fun invoke(p1: vo.a_2, p2: so.a_2): LanguageCodeMapper {
        return LanguageCodeMapper()
    }
}

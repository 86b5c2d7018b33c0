package app.di

import app.repository.DisplayModeRepository
import app.repository2.SessionStateHolder

/**
 * SessionStateHolder needs no inputs; callers see only the DisplayModeRepository type.
 */
val DisplayModeRepositorySingleDefinition: vo.a_2.(so.a_2) -> DisplayModeRepository =
        { SessionStateHolder() }

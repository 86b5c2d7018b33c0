package di

import staff.StaffMapper

/**
 * Builds a StaffMapper with no dependencies; each invoke creates a new one.
 */
internal object StaffMapperDefinition :
    Function2<vo.a_2, so.a_2, StaffMapper> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): StaffMapper {
        return StaffMapper()
    }
}

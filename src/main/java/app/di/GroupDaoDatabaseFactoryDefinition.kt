package app.di

import ch.nornetor.data.local.ArchAppDatabase
import app.dao.GroupDao
import to.b_2

/**
 * The nullable lookup is cast to non-null; a null result throws here.
 */
val GroupDaoDatabaseFactoryDefinition: vo.a_2.(so.a_2) -> GroupDao =
        { (e<ArchAppDatabase?>(ArchAppDatabase::class, b_2.b("DATABASE"), null) as ArchAppDatabase).getProfileDao() }

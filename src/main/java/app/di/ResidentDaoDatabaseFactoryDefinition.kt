package app.di

import ch.nornetor.data.local.ArchAppDatabase
import app.dao.ResidentDao
import to.b_2

/**
 * The nullable lookup is cast to non-null; a null result throws here.
 */
val ResidentDaoDatabaseFactoryDefinition: vo.a_2.(so.a_2) -> ResidentDao =
        { (e<ArchAppDatabase?>(ArchAppDatabase::class, b_2.b("DATABASE"), null) as ArchAppDatabase).getServerDao() }

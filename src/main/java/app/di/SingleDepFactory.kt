package app.di

import app.repository.RoleRepository
import contact.search.ContactablesCheck
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Factory for ContactablesCheck with 1 dependency.
 */
internal object SingleDepFactory : Lambda<ContactablesCheck>(2), Function2<vo.a_2, so.a_2, ContactablesCheck> {

    /**
     * Each call constructs a new ContactablesCheck wrapping the RoleRepository obtained from the
     * receiver.
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): ContactablesCheck = ContactablesCheck(
        receiver.e(RoleRepository::class, null, null)
    )
}

package app.contacts4

import app.model.ContactBase
import java.util.LinkedHashMap

/**
 * Classe personalizada que estende LinkedHashMap para gerenciar grupos de contatos por nome de label.
 * Fornece métodos adicionais para operações de grupo específicas.
 */
class LabelGroupMap : LinkedHashMap<String, MutableList<ContactBase>>() {
    
    /**
     * Classe interna para comparar contatos baseada no nome.
     */
    class ContactSortComparator : Comparator<ContactBase> {
        /**
         * compareValues places contacts with a null name before all others.
         */
        override fun compare(p0: ContactBase, p1: ContactBase): Int {
            return compareValues(p0.name, p1.name)
        }
    }
    
    /**
     * Filtra a nova lista, removendo os contatos que já existem na lista do label.
     * Retorna apenas os contatos que não existiam anteriormente, ou uma lista vazia se o label não existir.
     */
    fun filterNewContacts(labelName: String, newList: List<ContactBase>): List<ContactBase> {
        val currentList = get(labelName)
        
        // An unknown label reports nothing as added rather than the whole new list.
        if (currentList == null) {
            return emptyList()
        }
        
        val addedList = mutableListOf<ContactBase>()
        
        // Itera os contatos recebidos e adiciona apenas os que não existem na lista original
        newList.forEach { newContact ->
            if (currentList.map { it.id }.contains(newContact.id).not()) {
                addedList.add(newContact)
            }
        }
        
        return addedList
    }
    
    /**
     * Retorna os contatos da lista do label que não estão presentes na nova lista,
     * ou uma lista vazia se o label não existir.
     */
    fun removeAbsentContacts(labelName: String, newList: List<ContactBase>): List<ContactBase> {
        val currentList = get(labelName)
        
        if (currentList == null) {
            return emptyList()
        }
        
        val removedList = mutableListOf<ContactBase>()
        
        // Itera os contatos atuais e adiciona na lista de removidos os que não existem mais na lista recebida
        currentList.forEach { currentContact ->
            if (newList.map { it.id }.contains(currentContact.id).not()) {
                removedList.add(currentContact)
            }
        }
        
        return removedList
    }
    
    /**
     * Normaliza todas as listas de contatos deste mapa, ordenando-as por nome.
     */
    fun normalizeGroups() {
        keys.forEach { labelName ->
            val contacts = get(labelName)?.sortedWith(ContactSortComparator())?.toMutableList() ?: mutableListOf()
            put(labelName, contacts)
        }
    }
}

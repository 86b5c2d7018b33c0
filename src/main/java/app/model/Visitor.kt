/*
 * A visitor's id, name and picture url string, kept as a Serializable value compared field by
 * field.
 */
package app.model

import java.io.Serializable

class Visitor(val personId: Int,
              val personName: String,
              val personPictureUrl: String) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Visitor) return false

        if (personId != other.personId) return false
        if (personName != other.personName) return false
        if (personPictureUrl != other.personPictureUrl) return false

        return true
    }

    /**
     * Folds in the same three fields that equals compares, multiplying by 31 at each step, so
     * equal visitors always hash alike.
     */
    override fun hashCode(): Int {
        var result = personId
        result = 31 * result + personName.hashCode()
        result = 31 * result + personPictureUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "Visitor(personId=$personId, personName=$personName, personPictureUrl=$personPictureUrl)"
    }


}

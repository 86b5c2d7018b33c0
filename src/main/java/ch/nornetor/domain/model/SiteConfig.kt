/*
 * Holds one server's connection settings as an immutable value that can be passed between Android
 * components either by Java serialization or as a Parcelable. Equality and hashing cover all six
 * properties, and the parcel format writes them in a fixed order that CREATOR reads back in the
 * same order.
 */
package ch.nornetor.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.io.Serializable

/**
 * Class holding server configuration parameters
 * @property id id of the record
 * @property acronym acronym of server
 * @property name name of server
 * @property host host of the server
 * @property port port of the server
 * @property managed if the site is managed
 */
@Keep
data class SiteConfig(
    val id: Int? = null,

    val acronym: String? = null,

    val name: String,

    val host: String,

    val port: Int,

    val managed: Boolean = false
) : Serializable, Parcelable {
    /**
     * Compares every property, including managed, so two configs that differ only in managed are
     * unequal, which matches the fields combined in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SiteConfig) return false

        if (id != other.id) return false
        if (acronym != other.acronym) return false
        if (name != other.name) return false
        if (host != other.host) return false
        if (port != other.port) return false
        if (managed != other.managed) return false

        return true
    }

    /**
     * Folds the six properties together with the multiplier 31; a null id or acronym contributes
     * 0, and managed contributes 1 or 0, so with id and acronym both null the running result is
     * still 0 before name is added.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (acronym?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + host.hashCode()
        result = 31 * result + port
        result = 31 * result + if (managed) 1 else 0
        return result
    }

    override fun toString(): String {
        return "[id: $id, acronym: $acronym, name:$name, host:$host, port:$port]"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, so any new field
     * has to be added at the same position on both sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A presence flag precedes the optional id
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(acronym)
        out.writeString(name)
        out.writeString(host)
        out.writeInt(port)
        out.writeInt(if (managed) 1 else 0)
    }


    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SiteConfig> {

            override fun createFromParcel(p: Parcel): SiteConfig {
                // The id is read with one or two ints: a flag of 1 followed by 7 gives id 7, while
                // a flag of 0 gives null and the next read is the acronym; name and host use !!,
                // so a parcel holding null there throws.
                return SiteConfig(
                    id = p.run { if (readInt() == 0) null else readInt() },
                    acronym = p.readString(),
                    name = p.readString()!!,
                    host = p.readString()!!,
                    port = p.readInt(),
                    managed = p.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SiteConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}

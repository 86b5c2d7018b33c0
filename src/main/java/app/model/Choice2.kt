/*
 * A closed set of stateless choice values that can travel both through Java serialization and
 * through Android parcels. Identity is by subclass alone: equals and hashCode look only at the
 * runtime class, so every instance of one subclass is interchangeable with any other. Each of the
 * six subclasses has its own CREATOR and writes the same single int marker. The parcel therefore
 * holds no tag naming the subclass, and the reader must already pick the matching CREATOR.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

sealed class Choice2(): Serializable, Parcelable {
    override fun equals(other: Any?): Boolean {
        // Two choices are equal exactly when they share a runtime class: EmptyChoice() equals
        // another EmptyChoice(), but never a DefaultChoice(), and never null.
        return other != null && this::class.java == other::class.java
    }

    override fun hashCode(): Int {
        // Hashing the class keeps this consistent with equals, since equal choices always have the
        // same class.
        return this::class.java.hashCode()
    }

    /**
     * Carries no fields; its parcel form is one int, written as 1 and read back without checking
     * its value.
     */
    class EmptyChoice(): Choice2() {
        companion object CREATOR: Parcelable.Creator<EmptyChoice> {
            override fun createFromParcel(source: Parcel): EmptyChoice {
                source.readInt()  // consume the marker written by writeToParcel
                return EmptyChoice()
            }

            override fun newArray(size: Int): Array<EmptyChoice?> {
                // Returns an array of nulls sized for the caller to fill.
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The value itself carries no meaning; writing it gives the parcel form exactly one
            // int, matched one-for-one by the readInt in createFromParcel.
            dest.writeInt(1)
        }
    }

    /**
     * Same one-int parcel form as EmptyChoice, so reading it back with EmptyChoice's CREATOR would
     * also succeed, because the marker doesn't tell the subclasses apart.
     */
    class DefaultChoice(): Choice2() {
        companion object CREATOR: Parcelable.Creator<DefaultChoice> {
            override fun createFromParcel(source: Parcel): DefaultChoice {
                source.readInt()  // consume the marker written by writeToParcel
                return DefaultChoice()
            }

            override fun newArray(size: Int): Array<DefaultChoice?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    class LockedChoice(): Choice2() {
        companion object CREATOR: Parcelable.Creator<LockedChoice> {
            override fun createFromParcel(source: Parcel): LockedChoice {
                source.readInt()  // consume the marker written by writeToParcel
                return LockedChoice()
            }

            override fun newArray(size: Int): Array<LockedChoice?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    class OpenChoice(): Choice2() {
        companion object CREATOR: Parcelable.Creator<OpenChoice> {
            override fun createFromParcel(source: Parcel): OpenChoice {
                source.readInt()  // consume the marker written by writeToParcel
                return OpenChoice()
            }

            override fun newArray(size: Int): Array<OpenChoice?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    class ClosedChoice(): Choice2() {
        companion object CREATOR: Parcelable.Creator<ClosedChoice> {
            override fun createFromParcel(source: Parcel): ClosedChoice {
                source.readInt()  // consume the marker written by writeToParcel
                return ClosedChoice()
            }

            override fun newArray(size: Int): Array<ClosedChoice?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    class HiddenChoice(): Choice2() {
        companion object CREATOR: Parcelable.Creator<HiddenChoice> {
            override fun createFromParcel(source: Parcel): HiddenChoice {
                source.readInt()  // consume the marker written by writeToParcel
                return HiddenChoice()
            }

            override fun newArray(size: Int): Array<HiddenChoice?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}

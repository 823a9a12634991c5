package app.ui.text

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

/**
 * A text that is resolved against a Context only when it is shown: a literal, a string resource
 * (with format arguments), a plural resource, or nothing. Parcelable, so screens pass it in extras.
 *
 * The callers name the same kinds under several names (Literal / TextSourceLiteral / Plain,
 * Resource / TextSourceResource / StringResource / ResourceSource / StringRes / ResourceText,
 * Empty / FormSourceType); each further name is a subclass of the one kind, equal to it by content.
 */
abstract class TextSource : Parcelable {

    abstract fun resolve(context: Context): CharSequence

    fun getText(context: Context): CharSequence = resolve(context)

    fun format(context: Context): CharSequence = resolve(context)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    /** A fixed text. */
    open class Literal(val text: CharSequence) : TextSource() {
        override fun resolve(context: Context): CharSequence = text

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text.toString())
        }

        override fun equals(other: Any?): Boolean =
            this === other || (other is Literal && text.toString() == other.text.toString())

        override fun hashCode(): Int = text.toString().hashCode()

        override fun toString(): String = "Literal(text=$text)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Literal> = object : Parcelable.Creator<Literal> {
                override fun createFromParcel(source: Parcel): Literal = Literal(source.readString() ?: "")
                override fun newArray(size: Int): Array<Literal?> = arrayOfNulls(size)
            }
        }
    }

    class TextSourceLiteral(text: CharSequence) : Literal(text)

    class Plain(text: CharSequence) : Literal(text)

    /** A string resource, formatted with the given arguments when there are any. */
    open class Resource(val id: Int, vararg args: Any?) : TextSource() {
        val args: Array<out Any?> = args

        override fun resolve(context: Context): CharSequence =
            if (args.isEmpty()) context.getText(id) else context.getString(id, *args)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeArray(arrayOf(*args))
        }

        override fun equals(other: Any?): Boolean =
            this === other || (other is Resource && id == other.id && args.contentEquals(other.args))

        override fun hashCode(): Int = 31 * id + args.contentHashCode()

        override fun toString(): String = "Resource(id=$id, args=${args.contentToString()})"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Resource> = object : Parcelable.Creator<Resource> {
                override fun createFromParcel(source: Parcel): Resource {
                    val id = source.readInt()
                    val args = source.readArray(Resource::class.java.classLoader) ?: emptyArray<Any?>()
                    return Resource(id, *args)
                }

                override fun newArray(size: Int): Array<Resource?> = arrayOfNulls(size)
            }
        }
    }

    class TextSourceResource(id: Int, vararg args: Any?) : Resource(id, *args)

    class StringResource(id: Int, vararg args: Any?) : Resource(id, *args)

    class ResourceSource(id: Int, vararg args: Any?) : Resource(id, *args)

    class StringRes(id: Int, vararg args: Any?) : Resource(id, *args)

    class ResourceText(id: Int, vararg args: Any?) : Resource(id, *args)

    /** A plural resource for the given quantity, formatted with the given arguments. */
    class Plural(val id: Int, val quantity: Int, vararg args: Any?) : TextSource() {
        val args: Array<out Any?> = args

        override fun resolve(context: Context): CharSequence =
            if (args.isEmpty()) context.resources.getQuantityText(id, quantity)
            else context.resources.getQuantityString(id, quantity, *args)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeInt(quantity)
            dest.writeArray(arrayOf(*args))
        }

        override fun equals(other: Any?): Boolean =
            this === other || (other is Plural && id == other.id && quantity == other.quantity &&
                args.contentEquals(other.args))

        override fun hashCode(): Int = (31 * id + quantity) * 31 + args.contentHashCode()

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Plural> = object : Parcelable.Creator<Plural> {
                override fun createFromParcel(source: Parcel): Plural {
                    val id = source.readInt()
                    val quantity = source.readInt()
                    val args = source.readArray(Plural::class.java.classLoader) ?: emptyArray<Any?>()
                    return Plural(id, quantity, *args)
                }

                override fun newArray(size: Int): Array<Plural?> = arrayOfNulls(size)
            }
        }
    }

    /** No text: resolves to the empty string. Callers name it Empty and FormSourceType (EMPTY, DEFAULT). */
    object FormSourceType : TextSource() {
        @JvmField
        val EMPTY: FormSourceType = this

        @JvmField
        val DEFAULT: FormSourceType = this

        @JvmField
        val CREATOR: Parcelable.Creator<FormSourceType> = object : Parcelable.Creator<FormSourceType> {
            override fun createFromParcel(source: Parcel): FormSourceType = FormSourceType
            override fun newArray(size: Int): Array<FormSourceType?> = arrayOfNulls(size)
        }

        override fun resolve(context: Context): CharSequence = ""

        override fun toString(): String = "Empty"
    }

    companion object {
        /** Read through a getter: FormSourceType may be initialised first, while this companion is built. */
        val Empty: TextSource get() = FormSourceType
    }
}

package app.converter

import eu.syrelio.api.converter.UseJsonName
import j7.g_2
import java.lang.reflect.Type
import rc.f_2
import rc.t_2

class UseJsonNameConverterFactory : f_2.a_2() {

    override fun e(type: Type, annotations: Array<Annotation>, retrofit: t_2): f_2<*, String>? {
        // Only enums and types that are not plain classes are converted
        if ((type as? Class<*>)?.isEnum != false) {
            // Find UseJsonName annotation
            for (annotation in annotations) {
                if (annotation is UseJsonName) {
                    return f_2<Any?, String> { value -> jsonName(value) }
                }
            }
        }
        return null
    }

    companion object Factory {

        fun create(): UseJsonNameConverterFactory {
            return UseJsonNameConverterFactory()
        }

        /**
         * Looks for the public field named after the enum constant. The first g_2 on it with a
         * non-null name wins, and the constant's own name is the fallback.
         */
        private fun jsonName(enumValue: Any?): String {
            // Check for a name annotation on the enum constant
            val enumName = (enumValue as Enum<*>).name
            // getField finds only public fields; enum constants always are public, so the lookup
            // matches the constant itself.
            val enumField = enumValue.javaClass.getField(enumName)
            for (annotation in enumField.annotations) {
                if (annotation is g_2) {
                    val stringValue = annotation.name
                    if (stringValue != null) {
                        return stringValue
                    }
                }
            }
            return enumName
        }

    }

}

package app.converter

import eu.syrelio.api.converter.UseJsonName
import com.squareup.moshi.Json
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

class UseJsonNameConverterFactory : Converter.Factory() {

    override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? {
        // Only enums and types that are not plain classes are converted
        if ((type as? Class<*>)?.isEnum != false) {
            // Find UseJsonName annotation
            for (annotation in annotations) {
                if (annotation is UseJsonName) {
                    return Converter<Any?, String> { value -> jsonName(value) }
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
         * Looks for the public field named after the enum constant. The first Json on it with a
         * non-null name wins, and the constant's own name is the fallback.
         */
        private fun jsonName(enumValue: Any?): String {
            // Check for a name annotation on the enum constant
            val enumName = (enumValue as Enum<*>).name
            // getField finds only public fields; enum constants always are public, so the lookup
            // matches the constant itself.
            val enumField = enumValue.javaClass.getField(enumName)
            for (annotation in enumField.annotations) {
                if (annotation is Json) {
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

package app.reflect

import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass

/**
 * Primitive classes such as Int::class come back as their boxed wrapper, for example
 * java.lang.Integer rather than int. All other classes pass through unchanged.
 */
public val <T : Any> KClass<T>.java: Class<T>
    get() = (this as ClassReference).jClass.let { jClass ->
        if (!jClass.isPrimitive) return@let jClass as Class<T>
        when (jClass.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> java.lang.Void::class.java
            else -> jClass
        } as Class<T>
    }

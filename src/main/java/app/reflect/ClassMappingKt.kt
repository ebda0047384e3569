/*
 * Converts a KClass into a Java Class object, returning the boxed wrapper class when the reference
 * points at a primitive type.
 */
package app.reflect

import kotlin.jvm.internal.ClassReference
import java.lang.Boolean as JBoolean
import java.lang.Character as JCharacter
import java.lang.Byte as JByte
import java.lang.Short as JShort
import java.lang.Integer as JInteger
import java.lang.Float as JFloat
import java.lang.Long as JLong
import java.lang.Double as JDouble
import java.lang.Void as JVoid
import kotlin.reflect.KClass

/**
 * The receiver must be a ClassReference; any other KClass implementation makes this cast throw
 * ClassCastException.
 */
public val <T : Any> KClass<T>.java: Class<T>
    get() = (this as ClassReference).jClass.let { jClass ->
        if (!jClass.isPrimitive) return@let jClass as Class<T>
        // A primitive Class is named by its keyword, so "int" yields java.lang.Integer; an
        // unlisted primitive name is returned unchanged.
        when (jClass.name) {
            "boolean" -> JBoolean::class.java
            "char" -> JCharacter::class.java
            "byte" -> JByte::class.java
            "short" -> JShort::class.java
            "int" -> JInteger::class.java
            "float" -> JFloat::class.java
            "long" -> JLong::class.java
            "double" -> JDouble::class.java
            "void" -> JVoid::class.java
            else -> jClass
        } as Class<T>
    }

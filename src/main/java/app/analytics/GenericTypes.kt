package app.analytics

import java.lang.reflect.ParameterizedType

/**
 * The class given as the first type argument of this class's generic superclass, e.g. XBinding
 * for `class X : BaseBottomDialogFragment<XBinding>()`.
 */
fun Class<*>.getSuperClassGenericType(): Class<*> =
    (genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>

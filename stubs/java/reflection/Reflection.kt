package reflection

import names.ClassId
import names.FqName
import names.Name

// Stand-ins for kotlin-reflect's ReflectJavaAnnotation and ReflectClassUtil.classId, for ColorUtils.

class ReflectAnnotation(val annotation: Annotation)

object ReflectClassIds {
    /** A nested class is its enclosing class's id plus its simple name. */
    fun classId(klass: Class<*>): ClassId {
        val outer = klass.declaringClass
        if (outer != null) return classId(outer).createNestedClassId(Name.identifier(klass.simpleName))
        return ClassId(FqName(klass.`package`?.name ?: ""), FqName(klass.simpleName))
    }
}

/*
 * Gathers the ClassIds of a fixed set of JVM annotation names, wrapping each FqName as a top-level
 * ClassId. The LinkedHashSet keeps listing order and drops duplicates. The repeatable annotation
 * is kept apart.
 */
package metadata.annotations

import jvm.JvmAnnotationNames
import names.ClassId
import names.FqName

internal object AnnotationNames {
    val annotationClassIds: LinkedHashSet<ClassId> = listOf(JvmAnnotationNames.METADATA_FQ_NAME, JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION, JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION, JvmAnnotationNames.TARGET_ANNOTATION, JvmAnnotationNames.RETENTION_ANNOTATION, JvmAnnotationNames.DOCUMENTED_ANNOTATION).mapTo(LinkedHashSet<ClassId>()) { fqName: FqName -> ClassId.topLevel(fqName) }
    val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)
}

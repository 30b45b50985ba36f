/* Stand-in for Compose's @Composable marker; with no Compose compiler here it marks only. */
package androidx.compose.runtime

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable

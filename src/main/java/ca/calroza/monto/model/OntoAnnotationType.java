/*
 * Kinds of annotation; OntoAnnotationSet queries only LABEL and DEFINITION.
 */
package ca.calroza.monto.model;

/**
 * Annotation types
 *
 */
public enum OntoAnnotationType {
	LABEL,
	DEFINITION,
	OTHER;
}

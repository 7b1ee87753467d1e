package ca.calroza.monto.api;

import ca.calroza.monto.model.OntoAnnotationType;

import java.util.Locale;

/**
 * Interface to model an ontological entity
 *
 */
public interface OntoEntityI {

	/**
	 * Get the IRI of the entity
	 *
	 * @return OntoIriI
	 */
	public OntoIriI getIri();

	/**
	 * Get the ontological annotations of the entity
	 *
	 * @return all annotation of the entity
	 */
	public OntoAnnotationCollectionI getAnnotations();

	/**
	 * Add the input ontoAnnotation to the ontological entity annotations
	 * collection
	 *
	 * @param ontoAnnotation OntoAnnotationI
	 */
	public void addAnnotation(OntoAnnotationI ontoAnnotation);

	/**
	 * Add the input ontoAnnotation to the ontological entity annotations
	 * collection
	 * 
	 * @param type
	 *            OntoAnnotationType
	 * @param lang
	 *            language
	 * @param value
	 *            String
	 */
	public void addAnnotation(OntoAnnotationType type, Locale lang, String value);

	/**
	 * Add all annotation to collection
	 * 
	 * @param ontologicalEntityAnnotationCollection anotation collection
	 */
	public void addAnnotationAll(OntoAnnotationCollectionI ontologicalEntityAnnotationCollection);
}

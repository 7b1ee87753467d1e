package ca.calroza.monto.api;

import ca.calroza.monto.model.OntoAnnotationType;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Interface to model an ontological annotation collection
 *
 */
public interface OntoAnnotationCollectionI
{

	/**
	 * Print all annotations in annotation collection
	 * 
	 * @return all annotations content
	 */
	public String printCollection();

	/**
	 * Get all value for the label annotation type
	 * 
	 * @param prefLang
	 *            prefered language
	 * @return value of label
	 */
	public Set<String> getLabelValues(Locale prefLang);

	/**
	 * Get all value for the definition annotation type
	 * 
	 * @param prefLang
	 *            prefered language
	 * @return definition
	 */
	public Set<String> getDefinitionValues(Locale prefLang);

	/**
	 * Get All label for the ontological entity
	 * 
	 * @return all labels
	 */
	public Map<Locale, String> getLabelAnnotation();

	/**
	 * Get all definition for the ontological entity
	 * 
	 * @return all definition
	 */
	public Map<Locale, String> getDefinitionAnnotation();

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
	 * Add the input ontoAnnotation to the ontological entity annotations
	 * collection
	 * 
	 * @param ontoAnnotation
	 *            OntoAnnotationI
	 */
	public void addAnnotation(OntoAnnotationI ontoAnnotation);

	/**
	 * Add a set of OntoAnnotationI to the ontological entity annotations
	 * collection
	 * 
	 * @param ontoAnnotationCollection
	 *            OntoAnnotationCollectionI
	 */
	public void addAnnotationAll(OntoAnnotationCollectionI ontoAnnotationCollection);

	/**
	 * Get An OntoAnnotationI set
	 * 
	 * @return annotations
	 */
	public Set<OntoAnnotationI> getAllAnnotation();
}

/*
 * Stores annotations in a set and answers queries by type and language. Each query streams the
 * whole set, keeps one OntoAnnotationType, and collects the values into a new map or set. The map
 * queries key by language, so only one value per language survives, while the value queries keep
 * every value for one language.
 */
package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoAnnotationCollectionI;
import ca.calroza.monto.api.OntoAnnotationI;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Annotation collection
 *
 */
public class OntoAnnotationSet implements OntoAnnotationCollectionI {

	private Set<OntoAnnotationI> annotationSet;

	public OntoAnnotationSet() {
		this.annotationSet = new LinkedHashSet<OntoAnnotationI>();
	}

	/**
	 * Keeps the given set itself rather than a copy, so additions made here appear in the caller's
	 * set and the other way round.
	 */
	public OntoAnnotationSet(Set<OntoAnnotationI> annotationSet) {
		this.annotationSet = annotationSet;
	}

	/**
	 * Calls the no-argument constructor first so the set exists before the single annotation is
	 * added.
	 */
	public OntoAnnotationSet(OntoAnnotation annotation) {
		this();
		annotationSet.add(annotation);
	}

	/**
	 * Shared filter behind the four typed queries; a new lazy stream is made on each call, so
	 * results always reflect the set's current contents.
	 */
	private Stream<OntoAnnotationI> getAnnotations(OntoAnnotationType type) {
		return annotationSet.stream().filter(t -> t.getType().equals(type));
	}

	/*
	 * -----------------------------------------------------------------------
	 * Labels
	 */
	/*
	 * (non-Javadoc)
	 *
	 * @see ca.calroza.monto.api.OntoAnnotationCollectionI#getLabelAnnotation()
	 */
	@Override
	public Map<Locale, String> getLabelAnnotation() {
		Map<Locale, String> map = new HashMap<Locale, String>();
		// When two labels share a language, the later one in iteration order overwrites the
		// earlier; with the default LinkedHashSet, adding (en, "Tree") then (en, "Plant") yields
		// only en -> "Plant".
		getAnnotations(OntoAnnotationType.LABEL).forEach(a -> map.put(a.getLanguage(), a.getValue()));
		return map;
	}

	/*
	 * -----------------------------------------------------------------------
	 * Definitions
	 */
	/*
	 * (non-Javadoc)
	 *
	 * @see ca.calroza.monto.api.OntoAnnotationCollectionI#getDefinitionAnnotation()
	 */
	@Override
	public Map<Locale, String> getDefinitionAnnotation() {
		Map<Locale, String> map = new HashMap<Locale, String>();
		getAnnotations(OntoAnnotationType.DEFINITION).forEach(a -> map.put(a.getLanguage(), a.getValue()));
		return map;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ca.calroza.monto.api.OntoAnnotationCollectionI#getLabelValues(java.util.
	 * Locale)
	 */
	@Override
	public Set<String> getLabelValues(Locale language) {
		Set<String> set = new LinkedHashSet<String>();
		// Languages are matched with Locale.equals, so a query for en does not return labels
		// stored under en_CA.
		this.getAnnotations(OntoAnnotationType.LABEL).filter(l -> l.getLanguage().equals(language))
				.forEach(a -> set.add(a.getValue()));
		return set;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ca.calroza.monto.api.OntoAnnotationCollectionI#getDefinitionValues(java.
	 * util.Locale)
	 */
	@Override
	public Set<String> getDefinitionValues(Locale language) {
		Set<String> set = new LinkedHashSet<String>();
		this.getAnnotations(OntoAnnotationType.DEFINITION).filter(l -> l.getLanguage().equals(language))
				.forEach(a -> set.add(a.getValue()));
		return set;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ca.calroza.monto.api.OntoAnnotationCollectionI#addAnnotation(ca.calroza.monto
	 * .api.OntoAnnotationType, java.util.Locale, java.lang.String)
	 */
	@Override
	public void addAnnotation(OntoAnnotationType type, Locale language, String value) {
		// Each call builds a new OntoAnnotation, and that class does not override equals, so
		// adding the same type, language and value twice keeps both entries.
		annotationSet.add(new OntoAnnotation(type, language, value));
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ca.calroza.monto.api.OntoAnnotationCollectionI#addAnnotation(ca.calroza.monto
	 * .api.OntoAnnotationI)
	 */
	@Override
	public void addAnnotation(OntoAnnotationI annotation) {
		annotationSet.add(annotation);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ca.calroza.monto.api.OntoAnnotationCollectionI#addAnnotationAll(ca.calroza.monto
	 * .api.OntoAnnotationCollectionI)
	 */
	@Override
	public void addAnnotationAll(OntoAnnotationCollectionI annotationCollection) {
		for (OntoAnnotationI a : annotationCollection.getAllAnnotation()) {
			annotationSet.add(a);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ca.calroza.monto.api.OntoAnnotationCollectionI#getAllAnnotation()
	 */
	@Override
	public Set<OntoAnnotationI> getAllAnnotation() {
		// Returns the live set rather than a copy, so callers can change this collection through
		// it.
		return annotationSet;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ca.calroza.monto.api.OntoAnnotationCollectionI#printCollection()
	 */
	@Override
	public String printCollection() {
		StringBuilder s = new StringBuilder();
		// Writes one annotation per line, each followed by a newline, in the set's iteration
		// order.
		annotationSet.forEach(e -> s.append(e.toString() + "\n"));
		return s.toString();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "OntoAnnotationSet [" + this.printCollection() + "]";
	}

}

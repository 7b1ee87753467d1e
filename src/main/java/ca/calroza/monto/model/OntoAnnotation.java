/*
 * Holds one annotation as a type, a language and a text value, all fixed at construction.
 */
package ca.calroza.monto.model;

import ca.calroza.monto.api.OntoAnnotationI;

import java.util.Locale;

/**
 * Class represents MicroOntology Annotation
 *
 */
public class OntoAnnotation implements OntoAnnotationI {

	private final OntoAnnotationType type;
	private final Locale language;
	private final String value;

	public OntoAnnotation(OntoAnnotationType type, Locale language, String value) {
		this.type = type;
		// A null language becomes the English locale, so getLanguage never returns null and
		// annotations made without a language are grouped under that key by OntoAnnotationSet.
		this.language = (language == null) ? new Locale("en") : language;
		this.value = value;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ca.calroza.monto.api.OntoAnnotationI#getType()
	 */
	@Override
	public OntoAnnotationType getType() {
		return type;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ca.calroza.monto.api.OntoAnnotationI#getLanguage()
	 */
	@Override
	public Locale getLanguage() {
		return language;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ca.calroza.monto.api.OntoAnnotationI#getValue()
	 */
	@Override
	public String getValue() {
		return value;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "OntoAnnotation [type=" + type + ", language=" + language + ", value=" + value + "]";
	}

}

package ca.calroza.monto.api;

import ca.calroza.monto.model.OntoAnnotationType;

import java.util.Locale;

/**
 * One annotation entry, a typed value tagged with the language it is written in.
 */
public interface OntoAnnotationI {
      /**
     * Get the annotation type .
     * @return ONTOANNOTATIONTYPE
     */
    public OntoAnnotationType getType();

    /**
     * Get the language of the annotation
     * @return Locale
     */
    public Locale getLanguage();

    /**
     * Get the string value
     *
     * @return String
     */
    public String getValue();
}
